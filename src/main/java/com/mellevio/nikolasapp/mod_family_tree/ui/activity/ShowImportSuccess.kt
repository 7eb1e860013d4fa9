package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResult
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.PluralForms

/**
 * Shows the success message after an import finished, sets the new tree
 * as the active one and navigates back to the tree overview.
 */
internal fun FamilyTreeImportPreviewHelper.showImportSuccess(
    result: ImportTreeResult,
    newTreeId: Int,
    rootPersonDbId: Int
) {
    // The counts come from the finished result, not from the lists passed to notifyImportStarted.
    AppMessage.show(activity, activity.getString(
        R.string.import_success_summary,
        PluralForms.persons(activity, result.personCount),
        PluralForms.relationships(activity, result.relationshipCount)
    ), true)
    activity.apply {
        activeTreeId = newTreeId
        currentTreeCreatorId = rootPersonDbId
    }
    // The new tree id is stored on the activity and in dataService before the overview opens, so
    // both agree when it appears.
    dataService.setCurrentTreeId(newTreeId)
    importCache.clear()
    // The cache and import state are cleared before navigating away.
    ImportCleanUp()
    activity.showTreeSelectionOverview()
}
