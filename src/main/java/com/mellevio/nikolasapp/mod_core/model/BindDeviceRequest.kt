/*
 * Gson request body pairing a bind token with a device identifier.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class BindDeviceRequest(
    @SerializedName("bind_token") val bindToken: String,
    @SerializedName("device_id") val deviceId: String
)
