/*
 * Request body for creating a family tree, serialized by Gson under snake_case JSON keys.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * tree_name and creator_id are required; root_person_id is nullable, and the remaining fields
 * default to null or false.
 */
data class CreateFamilyTreeRequest(
    @SerializedName("tree_name") val tree_name: String,
    @SerializedName("root_person_id") val root_person_id: Int?,
    @SerializedName("creator_id") val creator_id: Int,
    @SerializedName("language_tag") val language_tag: String? = null,
    @SerializedName("is_import") val is_import: Boolean = false,
    @SerializedName("uniq_id") val uniq_id: String? = null,
    @SerializedName("history") val history: String? = null
)
