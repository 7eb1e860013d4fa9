package com.mellevio.nikolasapp.mod_core.model

import la.b_2

// Respuesta de verificación de autorización de dispositivo
data class DeviceAuthorizationResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("exists") val exists: Boolean = false,
    @b_2("user_id") val user_id: Int? = null,
    @b_2("device_id") val device_id: String? = null,
    @b_2("is_premium") val is_premium: Boolean = false,
    @b_2("is_admin") val is_admin: Boolean = false,
    @b_2("clear_cache") val clear_cache: Boolean = false,
    @b_2("status") val status: String? = null,
    @b_2("message") val message: String? = null,
    @b_2("error") val error: String? = null
)
