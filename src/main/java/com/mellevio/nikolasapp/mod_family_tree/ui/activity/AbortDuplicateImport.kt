package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/**
 * Cancels an import because a duplicate tree was found, cleans up the
 * import state and tells the user which tree already exists.
 */
internal fun FamilyTreeImportPreviewHelper.abortDuplicateImport(existingTreeName: String) {
    // The import state is discarded before the message, so nothing from the aborted import
    // remains.
    importCache.clear()
    ImportCleanUp()
    AppMessage.show(activity, activity.getString(R.string.import_aborted_duplicate, existingTreeName), true)
}
