package com.mellevio.nikolasapp.mod_core.model

import la.b_2

// Email register response
data class EmailRegisterResponse(
    @b_2("success") val success: Boolean,
    @b_2("user_id") val user_id: Int? = null,
    @b_2("email") val email: String? = null,
    @b_2("is_premium") val is_premium: Boolean = false,
    @b_2("is_admin") val is_admin: Boolean = false,
    @b_2("message") val message: String? = null,
    @b_2("error") val error: String? = null
)
