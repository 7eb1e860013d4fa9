/*
 * Builds the JSON body for creating a tree group owned by user_id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Only user_id and name must be given; visibility defaults to private and the other fields to
 * null.
 */
data class CreateTreeGroupRequest(
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("history")
    val history: String? = null,
    @SerializedName("avatar_path")
    val avatar_path: String? = null,
    @SerializedName("visibility")
    val visibility: String = "private",
    @SerializedName("parent_group_id")
    val parent_group_id: Int? = null
)
