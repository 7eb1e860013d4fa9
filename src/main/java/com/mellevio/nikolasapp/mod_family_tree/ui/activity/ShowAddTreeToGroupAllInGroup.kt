/*
 * Shows the family_tree_all_in_group message on the helper's activity, with AppMessage's default
 * length because isLong is not passed.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/** Extracted from [FamilyTreeSelectionHelper.showAddTreeToGroupDialog]. */
internal class ShowAddTreeToGroupAllInGroup(private val helper: FamilyTreeSelectionHelper) {
    fun run() {
        AppMessage.show(helper.activity, helper.activity.getString(R.string.family_tree_all_in_group))
    }
}
