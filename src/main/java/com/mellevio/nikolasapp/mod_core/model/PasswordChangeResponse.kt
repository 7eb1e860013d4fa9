/*
 * Gson maps the JSON reply to a password change into this class: a success flag, whether the
 * password changed, and an optional message and error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class PasswordChangeResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("password_changed") val password_changed: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
