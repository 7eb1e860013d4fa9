package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * redeemedAt is kept as raw text and is never parsed here.
 */
data class TimelineRedemptionDto(
    @b_2("id") val id: Int = 0,
    @b_2("receipt_id") val receiptId: Int = 0,
    @b_2("amount") val amount: Double = 0.0,
    @b_2("redeemed_at") val redeemedAt: String = ""
)
