package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * User API Response Model
 */

data class UserOperationResponse(
    @b_2("id") val id: Int? = null,
    @b_2("email") val email: String? = null,
    @b_2("device_id") val device_id: String? = null,
    @b_2("is_premium") val is_premium: Boolean = false,
    @b_2("is_admin") val is_admin: Boolean = false,
    @b_2("status") val status: String? = null,
    @b_2("error") val error: String? = null
)
