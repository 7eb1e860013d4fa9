/*
 * Closed set of outcomes the tree dialog reports: a created or updated tree or group, each with
 * its id, or Cancelled.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

/**
 * Outcomes of the add-tree dialog.
 */
sealed class AddTreeDialogResult {
    data class TreeCreated(val treeId: Int) : AddTreeDialogResult()
    data class TreeUpdated(val treeId: Int) : AddTreeDialogResult()
    data class GroupCreated(val groupId: Int) : AddTreeDialogResult()
    data class GroupUpdated(val groupId: Int) : AddTreeDialogResult()
    data object Cancelled : AddTreeDialogResult()
}
