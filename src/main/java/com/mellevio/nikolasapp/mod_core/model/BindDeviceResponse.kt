/*
 * Gson result of a device bind call.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Absent JSON keys keep these defaults, since every parameter has one.
 */
data class BindDeviceResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("email") val email: String? = null,
    @SerializedName("cloud_id") val cloudId: Int? = null,
    @SerializedName("error_code") val errorCode: String? = null
)
