package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Single article row.
 * Server returns SNAKE_CASE JSON — Gson maps fields via @SerializedName.
 */
data class ArticleDto(
    @SerializedName("id")                    val id: Int = 0,
    @SerializedName("receipt_id")            val receiptId: Int = 0,
    @SerializedName("name")                  val name: String = "",
    @SerializedName("display_name")          val displayName: String = "",
    @SerializedName("unit_price")            val unitPrice: Double = 0.0,
    @SerializedName("qty")                   val qty: Double = 0.0,
    @SerializedName("line_total")            val lineTotal: Double = 0.0,
    @SerializedName("currency")              val currency: String = "RSD",
    @SerializedName("sdc_time")              val sdcTime: String = "",
    @SerializedName("merchant_id")           val merchantId: Int = 0,
    @SerializedName("merchant_display_name") val merchantDisplayName: String = "",
    @SerializedName("icon_type")             val iconType: String? = null,
    @SerializedName("icon_ref")              val iconRef: String?  = null,
    @SerializedName("gives_discount")        val givesDiscount: Boolean = false,
    @SerializedName("discount_pct")          val discountPct: Double = 0.0
)
