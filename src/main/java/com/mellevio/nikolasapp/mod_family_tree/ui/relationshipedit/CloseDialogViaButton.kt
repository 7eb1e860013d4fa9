/*
 * Closes the relationship-edit dialog from its button. It first commits any pending
 * relationship-order changes for the person against the current relationship list, then clears
 * those pending changes, logs at level 1 and calls back with true.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

internal fun dialogClosedText(): String = "✅ Dialog closed via button"

/**
 * Handles closing dialog via button with all cleanup logic
 */
internal suspend fun closeDialogViaButton(
    familyDataService: FamilyTreeDataService,
    personId: Int,
    debugLogger: DebugLogger,
    onDialogClosed: (Boolean) -> Unit,
    ownRelationships: MutableState<List<Relationship>>,
    pendingRelationshipOrderChanges: MutableState<Map<Int, Int>>
) {
    commitPendingRelationshipOrder(
        familyDataService,
        ownRelationships.value,
        personId,
        pendingRelationshipOrderChanges.value,
        debugLogger
    )
    // Reset only after the suspending commit call returns, so a later close does not resend the
    // same order changes.
    pendingRelationshipOrderChanges.value = emptyMap()
    debugLogger.log(1) { dialogClosedText() }
    onDialogClosed(true)
}
