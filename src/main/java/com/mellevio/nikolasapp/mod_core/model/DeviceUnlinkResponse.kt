package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на отвязку устройства
 */
data class DeviceUnlinkResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("device_id") val device_id: String? = null,
    @SerializedName("unlinked") val unlinked: Boolean = false,
    @SerializedName("error_code") val error_code: String? = null
)
