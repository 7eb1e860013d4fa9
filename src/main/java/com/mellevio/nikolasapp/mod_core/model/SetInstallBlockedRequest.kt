package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * All four fields are required with no defaults, so every caller must state blocked explicitly.
 */
data class SetInstallBlockedRequest(
    @b_2("order_ref")       val orderRef: String,
    @b_2("device_id")       val deviceId: String,
    @b_2("target_user_id")  val targetUserId: Int,
    @b_2("blocked")         val blocked: Boolean
)
