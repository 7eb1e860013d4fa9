package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Email devices response
data class EmailDevicesResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("email") val email: String? = null,
    @SerializedName("devices") val devices: List<DeviceInfo>? = null,
    @SerializedName("device_count") val device_count: Int = 0,
    @SerializedName("error_code") val error_code: String? = null
)
