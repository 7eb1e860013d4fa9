package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Antwort auf ein Premium-Upgrade. */
data class PremiumUpgradeResponse(
    @SerializedName("success")          val success: Boolean,
    @SerializedName("email_account_id") val email_account_id: Int?   = null,
    @SerializedName("is_premium")       val is_premium: Boolean      = false,
    @SerializedName("affected_devices") val affected_devices: Int    = 0,
    @SerializedName("message")          val message: String?         = null,
    @SerializedName("error_code")       val error_code: String?      = null
)
