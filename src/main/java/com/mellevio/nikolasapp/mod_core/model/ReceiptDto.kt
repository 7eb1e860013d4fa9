package com.mellevio.nikolasapp.mod_core.model

import la.b_2

// ─── Receipt DTOs ─────────────────────────────────────────────────────────────

data class ReceiptDto(
    @b_2("id")               val id: Int = 0,
    @b_2("pfr_number")       val pfrNumber: String = "",
    @b_2("seller_pib")       val sellerPib: String = "",
    @b_2("seller_name")      val sellerName: String = "",
    @b_2("display_name")     val displayName: String = "",
    @b_2("seller_location")  val sellerLocation: String? = null,
    @b_2("address")          val address: String? = null,
    @b_2("admin_unit")       val adminUnit: String? = null,
    @b_2("sdc_time")         val sdcTime: String = "",
    @b_2("total_amount")     val totalAmount: Double = 0.0,
    @b_2("tax_amount")       val taxAmount: Double? = null,
    @b_2("payment_method")   val paymentMethod: String? = null,
    @b_2("counter")          val counter: String? = null,
    @b_2("currency")         val currency: String = "RSD",
    @b_2("merchant_id")      val merchantId: Int? = null,
    @b_2("dormant")          val dormant: Boolean = true,
    @b_2("earned")           val earned: Double = 0.0,
    @b_2("discount_pct")     val discountPct: Double = 0.0,
    @b_2("icon_type")        val iconType: String? = null,
    @b_2("icon_ref")         val iconRef: String? = null,
    @b_2("item_count")       val itemCount: Int = 0,
    @b_2("items")            val items: List<ReceiptItemDto> = emptyList(),
)
