/*
 * Gson writes orderRef and welcomeMessage under the JSON keys order_ref and welcome_message.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class AppPersonalizationRequest(
    @SerializedName("order_ref")
    val orderRef: String,

    @SerializedName("welcome_message")
    val welcomeMessage: String
)
