/*
 * Request body for updating a tree group, with Gson keys fixed by SerializedName, so renaming a
 * property leaves the JSON unchanged.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * group_id and user_id must be given; the other fields default to null when left out.
 */
data class UpdateTreeGroupRequest(
    @SerializedName("group_id")
    val group_id: Int,
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("history")
    val history: String? = null,
    @SerializedName("avatar_path")
    val avatar_path: String? = null,
    @SerializedName("visibility")
    val visibility: String? = null
)
