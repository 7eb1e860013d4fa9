package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

/**
 * Deletes the target relationship and refreshes the person's relationship list.
 * On success re-sorts the refreshed list by each relationship's marriage, engagement or partnership date,
 * and clears any now-dangling pending order-change entries for the deleted row.
 * Shows a snackbar on success or sets [showError] with a localized error message on failure.
 */
internal suspend fun deleteRelationshipAction(
    familyDataService: FamilyTreeDataService,
    relationship: Relationship,
    debugLogger: DebugLogger,
    personId: Int,
    snackbarHostState: SnackbarHostState,
    context: Context,
    showError: MutableState<Boolean>,
    pendingRelationshipOrderChanges: MutableState<Map<Int, Int>>,
    ownRelationships: MutableState<List<Relationship>>,
    errorMessage: MutableState<String>
) {
    when (val result = familyDataService.deleteRelationship(relationship.id)) {
        is Result.Success -> {
            debugLogger.log(2) { "✅ Relationship deleted" }

            // Re-sort the refreshed list, pairing each relationship with its first marriage-like event date.
            val rels = familyDataService.getRelationshipsForPerson(personId)
            // A relationship with none of these events pairs with a null date. If several match,
            // whichever the service lists first is used.
            val rowsMr = rels.map { rel ->
                val marriageDate = familyDataService
                    .getLifeEventsForRelationship(rel.id, personId)
                    .firstOrNull { it.eventType in setOf(LifeEventType.MARRIAGE, LifeEventType.ENGAGEMENT, LifeEventType.PARTNERSHIP) }
                    ?.eventDate
                Pair(rel, marriageDate)
            }
            // Sorting uses the pending order changes as they stood before the deletion, so unsaved
            // manual reordering still applies to the remaining rows.
            ownRelationships.value = sortRelationshipsForCurrentPerson(rowsMr, personId, pendingRelationshipOrderChanges.value)
            // This must run after the list is replaced, because it keeps only the pending entries
            // whose relationship id is still in the new list.
            pendingRelationshipOrderChanges.value = pendingRelationshipOrderChanges.value.filterKeys { rid ->
                ownRelationships.value.any { it.id == rid }
            }

            // showSnackbar suspends until the snackbar is dismissed, so this function returns only
            // then.
            snackbarHostState.showSnackbar(context.getString(R.string.relationship_deleted))
        }
        is Result.Error -> {
            debugLogger.error("❌ Error deleting: ${result.errorCode}")
            errorMessage.value = context.getString(R.string.error_deleting_relationship)
            showError.value = true
        }
    }
}
