package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Tree id and root person id of an incomplete tree.
 */
data class IncompleteTreeInfo(
    @SerializedName("tree_id") val tree_id: Int,
    @SerializedName("root_person_id") val root_person_id: Int,
)
