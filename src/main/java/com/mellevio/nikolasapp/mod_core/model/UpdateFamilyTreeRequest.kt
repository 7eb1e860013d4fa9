/*
 * Gson-mapped request body for updating the family tree identified by tree_id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Name and root person are nullable but must be passed explicitly; language tag and history
 * default to null.
 */
data class UpdateFamilyTreeRequest(
    @SerializedName("tree_id") val tree_id: Int,
    @SerializedName("tree_name") val tree_name: String?,
    @SerializedName("root_person_id") val root_person_id: Int?,
    // Campos opcionales de cultura/historia.
    @SerializedName("language_tag") val language_tag: String? = null,
    @SerializedName("history") val history: String? = null
)
