package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Request to add a tree to a group
 */
data class AddTreeToGroupRequest(
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("family_tree_id")
    val family_tree_id: Int,
    @SerializedName("display_name_override")
    val display_name_override: String? = null,
    @SerializedName("sort_order")
    val sort_order: Int = 0
)
