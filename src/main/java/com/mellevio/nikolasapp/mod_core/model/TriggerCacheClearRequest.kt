/*
 * Request body carrying two device ID strings, target and admin, under their serialized JSON
 * names.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class TriggerCacheClearRequest(
    @SerializedName("target_device_id") val target_device_id: String,
    @SerializedName("admin_device_id") val admin_device_id: String
)
