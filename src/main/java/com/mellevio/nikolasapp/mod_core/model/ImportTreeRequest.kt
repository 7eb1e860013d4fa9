/*
 * Packs one tree import into a single Gson request body, with persons, relationships and life
 * events sent together.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Under Gson's default settings, a null treeUniqId is left out of the JSON.
 */
data class ImportTreeRequest(
    val action: String = "import_tree",
    @SerializedName("user_id") val userId: Int,
    @SerializedName("tree_name") val treeName: String,
    @SerializedName("language_tag") val languageTag: String,
    @SerializedName("tree_uniq_id") val treeUniqId: String? = null,
    val persons: List<ImportPerson>,
    val relationships: List<ImportRelationship>,
    @SerializedName("life_events") val lifeEvents: List<ImportLifeEvent>
)
