package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * A member row of a tree group.
 */
data class TreeGroupMemberDto(
    @b_2("membership_id")          val membership_id: Int,
    @b_2("group_id")               val group_id: Int,
    @b_2("family_tree_id")         val family_tree_id: Int,
    @b_2("display_name_override")  val display_name_override: String? = null,
    @b_2("sort_order")             val sort_order: Int = 0,
    @b_2("added_at")               val added_at: String? = null,
    @b_2("tree_name")              val tree_name: String? = null,
    @b_2("tree_user_id")           val tree_user_id: Int? = null,
    @b_2("person_count")           val person_count: Int = 0,
    @b_2("is_own_tree")            val is_own_tree: Boolean = false
)
