package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Antwort auf ein Premium-Upgrade. */
data class PremiumUpgradeResponse(
    @b_2("success")          val success: Boolean,
    @b_2("email_account_id") val email_account_id: Int?   = null,
    @b_2("is_premium")       val is_premium: Boolean      = false,
    @b_2("affected_devices") val affected_devices: Int    = 0,
    @b_2("message")          val message: String?         = null,
    @b_2("error_code")       val error_code: String?      = null
)
