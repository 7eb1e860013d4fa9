package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Both ids are required non-null Ints with no defaults, so every caller must supply each.
 */
data class CreateTransferTokenRequest(
    @b_2("user_id")
    val user_id: Int,
    @b_2("tree_id")
    val tree_id: Int
)
