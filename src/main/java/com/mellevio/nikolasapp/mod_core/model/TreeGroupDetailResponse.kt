package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// ── Para abrir el detalle de un grupo (members + subgrupos) ──────────────────
data class TreeGroupDetailResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("group_id") val group_id: Int? = null,
    @SerializedName("owner_user_id") val owner_user_id: Int? = null,
    @SerializedName("parent_group_id") val parent_group_id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("history") val history: String? = null,
    @SerializedName("avatar_path") val avatar_path: String? = null,
    @SerializedName("visibility") val visibility: String? = null,
    @SerializedName("sort_order") val sort_order: Int = 0,
    @SerializedName("is_owner") val is_owner: Boolean = false,
    @SerializedName("created_at") val created_at: String? = null,
    @SerializedName("updated_at") val updated_at: String? = null,
    @SerializedName("members") val members: List<TreeGroupMemberDto> = emptyList(),
    @SerializedName("subgroups") val subgroups: List<TreeGroupDto> = emptyList(),
    @SerializedName("error_code") val error_code: String? = null,
)
