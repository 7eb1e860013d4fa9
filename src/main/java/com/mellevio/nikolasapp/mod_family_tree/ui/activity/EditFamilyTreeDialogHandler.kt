/*
 * Passes each dialog result unchanged to the selection helper's add-tree result handling, so edits
 * and additions share one path.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddTreeDialogResult

class EditFamilyTreeDialogHandler(
    private val helper: FamilyTreeSelectionHelper
) : Function1<AddTreeDialogResult, Unit> {
    override operator fun invoke(result: AddTreeDialogResult) {
        helper.handleAddTreeDialogResult(result)
    }
}
