/*
 * Shows a dialog listing the trees that can be added to a group, and adds the picked tree to that
 * group through the helper; cancel does nothing.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

internal fun showAddTreeToGroupChoices(
    helper: FamilyTreeSelectionHelper,
    availableToAdd: List<FamilyTreeInfo>,
    groupId: Int
) {
    // A tree with no name is shown under a fallback string built from its tree_id; names keep the
    // order of availableToAdd.
    val names = availableToAdd.map { t -> t.tree_name ?: helper.activity.getString(R.string.family_tree_fallback_name, t.tree_id) }.toTypedArray()
    MaterialAlertDialogBuilder(helper.activity)
        .setTitle(helper.activity.getString(R.string.tree_group_add_tree_title))
        .setItems(names) { _, which ->
            helper.addTreeToCurrentGroup(groupId, availableToAdd[which])
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
