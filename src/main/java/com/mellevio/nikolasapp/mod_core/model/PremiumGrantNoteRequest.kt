/*
 * Request body pairing a nullable note with a grant's order reference, device and kind.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class PremiumGrantNoteRequest(
    @SerializedName("order_ref") val order_ref: String,
    @SerializedName("device_id") val device_id: String,
    @SerializedName("kind") val kind: String,
    @SerializedName("note") val note: String?
)
