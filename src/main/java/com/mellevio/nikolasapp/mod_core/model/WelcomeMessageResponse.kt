/*
 * Same shape as WelcomeMessageCreateResponse: a success flag, a nullable WelcomeMessage under
 * "message" and a nullable error_code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class WelcomeMessageResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: WelcomeMessage? = null,
    @SerializedName("error_code") val error_code: String? = null
)
