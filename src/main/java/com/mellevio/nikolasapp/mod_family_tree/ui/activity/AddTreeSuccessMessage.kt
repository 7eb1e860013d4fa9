/*
 * Tells the user that a tree was added to a group, with the tree's name filled into the string
 * resource's format argument.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

internal fun FamilyTreeSelectionHelper.addTreeSuccessMessage(
    treeInfo: FamilyTreeInfo
) {
    val successMsg = activity.getString(R.string.family_tree_added_to_group, treeInfo.tree_name)
    AppMessage.show(activity, successMsg)
}
