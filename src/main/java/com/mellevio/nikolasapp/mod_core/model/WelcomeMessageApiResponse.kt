/*
 * Gson envelope with a success flag, a nullable WelcomeMessageData payload under "data" and a
 * nullable error_code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class WelcomeMessageApiResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: WelcomeMessageData? = null,
    @SerializedName("error_code") val error_code: String? = null
)
