package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * id is required. email defaults to null when it is not given.
 */
data class UpdateEmailAccountRequest(
    @b_2("id")    val id: Int,
    @b_2("email") val email: String? = null
)
