/*
 * Gson envelope with a success flag, a nullable full WelcomeMessage under the "message" key and a
 * nullable error_code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class WelcomeMessageCreateResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: WelcomeMessage? = null,
    @SerializedName("error_code") val error_code: String? = null
)
