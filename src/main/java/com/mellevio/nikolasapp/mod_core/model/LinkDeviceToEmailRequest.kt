/*
 * Pairs a device id with an email under snake_case JSON keys.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class LinkDeviceToEmailRequest(
    @SerializedName("device_id") val device_id: String,
    @SerializedName("email") val email: String,
)
