package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Información de autenticación del dispositivo.
 */
data class DeviceAuthData(
    @SerializedName("device_id") val device_id: String,
    @SerializedName("exists") val exists: Boolean,
    @SerializedName("device_user_id") val device_user_id: Int?,
    @SerializedName("email") val email: String?,
    @SerializedName("email_account_id") val email_account_id: Int?,
    @SerializedName("has_email_account") val has_email_account: Boolean,
    @SerializedName("email_verified") val email_verified: Boolean,
    @SerializedName("effective_premium") val effective_premium: Boolean,
    @SerializedName("is_super_admin") val is_super_admin: Boolean,
    @SerializedName("clear_cache") val clear_cache: Boolean,
    @SerializedName("status") val status: String?,
    @SerializedName("last_activity") val last_activity: String?, // Nullable: puede venir null
    @SerializedName("session_type") val session_type: String  // Tipo de sesión
)
