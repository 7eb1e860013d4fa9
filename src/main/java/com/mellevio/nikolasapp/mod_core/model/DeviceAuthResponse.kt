package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Respuesta genérica de la API
 */
data class DeviceAuthResponse(
    @b_2("success") val success: Boolean,
    @b_2("data") val data: DeviceAuthData? = null,
    @b_2("timestamp") val timestamp: String? = null,
    @b_2("error_code") val error_code: String? = null
)
