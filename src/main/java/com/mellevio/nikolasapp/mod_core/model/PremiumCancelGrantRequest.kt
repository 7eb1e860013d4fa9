/*
 * Request body naming a grant by order reference, device and kind, serialized by Gson.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class PremiumCancelGrantRequest(
    @SerializedName("order_ref") val order_ref: String,
    @SerializedName("device_id") val device_id: String,
    @SerializedName("kind") val kind: String
)
