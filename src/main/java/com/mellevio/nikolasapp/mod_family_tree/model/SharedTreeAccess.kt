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
        // isPublic is filled from canEdit, ownerName serves as both sectionName and
        // sourceCategory, and sectionType is always "shared".
        return FamilyTreeInfo(
            id = treeId,
            userId = ownerId,
            rootPersonId = rootPersonId,
            language = treeLanguage,
            treeName = treeName,
            isPublic = canEdit,
            sectionType = "shared",
            sectionName = ownerName,
            sourceCategory = ownerName,
            ownerUserId = ownerId,
            effectiveLanguage = effectiveLanguage,
            accessId = accessId
        )
    }
}
