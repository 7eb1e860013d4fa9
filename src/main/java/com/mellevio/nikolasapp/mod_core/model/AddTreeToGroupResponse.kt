package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response from adding a tree to a group
 */
data class AddTreeToGroupResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("membership_id")
    val membership_id: Int? = null,
    @SerializedName("group_id")
    val group_id: Int? = null,
    @SerializedName("family_tree_id")
    val family_tree_id: Int? = null,
    @SerializedName("sort_order")
    val sort_order: Int = 0,
    @SerializedName("error_code")
    val error_code: String? = null
)
