package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Response carrying the caller's premium role for an order. */
data class PremiumRoleResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("role") val role: String? = null,
    @b_2("order_ref") val orderRef: String? = null,
    @b_2("error_code") val errorCode: String? = null,
)
