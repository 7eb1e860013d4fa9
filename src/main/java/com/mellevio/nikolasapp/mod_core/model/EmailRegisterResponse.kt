package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Email register response
data class EmailRegisterResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("user_id") val user_id: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("is_premium") val is_premium: Boolean = false,
    @SerializedName("is_admin") val is_admin: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null
)
