package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * note has no default, so callers must pass it, even null.
 */
data class UpdateShareNoteRequest(
    @b_2("user_id") val user_id: Int,
    @b_2("token") val token: String? = null,
    @b_2("access_id") val access_id: Int? = null,
    @b_2("note") val note: String?
)
