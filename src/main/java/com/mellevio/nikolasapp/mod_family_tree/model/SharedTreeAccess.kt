package com.mellevio.nikolasapp.mod_family_tree.model

import java.util.Date

/**
 * Represents shared access to a family tree.
 */
data class SharedTreeAccess(
    val accessId: Int,
    val treeId: Int,
    val treeName: String?,
    val rootPersonId: Int,
    val ownerName: String?,
    val ownerId: Int,
    val sharedAt: Date,
    val treeLanguage: String? = null,
    val languageOverride: String? = null,
    val effectiveLanguage: String? = null,
    val canEdit: Boolean = false
) {
    /**
     * Converts this object to a FamilyTreeInfo.
     */
    fun toFamilyTreeInfo(): FamilyTreeInfo {
        // ownerName serves as both shared_by_name and owner_name, and access_type is always
        // "shared".
        return FamilyTreeInfo(
            tree_id = treeId,
            user_id = ownerId,
            root_person_id = rootPersonId,
            language_tag = treeLanguage,
            tree_name = treeName,
            can_edit = canEdit,
            access_type = "shared",
            shared_by_name = ownerName,
            owner_name = ownerName,
            owner_id = ownerId,
            effective_language = effectiveLanguage,
            access_id = accessId
        )
    }
}
