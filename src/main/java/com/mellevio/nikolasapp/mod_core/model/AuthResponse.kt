/*
 * Account reply decoded by Gson: identity fields, a status, premium, admin and email-verification
 * flags, language, and message or error text.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields stay null and Boolean flags stay false when their key is absent; property names
 * already match the snake_case keys.
 */
data class AuthResponse(
    @SerializedName("success") val success: Boolean    = false,
    @SerializedName("user_id") val user_id: Int?       = null,
    @SerializedName("email")   val email: String?      = null,
    @SerializedName("device_id") val device_id: String? = null,
    @SerializedName("status")  val status: String?     = null,
    @SerializedName("is_premium") val is_premium: Boolean = false,
    @SerializedName("is_admin") val is_admin: Boolean = false,
    @SerializedName("email_verified") val email_verified: Boolean = false,
    @SerializedName("verification_sent") val verification_sent: Boolean = false,
    @SerializedName("language") val language: String?   = null,
    @SerializedName("message") val message: String?    = null,
    @SerializedName("error")   val error: String?      = null
)
