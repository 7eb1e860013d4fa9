/*
 * Holds one page of receipts from a list call, along with its counts and paging values.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * A missing receipts key leaves an empty list rather than null.
 */
data class ReceiptListResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("receipts") val receipts: List<ReceiptDto> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("pending") val pending: Int = 0,
    @SerializedName("limit") val limit: Int = 0,
    @SerializedName("offset") val offset: Int = 0,
    @SerializedName("error_code") val errorCode: String? = null,
)
