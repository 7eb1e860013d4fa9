/*
 * Server reply to a premium check, mapped from JSON by Gson.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * message and error_code are nullable and default to null.
 */
data class PremiumAuthResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("is_premium") val is_premium: Boolean,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
