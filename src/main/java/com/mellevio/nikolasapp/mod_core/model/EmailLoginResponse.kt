package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Email login response
data class EmailLoginResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("user_id") val user_id: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("is_premium") val is_premium: Boolean = false,
    @SerializedName("is_admin") val is_admin: Boolean = false,
    @SerializedName("email_verified") val email_verified: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error_code") val error_code: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("auth_token") val auth_token: String? = null
)
