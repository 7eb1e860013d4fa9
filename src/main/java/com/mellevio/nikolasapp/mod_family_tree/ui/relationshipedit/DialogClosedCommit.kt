/*
 * Flushes the relationship order edits collected while the dialog was open, then empties the
 * pending map and reports the dialog as closed with a true result.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

// ---------------------------------------------------------------------------
// Helpers
// ---------------------------------------------------------------------------

// Commits the pending order changes, clears them and reports the dialog as closed.
private suspend fun dialogClosedCommit(
    familyDataService: FamilyTreeDataService,
    personId: Int,
    debugLogger: DebugLogger,
    onDialogClosed: (Boolean) -> Unit,
    ownRelationships: MutableState<List<Relationship>>,
    pendingRelationshipOrderChanges: MutableState<Map<Int, Int>>,
) {
    // Receives the current relationship list and the pending order map as they stand at call time.
    commitPendingRelationshipOrder(
        familyDataService,
        ownRelationships.value,
        personId,
        pendingRelationshipOrderChanges.value,
        debugLogger,
    )
    // Runs only after the commit call returns, so an exception thrown there skips both the
    // clearing and the callback.
    pendingRelationshipOrderChanges.value = emptyMap()
    debugLogger.log(1) { "\u2705 Dialog closed successfully" }
    onDialogClosed(true)
}
