package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Request body naming only the device to unlink, by its id.
 */
data class UnlinkDeviceRequest(
    @b_2("device_id") val device_id: String
)
