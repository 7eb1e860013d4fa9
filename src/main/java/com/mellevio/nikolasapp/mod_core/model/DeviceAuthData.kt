package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Información de autenticación del dispositivo.
 */
data class DeviceAuthData(
    @b_2("device_id") val device_id: String,
    @b_2("exists") val exists: Boolean,
    @b_2("device_user_id") val device_user_id: Int?,
    @b_2("email") val email: String?,
    @b_2("email_account_id") val email_account_id: Int?,
    @b_2("has_email_account") val has_email_account: Boolean,
    @b_2("email_verified") val email_verified: Boolean,
    @b_2("effective_premium") val effective_premium: Boolean,
    @b_2("is_super_admin") val is_super_admin: Boolean,
    @b_2("clear_cache") val clear_cache: Boolean,
    @b_2("status") val status: String?,
    @b_2("last_activity") val last_activity: String?, // Nullable: puede venir null
    @b_2("session_type") val session_type: String  // Tipo de sesión
)
