package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/**
 * Renders a generic import failure caused by an exception.
 */
internal fun FamilyTreeImportPreviewHelper.showImportError(e: Exception) {
    // When the message is null, the callback gets a fallback text and the user message gets an
    // empty argument.
    onImportFailed(e.message ?: "Unknown error")
    AppMessage.show(activity, activity.getString(R.string.error_import_failed, e.message ?: ""), true)
}
