package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response with the account's devices
 */
data class AccountDevicesResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("devices")
    val devices: List<DeviceInfo>? = null,
    @SerializedName("total_devices")
    val total_devices: Int = 0,
    @SerializedName("active_devices")
    val active_devices: Int = 0,
    @SerializedName("error_code")
    val error_code: String? = null
)
