package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Both ids are required and have no defaults, so callers must supply each one.
 */
data class ShareRecipientsRequest(
    @b_2("user_id")  val user_id: Int,
    @b_2("tree_id")  val tree_id: Int
)
