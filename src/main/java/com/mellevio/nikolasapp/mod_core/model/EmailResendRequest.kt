package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Email resend request: a new verification code, in the given language
data class EmailResendRequest(
    @SerializedName("email") val email: String,
    @SerializedName("language") val language: String
)
