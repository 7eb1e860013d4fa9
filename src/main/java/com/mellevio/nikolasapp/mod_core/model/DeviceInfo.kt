/*
 * Holds a device record mapped from JSON keys that match each property name; only device_id has no
 * default.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * The defaults apply when Kotlin code constructs it with just device_id.
 */
data class DeviceInfo(
    @SerializedName("device_id") val device_id: String,
    @SerializedName("is_super_admin") val is_super_admin: Boolean = false,
    @SerializedName("last_activity") val last_activity: String? = null,  // Nullable: puede venir null
    @SerializedName("created_at") val created_at: String? = null         // Opcional
)
