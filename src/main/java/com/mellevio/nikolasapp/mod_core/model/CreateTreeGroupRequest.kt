package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only user_id and name are required. Visibility is "private" and parent_group_id is null unless
 * given.
 */
data class CreateTreeGroupRequest(
    @b_2("user_id")
    val user_id: Int,
    @b_2("name")
    val name: String,
    @b_2("history")
    val history: String? = null,
    @b_2("avatar_path")
    val avatar_path: String? = null,
    @b_2("visibility")
    val visibility: String = "private",
    @b_2("parent_group_id")
    val parent_group_id: Int? = null
)
