/*
 * Describes one receipt line as Gson maps it from snake_case JSON keys.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin emits a no-argument constructor and absent keys leave zero,
 * empty or null values.
 */
data class ReceiptItemDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("line_no") val lineNo: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("category") val category: String? = null,
    @SerializedName("unit_price") val unitPrice: Double = 0.0,
    @SerializedName("qty") val qty: Double = 0.0,
    @SerializedName("line_total") val lineTotal: Double = 0.0,
    @SerializedName("tax_label") val taxLabel: String? = null,
)
