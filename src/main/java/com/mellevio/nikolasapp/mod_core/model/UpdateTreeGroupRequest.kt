package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only group_id and user_id are required; the rest default to null.
 */
data class UpdateTreeGroupRequest(
    @b_2("group_id")
    val group_id: Int,
    @b_2("user_id")
    val user_id: Int,
    @b_2("name")
    val name: String? = null,
    @b_2("history")
    val history: String? = null,
    @b_2("avatar_path")
    val avatar_path: String? = null,
    @b_2("visibility")
    val visibility: String? = null
)
