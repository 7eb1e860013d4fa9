package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddTreeDialogResult

/**
 * Forwards the result of the edit-tree-group dialog to the selection helper.
 */

class EditTreeGroupDialogHandler(
    private val helper: FamilyTreeSelectionHelper
) : Function1<AddTreeDialogResult, Unit> {
    /**
     * Group edits share the add-tree result type and take the same path as adding a tree.
     */
    override operator fun invoke(result: AddTreeDialogResult) {
        helper.handleAddTreeDialogResult(result)
    }
}
