package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * A member row of a tree group.
 */
data class TreeGroupMemberDto(
    @SerializedName("membership_id")          val membership_id: Int,
    @SerializedName("group_id")               val group_id: Int,
    @SerializedName("family_tree_id")         val family_tree_id: Int,
    @SerializedName("display_name_override")  val display_name_override: String? = null,
    @SerializedName("sort_order")             val sort_order: Int = 0,
    @SerializedName("added_at")               val added_at: String? = null,
    @SerializedName("tree_name")              val tree_name: String? = null,
    @SerializedName("tree_user_id")           val tree_user_id: Int? = null,
    @SerializedName("person_count")           val person_count: Int = 0,
    @SerializedName("is_own_tree")            val is_own_tree: Boolean = false
)
