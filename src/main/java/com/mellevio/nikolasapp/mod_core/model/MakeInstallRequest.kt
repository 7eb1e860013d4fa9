/*
 * Request body tying an order reference to a device id, plus an optional note.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class MakeInstallRequest(
    @SerializedName("order_ref") val orderRef: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("note") val note: String? = null
)
