package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Respuesta de verificación de autorización de dispositivo
data class DeviceAuthorizationResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("exists") val exists: Boolean = false,
    @SerializedName("user_id") val user_id: Int? = null,
    @SerializedName("device_id") val device_id: String? = null,
    @SerializedName("is_premium") val is_premium: Boolean = false,
    @SerializedName("is_admin") val is_admin: Boolean = false,
    @SerializedName("clear_cache") val clear_cache: Boolean = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null
)
