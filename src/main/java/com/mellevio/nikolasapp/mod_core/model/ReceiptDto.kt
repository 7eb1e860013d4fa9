package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// ─── Receipt DTOs ─────────────────────────────────────────────────────────────

data class ReceiptDto(
    @SerializedName("id")               val id: Int = 0,
    @SerializedName("pfr_number")       val pfrNumber: String = "",
    @SerializedName("seller_pib")       val sellerPib: String = "",
    @SerializedName("seller_name")      val sellerName: String = "",
    @SerializedName("display_name")     val displayName: String = "",
    @SerializedName("seller_location")  val sellerLocation: String? = null,
    @SerializedName("address")          val address: String? = null,
    @SerializedName("admin_unit")       val adminUnit: String? = null,
    @SerializedName("sdc_time")         val sdcTime: String = "",
    @SerializedName("total_amount")     val totalAmount: Double = 0.0,
    @SerializedName("tax_amount")       val taxAmount: Double? = null,
    @SerializedName("payment_method")   val paymentMethod: String? = null,
    @SerializedName("counter")          val counter: String? = null,
    @SerializedName("currency")         val currency: String = "RSD",
    @SerializedName("merchant_id")      val merchantId: Int? = null,
    @SerializedName("dormant")          val dormant: Boolean = true,
    @SerializedName("earned")           val earned: Double = 0.0,
    @SerializedName("discount_pct")     val discountPct: Double = 0.0,
    @SerializedName("icon_type")        val iconType: String? = null,
    @SerializedName("icon_ref")         val iconRef: String? = null,
    @SerializedName("item_count")       val itemCount: Int = 0,
    @SerializedName("items")            val items: List<ReceiptItemDto> = emptyList(),
)
