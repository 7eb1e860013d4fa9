package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * ملخص: طلب تحرير تثبيت مرتبط بمرجع طلب وجهاز.
 */
data class ReleaseInstallRequest(
    @SerializedName("order_ref")
    val orderRef: String,
    @SerializedName("device_id")
    val deviceId: String
)
