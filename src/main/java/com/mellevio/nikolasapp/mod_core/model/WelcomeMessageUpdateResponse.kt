package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response for welcome message operations.
 *
 * This is the JSON-friendly DTO carrying the WelcomeMessage data model.
 */
data class WelcomeMessageUpdateResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: WelcomeMessage? = null,

    @SerializedName("error_code")
    val error_code: String? = null
)
