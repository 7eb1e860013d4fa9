/*
 * Describes one family-tree group in full, with its history text and the member and subgroup lists
 * that TreeGroup only counts.
 */
package com.mellevio.nikolasapp.mod_family_tree.model

data class TreeGroupDetail(
    val groupId: Int,
    val ownerUserId: Int,
    val parentGroupId: Int?,
    val name: String,
    val history: String? = null,
    val avatarPath: String?,
    val visibility: TreeGroupVisibility,
    val sortOrder: Int = 0,
    val isOwner: Boolean = false,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val members: List<TreeGroupMember> = emptyList(),
    val subgroups: List<TreeGroup> = emptyList()
) {
    /**
     * Counts direct entries only: 3 members and 2 subgroups give 5, not their nested members.
     */
    val totalNodeCount: Int get() = members.size + subgroups.size

    val isSubgroup get() = parentGroupId != null
}
