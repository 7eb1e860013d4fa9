/*
 * Checks whether the tree with the given id is still in the list loaded for the device user. If it
 * is not, a message is shown, the stored and in-memory active tree ids are cleared, and the tree
 * selection overview opens. Any exception is logged and the current view stays.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository

/**
 * Returns to the tree overview when the active tree is no longer
 * among the trees of the device user.
 */

suspend fun FamilyTreeActivity.verifyActiveTreeStillAccessible(treeId: Int) {
    try {
        val userId = coreDataAdapter.getDeviceUserId()
        // A user id of zero or below means no device user is known, so the check ends without
        // touching the active tree.
        if (userId <= 0) {
            return
        }

        val result = dataService.loadTreesForUser(userId)
        // A failed load is not read as lost access, so the active tree stays.
        if (result !is Result.Success) {
            debug.log(2) { "Zugriffsprüfung übersprungen (Liste nicht ladbar)" }
            return
        }

        val treeLoadResult = result.data
        val accessibleTrees = treeLoadResult.trees
        var hasAccess = false
        // A null or empty list leaves hasAccess false, so the tree is treated as no longer
        // accessible.
        if (accessibleTrees != null && !accessibleTrees.isEmpty()) {
            for (usr in accessibleTrees) {
                if (usr.tree_id == treeId) {
                    hasAccess = true
                    break
                }
            }
        }

        if (hasAccess) {
            return
        }

        debug.warn { "Aktiver Stammbaum $treeId ist nicht mehr zugänglich — zurück zur Übersicht" }
        val text = getString(R.string.tree_no_longer_accessible)
        AppMessage.show(this, text, true)
        // The stored active id for this user is cleared along with the field below, so neither
        // still points at the lost tree.
        FamilyTreeCacheRepository.getInstance(this).clearActiveTreeIdForUser(userId)
        activeTreeId = null
        selectionHelper.showTreeSelectionOverview()
    } catch (e: Exception) {
        debug.error("Fehler bei der Zugriffsprüfung des aktiven Stammbaums", e)
    }
}
