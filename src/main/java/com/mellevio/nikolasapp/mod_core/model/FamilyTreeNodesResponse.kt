package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response holding the nodes of a family tree
 */
data class FamilyTreeNodesResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("nodes")
    val nodes: List<TreeNodeDto>? = null,

    @SerializedName("error_code")
    val error_code: String? = null
)
