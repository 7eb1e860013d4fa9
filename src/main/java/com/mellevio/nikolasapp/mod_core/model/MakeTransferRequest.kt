/*
 * Request body with the same order reference, device id and optional note fields as the install
 * request.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class MakeTransferRequest(
    @SerializedName("order_ref") val orderRef: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("note") val note: String? = null
)
