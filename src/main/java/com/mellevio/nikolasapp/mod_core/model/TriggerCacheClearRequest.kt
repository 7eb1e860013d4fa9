package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Carries two device ids: the device to clear and the admin's device.
 */
data class TriggerCacheClearRequest(
    @b_2("target_device_id") val target_device_id: String,
    @b_2("admin_device_id") val admin_device_id: String
)
