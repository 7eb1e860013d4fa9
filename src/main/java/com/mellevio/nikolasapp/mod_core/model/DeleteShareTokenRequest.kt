package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Both user_id and token are required and non-null, with no defaults.
 */
data class DeleteShareTokenRequest(
    @b_2("user_id") val user_id: Int,
    @b_2("token") val token: String
)
