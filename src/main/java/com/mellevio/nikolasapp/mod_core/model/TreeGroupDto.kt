package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

// ── Grupo completo ───────────────────────────────────────────────────────────
data class TreeGroupDto(
    @SerializedName("group_id") val group_id: Int,
    @SerializedName("owner_user_id") val owner_user_id: Int,
    @SerializedName("parent_group_id") val parent_group_id: Int? = null,
    @SerializedName("name") val name: String,
    @SerializedName("has_history") val has_history: Boolean = false,
    @SerializedName("avatar_path") val avatar_path: String? = null,
    @SerializedName("visibility") val visibility: String = "private",
    @SerializedName("sort_order") val sort_order: Int = 0,
    @SerializedName("is_owner") val is_owner: Boolean = false,
    @SerializedName("member_count") val member_count: Int = 0,
    @SerializedName("subgroup_count") val subgroup_count: Int = 0,
    @SerializedName("created_at") val created_at: String? = null,
    @SerializedName("updated_at") val updated_at: String? = null,
)
