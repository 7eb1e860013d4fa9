package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * ملخص: سجل استرداد واحد يحمل المبلغ ووقت الاسترداد ورقم PFR.
 */
data class RedemptionRowDto(
    @b_2("amount")
    val amount: Double = 0.0,

    @b_2("redeemed_at")
    val redeemedAt: String = "",

    @b_2("pfr_number")
    val pfrNumber: String = ""
)
