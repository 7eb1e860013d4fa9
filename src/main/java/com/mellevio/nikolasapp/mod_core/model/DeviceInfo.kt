package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only device_id has no default; the other three may be omitted.
 */
data class DeviceInfo(
    @b_2("device_id") val device_id: String,
    @b_2("is_super_admin") val is_super_admin: Boolean = false,
    @b_2("last_activity") val last_activity: String? = null,  // Nullable: puede venir null
    @b_2("created_at") val created_at: String? = null         // Opcional
)
