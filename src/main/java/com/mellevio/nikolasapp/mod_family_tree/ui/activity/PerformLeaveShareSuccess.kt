/*
 * After a share is left, confirms it to the user, clears the tree as the active one if it was, and
 * returns to the tree selection overview.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/** Extracted from [FamilyTreeSelectionHelper.performLeaveShare]. */
internal class PerformLeaveShareSuccess(
    private val helper: FamilyTreeSelectionHelper,
    private val treeInfo: FamilyTreeInfo,
) {
    fun run() {
        // A null tree_name is formatted as an empty string.
        AppMessage.show(
            helper.activity,
            helper.activity.getString(R.string.share_leave_done, treeInfo.tree_name ?: ""),
        )
        val treeId = treeInfo.tree_id
        // Only a match clears activeTreeId, so a different active tree stays selected.
        if (treeId == helper.activity.activeTreeId) {
            helper.activity.activeTreeId = null
        }
        helper.showTreeSelectionOverview()
    }
}
