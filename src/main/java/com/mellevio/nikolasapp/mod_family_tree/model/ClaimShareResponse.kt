/*
 * Holds the result of a share claim: access id, tree and person ids, owner, three optional
 * language values, and a German default success message.
 */
package com.mellevio.nikolasapp.mod_family_tree.model

data class ClaimShareResponse(
    val accessId: Int,
    val treeId: Int,
    val treeName: String,
    val treePersonId: Int,
    val ownerName: String,
    val treeLanguage: String? = null,
    val languageOverride: String? = null,
    val effectiveLanguage: String? = null,
    val message: String = "Zugriff erfolgreich gewährt"
)
