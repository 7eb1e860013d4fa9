package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Email verify request: the code sent to the address at registration
data class EmailVerifyRequest(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String
)
