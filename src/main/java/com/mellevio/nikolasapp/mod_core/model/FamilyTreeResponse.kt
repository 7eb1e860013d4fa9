/*
 * Holds the JSON reply about one family tree, with Gson mapping each snake_case key through
 * @SerializedName to a property of the same name. Only success has no default, so a failed reply
 * may carry just success and error_code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class FamilyTreeResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("tree_id") val tree_id: Int? = null,
    @SerializedName("tree_name") val tree_name: String? = null,
    @SerializedName("user_id") val user_id: Int? = null,
    @SerializedName("root_person_id") val root_person_id: Int? = null,
    @SerializedName("language_tag") val language_tag: String? = null,
    @SerializedName("created_at") val created_at: String? = null,
    @SerializedName("updated_at") val updated_at: String? = null,
    @SerializedName("history") val history: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
