package com.mellevio.nikolasapp.mod_core.model

import la.b_2

// Email register request
data class EmailRegisterRequest(
    @b_2("email") val email: String,
    @b_2("password") val password: String,
    @b_2("username") val username: String = "",
    @b_2("language") val language: String
)
