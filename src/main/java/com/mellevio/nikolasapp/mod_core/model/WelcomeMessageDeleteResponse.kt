/*
 * Gson envelope with a success flag, a nullable integer deleted_id and a nullable error_code
 * string.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class WelcomeMessageDeleteResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("deleted_id") val deleted_id: Int? = null,
    @SerializedName("error_code") val error_code: String? = null
)
