package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/**
 * Tells the user there is nothing to import.
 */
internal fun FamilyTreeImportPreviewHelper.showNoPersonsToImport() {
    // Only shows a message. The phase, cache and tree view stay as they were.
    AppMessage.show(activity, activity.getString(R.string.error_no_persons_to_import))
}
