package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * success and userId have no defaults, while message and error default to null.
 */
data class UserAuthResponse(
    @b_2("success") val success: Boolean,
    @b_2("userId") val userId: Int,
    @b_2("message") val message: String? = null,
    @b_2("error") val error: String? = null
)
