package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * ملخص: طلب تحرير تثبيت مرتبط بمرجع طلب وجهاز.
 */
data class ReleaseInstallRequest(
    @b_2("order_ref")
    val orderRef: String,
    @b_2("device_id")
    val deviceId: String
)
