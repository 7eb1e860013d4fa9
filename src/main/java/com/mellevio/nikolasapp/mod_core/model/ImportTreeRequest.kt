package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * action defaults to "import_tree" and treeUniqId to null, so callers may omit both.
 */
data class ImportTreeRequest(
    val action: String = "import_tree",
    @b_2("user_id") val userId: Int,
    @b_2("tree_name") val treeName: String,
    @b_2("language_tag") val languageTag: String,
    @b_2("tree_uniq_id") val treeUniqId: String? = null,
    val persons: List<ImportPerson>,
    val relationships: List<ImportRelationship>,
    @b_2("life_events") val lifeEvents: List<ImportLifeEvent>
)
