package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/**
 * Family Tree List Response
 */
data class FamilyTreeListResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("trees")
    val trees: List<FamilyTreeInfo>? = null,

    @SerializedName("incomplete_tree_ids")
    val incomplete_tree_ids: List<Int>? = null,

    @SerializedName("incomplete_trees")
    val incomplete_trees: List<IncompleteTreeInfo>? = null,

    @SerializedName("error_code")
    val error_code: String? = null
)
