package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * user_id and tree_id must always be given; note defaults to null.
 */
data class CreateShareTokenRequest(
    @b_2("user_id") val user_id: Int,
    @b_2("tree_id") val tree_id: Int,
    @b_2("note") val note: String? = null
)
