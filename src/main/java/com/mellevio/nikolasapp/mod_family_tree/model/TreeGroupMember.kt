package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * TreeGroupMember - Represents a family tree's membership in a group
 * 
 * This is a junction entity that links a family tree to a TreeGroup.
 * 
 * @param membershipId Unique membership identifier
 * @param groupId ID of the TreeGroup
 * @param familyTreeId ID of the FamilyTree (can be own tree or others)
 * @param displayNameOverride User-defined display name (null = use tree's original name)
 * @param sortOrder Position within the group (for ordering)
 * @param addedAt When the tree was added to the group
 */
data class TreeGroupMember(
    val membershipId: Int,
    val groupId: Int,
    val familyTreeId: Int,
    val displayNameOverride: String?,
    val sortOrder: Int = 0,
    val addedAt: String? = null,
    // Expanded properties for display
    val treeName: String? = null,
    val treeUserId: Int? = null,
    val personCount: Int = 0,
    val isOwnTree: Boolean = false
) {
    /**
     * Returns display name, using override if set, otherwise the tree's name.
     */
    val displayName: String
        get() = displayNameOverride 
            ?: treeName 
            ?: "Tree #$familyTreeId"
}
