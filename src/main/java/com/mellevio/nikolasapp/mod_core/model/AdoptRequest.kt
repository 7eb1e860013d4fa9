/*
 * Gson writes the three required strings under the JSON keys order_ref, adopt_token and device_id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class AdoptRequest(
    @SerializedName("order_ref")
    val orderRef: String,

    @SerializedName("adopt_token")
    val adoptToken: String,

    @SerializedName("device_id")
    val deviceId: String
)
