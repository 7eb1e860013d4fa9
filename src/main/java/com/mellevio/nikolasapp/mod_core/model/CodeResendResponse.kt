package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Code resend response model
 *
 * Returns verification status and expiry information
 */
data class CodeResendResponse(
    @SerializedName(value = "success") val success: Boolean,
    @SerializedName(value = "email") val email: String? = null,
    @SerializedName(value = "verification_sent") val verification_sent: Boolean = false,
    @SerializedName(value = "code_expires_in") val code_expires_in: Int? = null,
    @SerializedName(value = "error_code") val error_code: String? = null
)
