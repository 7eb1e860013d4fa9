/*
 * Describes one family-tree group for listings, giving member and subgroup counts and a history
 * flag instead of the lists and text.
 */
package com.mellevio.nikolasapp.mod_family_tree.model

data class TreeGroup(
    val groupId: Int,
    val ownerUserId: Int,
    val parentGroupId: Int?,            // null = top-level
    val name: String,
    val hasHistory: Boolean = false,
    val avatarPath: String?,
    val visibility: TreeGroupVisibility,
    val sortOrder: Int = 0,
    val isOwner: Boolean = false,
    val memberCount: Int = 0,
    val subgroupCount: Int = 0,
    val createdAt: String? = null,
    val updatedAt: String? = null
) {
    /**
     * Depends only on whether a parent group id is set.
     */
    val isSubgroup get() = parentGroupId != null
}
