/*
 * Refreshes the tree selection view, then shows a message naming the deleted group.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

internal fun FamilyTreeSelectionHelper.groupDeletedMessage(
    groupName: String
) {
    refreshTreeSelectionView()
    val msg = activity.getString(R.string.tree_group_deleted, groupName)
    AppMessage.show(activity, msg)
}
