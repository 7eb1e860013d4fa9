package com.mellevio.nikolasapp.mod_core.model

import la.b_2

// ── Para abrir el detalle de un grupo (members + subgrupos) ──────────────────
data class TreeGroupDetailResponse(
    @b_2("success") val success: Boolean,
    @b_2("group_id") val group_id: Int? = null,
    @b_2("owner_user_id") val owner_user_id: Int? = null,
    @b_2("parent_group_id") val parent_group_id: Int? = null,
    @b_2("name") val name: String? = null,
    @b_2("history") val history: String? = null,
    @b_2("avatar_path") val avatar_path: String? = null,
    @b_2("visibility") val visibility: String? = null,
    @b_2("sort_order") val sort_order: Int = 0,
    @b_2("is_owner") val is_owner: Boolean = false,
    @b_2("created_at") val created_at: String? = null,
    @b_2("updated_at") val updated_at: String? = null,
    @b_2("members") val members: List<TreeGroupMemberDto> = emptyList(),
    @b_2("subgroups") val subgroups: List<TreeGroupDto> = emptyList(),
    @b_2("error_code") val error_code: String? = null,
)
