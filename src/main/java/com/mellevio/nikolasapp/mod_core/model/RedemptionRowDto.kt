package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * ملخص: سجل استرداد واحد يحمل المبلغ ووقت الاسترداد ورقم PFR.
 */
data class RedemptionRowDto(
    @SerializedName("amount")
    val amount: Double = 0.0,

    @SerializedName("redeemed_at")
    val redeemedAt: String = "",

    @SerializedName("pfr_number")
    val pfrNumber: String = ""
)
