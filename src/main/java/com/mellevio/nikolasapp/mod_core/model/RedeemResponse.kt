package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * success defaults to false, and amount and balance default to 0.0 when not set.
 */
data class RedeemResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("status") val status: String? = null,
    @b_2("amount") val amount: Double = 0.0,
    @b_2("balance") val balance: Double = 0.0,
    @b_2("error_code") val errorCode: String? = null,
)
