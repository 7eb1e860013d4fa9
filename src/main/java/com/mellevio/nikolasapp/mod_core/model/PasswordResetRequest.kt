/*
 * JSON body for a password reset request, carrying the email and a language string.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class PasswordResetRequest(
    @SerializedName("email") val email: String,
    @SerializedName("language") val language: String
)
