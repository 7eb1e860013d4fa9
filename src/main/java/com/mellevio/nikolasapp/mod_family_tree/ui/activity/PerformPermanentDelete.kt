/*
 * Permanently deletes a trashed tree. With the loading indicator visible, it awaits
 * dataService.permanentDeleteTree, passing the tree id and its root person id and logging each
 * progress value at level 2. The indicator is hidden before the outcome is handled. On success it
 * logs the count of deleted entries, confirms to the user and reloads the trash view through
 * helper.handleTrash. An error result or a non-cancellation exception shows the same failure
 * message.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import kotlinx.coroutines.CancellationException

/** Extracted from [FamilyTreeSelectionHelper.performPermanentDelete]. */
internal class PerformPermanentDelete(
    private val helper: FamilyTreeSelectionHelper,
    private val trashTree: FamilyTreeInfo,
) {
    suspend fun run() {
        try {
            helper.loadingIndicator.visibility = View.VISIBLE

            // Root person ID of the tree to delete
            val treeRootPersonId = trashTree.root_person_id

            val result = helper.dataService.permanentDeleteTree(
                treeId = trashTree.tree_id,
                treeRootPersonId = treeRootPersonId,
                progressCallback = { progress ->
                    helper.debug.log(2) { "Permanent delete progress: $progress" }
                }
            )

            // The indicator is hidden before branching, so neither the Success branch nor the
            // Error branch needs to hide it.
            helper.loadingIndicator.visibility = View.GONE

            when (result) {
                is Result.Success -> {
                    // totalDeleted is only logged; the message shown to the user does not include
                    // the count.
                    val res = result.data
                    helper.debug.log(1) { "Permanent delete erfolg: ${res.totalDeleted} Einträge gelöscht" }
                    AppMessage.show(
                        helper.activity,
                        helper.activity.getString(R.string.snackbar_tree_permanently_deleted),
                    )
                    // Refresh trash view
                    helper.handleTrash()
                }
                is Result.Error -> {
                    AppMessage.show(
                        helper.activity,
                        helper.activity.getString(R.string.error_permanent_delete_failed),
                    )
                }
            }
        } catch (e: Exception) {
            // An exception hides the indicator and logs; unless it is a cancellation, it also shows
            // the same message as Result.Error.
            helper.loadingIndicator.visibility = View.GONE
            helper.debug.error("Exception in performPermanentDelete", e)
            // A cancellation is still logged and the indicator hidden, but it is rethrown so the
            // coroutine's cancellation propagates instead of turning into an error message.
            if (e is CancellationException) throw e
            AppMessage.show(
                helper.activity,
                helper.activity.getString(R.string.error_permanent_delete_failed),
            )
        }
    }
}
