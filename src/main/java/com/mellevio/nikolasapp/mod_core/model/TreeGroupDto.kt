package com.mellevio.nikolasapp.mod_core.model

import la.b_2

// ── Grupo completo ───────────────────────────────────────────────────────────
data class TreeGroupDto(
    @b_2("group_id") val group_id: Int,
    @b_2("owner_user_id") val owner_user_id: Int,
    @b_2("parent_group_id") val parent_group_id: Int? = null,
    @b_2("name") val name: String,
    @b_2("has_history") val has_history: Boolean = false,
    @b_2("avatar_path") val avatar_path: String? = null,
    @b_2("visibility") val visibility: String = "private",
    @b_2("sort_order") val sort_order: Int = 0,
    @b_2("is_owner") val is_owner: Boolean = false,
    @b_2("member_count") val member_count: Int = 0,
    @b_2("subgroup_count") val subgroup_count: Int = 0,
    @b_2("created_at") val created_at: String? = null,
    @b_2("updated_at") val updated_at: String? = null,
)
