package com.mellevio.nikolasapp.mod_core.model

import la.b_2

// Email devices response
data class EmailDevicesResponse(
    @b_2("success") val success: Boolean,
    @b_2("email") val email: String? = null,
    @b_2("devices") val devices: List<DeviceInfo>? = null,
    @b_2("device_count") val device_count: Int = 0,
    @b_2("error_code") val error_code: String? = null
)
