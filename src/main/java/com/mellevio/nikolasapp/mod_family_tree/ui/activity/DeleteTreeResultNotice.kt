/*
 * Handles the outcome of moving a family tree to the trash. The loading indicator is hidden first
 * in every case. On success it logs the result, shows a confirmation and clears the activity's
 * active tree when that tree was the one deleted, then returns to the tree selection overview. On
 * error it logs the error code and shows a generic failure message.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/**
 * Verarbeitet das Ergebnis des Verschiebens eines Stammbaums in den Papierkorb.
 */
internal class DeleteTreeResultNotice(
    private val helper: FamilyTreeSelectionHelper,
    private val result: Result<Boolean>,
    private val treeInfo: FamilyTreeInfo,
) {
    /** Blendet den Ladeindikator aus, zeigt Erfolg oder Fehler an und kehrt bei Erfolg zur Übersicht zurück. */
    fun run() {
        helper.loadingIndicator.visibility = View.GONE
        when (result) {
            is Result.Success -> {
                helper.debug.log(
                    1,
                    { trashMoveSuccessMessage() }
                )
                AppMessage.show(
                    helper.activity,
                    helper.activity.getString(R.string.snackbar_tree_moved_to_trash),
                    true
                )

                val deletedTreeId: Int = treeInfo.tree_id
                val activeTreeId: Int? = helper.activity.activeTreeId
                // For example, if tree 7 is deleted while tree 7 is active, activeTreeId becomes
                // null. If tree 3 is active, or none is, it stays unchanged, so the activity never
                // keeps pointing at a trashed tree.
                if (activeTreeId != null && deletedTreeId == activeTreeId) {
                    helper.activity.activeTreeId = null
                }
                // The overview is reopened only on success, so after an error the user stays on
                // the current view.
                helper.showTreeSelectionOverview()
            }
            is Result.Error -> {
                // The code is only logged; the user sees the same message whatever the code.
                helper.debug.error(
                    "Fehler beim Löschen: " + (result as Result.Error).errorCode
                )
                AppMessage.show(
                    helper.activity,
                    helper.activity.getString(R.string.error_delete_tree_failed),
                    true
                )
            }
        }
    }

    private companion object {
        /** Debug-Trace-Label nach erfolgreichem Papierkorb-Trigger.*/
        @JvmStatic
        fun trashMoveSuccessMessage(): String {
            return "Stammbaum erfolgreich in Papierkorb verschoben"
        }
    }
}
