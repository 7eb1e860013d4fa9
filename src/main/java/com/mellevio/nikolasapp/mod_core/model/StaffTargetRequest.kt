package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Neither id has a default, so every request must name both.
 */
data class StaffTargetRequest(
    @b_2("merchant_id")
    val merchantId: Int,
    @b_2("user_id")
    val userId: Int
)
