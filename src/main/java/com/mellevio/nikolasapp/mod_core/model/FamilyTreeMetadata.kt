package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Family Tree metadata
 */
data class FamilyTreeMetadata(
    @SerializedName("cloud_sync_active")
    val cloud_sync_active: Boolean,

    @SerializedName("total_trees")
    val total_trees: Int
)
