package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Respuesta genérica de la API
 */
data class DeviceAuthResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: DeviceAuthData? = null,
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
