package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResult
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportPhase

/**
 * Maps an import-failure [Result] to an error message and resets the phase
 * back to the preview.
 */
internal fun FamilyTreeImportPreviewHelper.showImportResultError(importResult: Result<ImportTreeResult>) {
    // Requires a Result.Error. Any other subtype throws ClassCastException at the cast below. A
    // null errorCode falls back to "error_import_failed".
    _importPhase.value = ImportPhase.PREVIEW
    activity.treeView.visibility = View.VISIBLE
    onImportFailed((importResult as Result.Error).errorCode ?: "error_import_failed")
    ErrorUtils.showError(activity, (importResult as Result.Error).errorCode ?: "error_import_failed")
}
