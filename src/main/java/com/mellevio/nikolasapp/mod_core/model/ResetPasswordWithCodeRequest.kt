package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Envía el código + nueva contraseña para cambiarla.
 */
data class ResetPasswordWithCodeRequest(
    @SerializedName("email")        val email: String,
    @SerializedName("code")         val code: String,
    @SerializedName("new_password") val new_password: String
)
