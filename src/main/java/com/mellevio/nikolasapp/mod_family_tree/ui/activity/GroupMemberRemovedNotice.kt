/*
 * Shows a message on the helper's activity naming a member removed from a group.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupMember

/**
 * Zeigt an, dass das Mitglied aus der Gruppe entfernt wurde.
 */
internal class GroupMemberRemovedNotice(
    private val helper: FamilyTreeSelectionHelper,
    private val member: TreeGroupMember,
) {
    fun run() {
        // The member's displayName fills the placeholder in family_tree_removed_from_group; no
        // view or data state is changed.
        AppMessage.show(
            helper.activity,
            helper.activity.getString(R.string.family_tree_removed_from_group, member.displayName)
        )
    }
}
