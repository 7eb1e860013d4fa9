/*
 * Request body carrying only a device ID, serialized as device_id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class UnlinkDeviceRequest(
    @SerializedName("device_id") val device_id: String
)
