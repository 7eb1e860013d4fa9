/*
 * Permanently deletes each listed incomplete import in turn and logs each outcome. It shows one
 * message on the main thread if at least one deletion succeeded.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.IncompleteTreeInfo
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FamilyTreeSelectionHelper.cleanupIncompleteImports(
    incompleteTrees: List<IncompleteTreeInfo>
) {
    // Only successful deletions are counted. A failure is logged and the loop moves on to the next
    // tree.
    var deletedCount = 0
    for (info in incompleteTrees) {
        debug.log(1) { "  DELETE: Tree ${info.tree_id} (root_person_id: ${info.root_person_id})..." }

        // The progress callback only writes to the level-2 debug log.
        when (val deleteResult = dataService.permanentDeleteTree(
            info.tree_id,
            info.root_person_id,
            { progress -> debug.log(2) { "    Delete progress: $progress" } }
        )) {
            is Result.Success -> {
                debug.log(1) { "  OK: Tree ${info.tree_id} deleted" }
                deletedCount++
            }
            is Result.Error -> {
                debug.log(1) { "  FAIL: Tree ${info.tree_id}: ${deleteResult.errorCode}" }
            }
        }
    }

    // An empty list or all failures shows nothing. For example, three trees with one failure still
    // show a single message.
    if (deletedCount > 0) {
        // The message uses the activity, so it is shown on the main dispatcher.
        withContext(Dispatchers.Main) {
            val msg = activity.getString(R.string.toast_incomplete_import_cleaned)
            AppMessage.show(activity, msg)
        }
    }
}
