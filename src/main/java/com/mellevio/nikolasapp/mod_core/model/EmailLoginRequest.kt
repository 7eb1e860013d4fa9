package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// ==================== EMAIL LOGIN REQUEST ====================

// Email login request
data class EmailLoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("device_id") val device_id: String? = null
)
