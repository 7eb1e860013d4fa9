package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportPhase

/**
 * Switches the activity to the "importing" phase state (hides the tree view,
 * shows the given tree name as heading).
 */
internal fun FamilyTreeImportPreviewHelper.setImportingPhase(treeName: String) {
    // The phase is set before the tree view is hidden. showImportResultError undoes both by
    // restoring PREVIEW and making the view visible.
    _importPhase.value = ImportPhase.IMPORTING
    activity.txtTreeName.text = treeName
    activity.treeView.visibility = View.GONE
}
