package com.mellevio.nikolasapp.mod_family_tree.model

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.PluralForms

/**
 * Represents a family tree or a tree group for display as a node
 */
data class FamilyTreeNode(
    val treeInfo: FamilyTreeInfo,
    val memberCount: Int,
    val isActive: Boolean,
    var x: Float = 0f,
    var y: Float = 0f,
    val groupInfo: TreeGroup? = null
) {
    companion object {
        const val DEFAULT_NODE_WIDTH = 200f
        const val DEFAULT_NODE_HEIGHT = 160f
        
        fun create(
            treeInfo: FamilyTreeInfo,
            memberCount: Int,
            activeTreeId: Int? = null
        ): FamilyTreeNode {
            // Only a tree whose tree_id equals activeTreeId is active; a null activeTreeId leaves
            // every node inactive.
            return FamilyTreeNode(
                treeInfo = treeInfo,
                memberCount = memberCount,
                isActive = treeInfo.tree_id == activeTreeId
            )
        }

        /**
         * Creates a node for a group, backed by a FamilyTreeInfo built from the group
         */
        fun createFromGroup(group: TreeGroup): FamilyTreeNode {
            // A group node's tree_id is the negated groupId, e.g. group 7 becomes -7. isGroup
            // checks groupInfo rather than the sign, and getDisplayTitle negates the id back for
            // its fallback label.
            return FamilyTreeNode(
                treeInfo = FamilyTreeInfo(
                    tree_id = -group.groupId,  // Use negative to identify as group
                    tree_name = group.name,
                    user_id = group.ownerUserId,
                    root_person_id = 0,
                    access_type = if (group.isOwner) "owner" else "shared",
                    person_count = 0
                ),
                memberCount = group.memberCount,
                isActive = false,
                groupInfo = group
            )
        }

        fun createGroupList(groups: List<TreeGroup>): List<FamilyTreeNode> {
            // Every node built here is inactive; only createUnifiedSortedList marks an active
            // group.
            return groups.map { group -> createFromGroup(group) }
        }
        
        fun createList(
            treeInfos: List<FamilyTreeInfo>,
            memberCounts: Map<Int, Int>,
            activeTreeId: Int? = null
        ): List<FamilyTreeNode> {
            // Trees missing from memberCounts get -1, which getFormattedMemberCount shows as an
            // empty string rather than a count.
            return treeInfos.map { treeInfo ->
                create(
                    treeInfo = treeInfo,
                    memberCount = memberCounts[treeInfo.tree_id] ?: -1,
                    activeTreeId = activeTreeId
                )
            }
        }
        
        /**
         * Creates a sorted list of trees
         * - Shows active tree first
         * - Then own trees shared with other users
         * - Shows received shared trees last
         * - Otherwise sorted by tree name
         */
        fun createSortedList(
            treeInfos: List<FamilyTreeInfo>,
            memberCounts: Map<Int, Int>,
            activeTreeId: Int? = null
        ): List<FamilyTreeNode> {
            // The name key treats a null tree_name as an empty string, so unnamed trees sort
            // before named ones that tie on every other key.
            val nodes = createList(treeInfos, memberCounts, activeTreeId)
            
            // Sort order: active first, then owned shared, then other owned, then received shared
            return nodes.sortedWith(compareBy(
                // Active tree first (inverted because false < true)
                { !it.isActive },
                // Then trees owned and shared by me
                { !it.isOwnSharedTree },
                // Received shared trees (trees I can't edit) last
                { it.isReceivedShare },
                // Then by tree name
                { it.treeInfo.tree_name ?: "" }
            ))
        }
        
        /**
         * Creates a unified sorted list containing both groups and individual trees.
         * Groups are sorted first (owned groups before shared groups), then trees.
         *
         * Sort order:
         * 1. Groups before individual trees
         * 2. Groups: owned (canEdit=true) before shared (canEdit=false)
         * 3. Among groups: alphabetically by name
         * 4. Individual trees: same sort order as createSortedList
         *
         * @param groups List of TreeGroups to include.
         * @param treeInfos List of FamilyTreeInfo to include.
         * @param memberCounts Map of tree_id to member count.
         * @param activeTreeId Currently active tree ID (for highlighting).
         * @param activeGroupId Currently active group ID (for highlighting).
         */
        fun createUnifiedSortedList(
            groups: List<TreeGroup>,
            treeInfos: List<FamilyTreeInfo>,
            memberCounts: Map<Int, Int>,
            activeTreeId: Int? = null,
            activeGroupId: Int? = null
        ): List<FamilyTreeNode> {
            // Convert groups to nodes
            val groupNodes = groups.map { group ->
                FamilyTreeNode(
                    treeInfo = FamilyTreeInfo(
                        tree_id = -group.groupId,  // Use negative to identify as group
                        tree_name = group.name,
                        user_id = group.ownerUserId,
                        root_person_id = 0,
                        access_type = if (group.isOwner) "owner" else "shared",
                        person_count = 0
                    ),
                    memberCount = group.memberCount,
                    isActive = group.groupId == activeGroupId,
                    groupInfo = group
                )
            }

            // Convert trees to nodes
            val treeNodes = createList(treeInfos, memberCounts, activeTreeId)

            // Combine and sort
            val allNodes = groupNodes + treeNodes
            // Booleans sort false before true, so each key except received-share is negated to put
            // matches first.
            // Tree-only keys are constant for groups and the group key is constant for trees, so
            // groups order by canEdit then name, and trees by active, own-shared, received-share,
            // then name.
            return allNodes.sortedWith(compareBy(
                // Groups first (inverted because false < true)
                { !it.isGroup },
                // Among groups: owned (canEdit=true) first (inverted for false < true)
                { if (it.isGroup) !it.canEdit else false },
                // Active first (inverted for false < true)
                { if (!it.isGroup) !it.isActive else false },
                // Then trees owned and shared by me
                { if (!it.isGroup) !it.isOwnSharedTree else false },
                // Received shared trees after the other trees
                { if (!it.isGroup) it.isReceivedShare else false },
                // Finally alphabetically by name
                { it.getDisplayTitle() }
            ))
        }
    }
    
    /**
     * Returns true if this tree is marked as shared, is a shared tree,
     * or can't be edited by the user
     */
    val isShared: Boolean
        get() = treeInfo.is_shared || treeInfo.isSharedTree() || !treeInfo.can_edit
    
    /**
     * Returns the display title for the tree
     */
    fun getDisplayTitle(): String {
        // A group's name comes from groupInfo, which is always set for a group, so the "Group #"
        // fallback shows the positive group id.
        return if (isGroup) {
            // For groups, use the group name from groupInfo
            groupInfo?.name ?: "Group #${-treeInfo.tree_id}"
        } else {
            // Null or blank names fall back to a numbered label, so no tree shows an empty title.
            treeInfo.tree_name?.takeIf { it.isNotBlank() } ?: "Stammbaum #${treeInfo.tree_id}"
        }
    }
    
    /**
     * Returns the share count for the tree
     */
    val shareCount: Int get() = treeInfo.share_count
    
    /**
     * Returns true if this is a received shared tree (tree shared with me by another user)
     */
    val isReceivedShare: Boolean
        get() = !treeInfo.can_edit
    
    /**
     * Returns true if this is my tree (owned by me) AND shared with at least one other user
     */
    val isOwnSharedTree: Boolean
        get() = treeInfo.can_edit && treeInfo.is_shared && treeInfo.share_count > 0
    
    /**
     * Returns true if this node represents a TreeGroup
     */
    val isGroup: Boolean
        get() = groupInfo != null
    
    /**
     * Returns true if user can edit this tree
     */
    val canEdit: Boolean
        get() = treeInfo.can_edit

    /**
     * Returns the display name for the tree (computed property)
     */
    val displayName: String
        get() = getDisplayTitle()

    /**
     * Returns the formatted member/person count text
     */
    fun getFormattedMemberCount(context: android.content.Context): String {
        // Zero gets its own string instead of a plural form, and -1 means the count is unknown.
        return if (isGroup) {
            // For groups, show tree count
            when (memberCount) {
                -1 -> ""  // Unknown count
                0 -> context.getString(R.string.member_count_no_trees)
                else -> PluralForms.quantityString(
                    context, memberCount,
                    R.string.count_trees_one, R.string.count_trees_few, R.string.count_trees_many
                )
            }
        } else {
            // For trees, show person count
            when (memberCount) {
                -1 -> ""  // Unknown count
                0 -> context.getString(R.string.member_count_no_persons)
                else -> PluralForms.quantityString(
                    context, memberCount,
                    R.string.count_persons_one, R.string.count_persons_few, R.string.count_persons_many
                )
            }
        }
    }

    /**
     * Returns the background color for the node
     */
    fun getBackgroundColor(): Int {
        // Order matters. A group node is always purple, even when active in the unified list, and
        // an active tree shows gold even if it is also shared.
        return when {
            isGroup -> 0xFF7E57C2.toInt()    // Purple for groups
            isActive -> 0xFFFFD700.toInt()   // Gold for active
            isShared -> 0xFF2196F3.toInt()   // Blue for shared
            else -> 0xFF4CAF50.toInt()       // Green for regular
        }
    }

    /**
     * Returns the border color for the node
     */
    fun getBorderColor(): Int = getBackgroundColor()
    
    /**
     * Checks if a point is within the bounds of this node
     */
    fun containsPoint(pointX: Float, pointY: Float, width: Float, height: Float): Boolean {
        // Bounds are inclusive, with (x, y) as the top-left corner and the size supplied by the
        // caller, e.g. x=0, width=200 accepts 0 through 200.
        return pointX >= x && pointX <= x + width &&
               pointY >= y && pointY <= y + height
    }
    
    /**
     * Calculates the distance to another node
     */
    fun distanceTo(other: FamilyTreeNode): Float {
        // Measured between the (x, y) corners, not the centres; (0,0) to (3,4) gives 5.
        val dx = x - other.x
        val dy = y - other.y
        return kotlin.math.sqrt(dx * dx + dy * dy)
    }
}
