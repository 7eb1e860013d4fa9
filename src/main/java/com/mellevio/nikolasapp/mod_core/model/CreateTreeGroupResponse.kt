/*
 * Gson maps the JSON reply to a tree group creation onto this class. Only success is required.
 * Every other field is nullable and defaults to null, so callers must null-check group_id and the
 * rest before using them.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CreateTreeGroupResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("group_id") val group_id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("owner_user_id") val owner_user_id: Int? = null,
    @SerializedName("parent_group_id") val parent_group_id: Int? = null,
    @SerializedName("visibility") val visibility: String? = null,
    @SerializedName("created_at") val created_at: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
