package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddTreeDialogResult

/**
 * Forwards the result of the add-tree dialog to the selection helper.
 */

class AddTreeDialogHandler(
    private val helper: FamilyTreeSelectionHelper
) : Function1<AddTreeDialogResult, Unit> {
    /**
     * As a Function1 it can be passed wherever an (AddTreeDialogResult) -> Unit callback is
     * expected.
     */
    override operator fun invoke(dialogResult: AddTreeDialogResult) {
        helper.handleAddTreeDialogResult(dialogResult)
    }
}
