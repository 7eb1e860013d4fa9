/*
 * Holds a reply listing family trees with their metadata. Apart from success, every key may be
 * absent and then stays null, so callers must null-check trees, meta and both incomplete-tree
 * lists.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class FamilyTreeResponseWithMeta(
    @SerializedName("success") val success: Boolean,
    @SerializedName("trees") val trees: List<FamilyTreeInfoExtended>? = null,
    @SerializedName("meta") val meta: FamilyTreeMetadata? = null,
    @SerializedName("incomplete_tree_ids") val incomplete_tree_ids: List<Int>? = null,
    @SerializedName("incomplete_trees") val incomplete_trees: List<IncompleteTreeInfo>? = null,
    @SerializedName("error_code") val error_code: String? = null
)
