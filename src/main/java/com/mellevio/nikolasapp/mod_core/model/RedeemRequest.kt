package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Neither field has a default, so both must be given; amount is a Double.
 */
data class RedeemRequest(
    @b_2("merchant_id") val merchantId: Int,
    @b_2("amount") val amount: Double,
)
