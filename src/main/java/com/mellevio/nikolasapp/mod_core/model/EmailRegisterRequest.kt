package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// Email register request
data class EmailRegisterRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("username") val username: String = "",
    @SerializedName("language") val language: String
)
