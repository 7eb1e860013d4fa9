/*
 * Loads a person's external IDs into Compose state for the edit screen. load() skips members
 * without a stored id, sets the loading flag and calls getExternalIdsForPerson. On success it
 * stores the same list as both the current and the original value.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId as ExternalId

internal class PersonEditExternalIdsLoader(
    private val isNewMember: Boolean,
    private val memberId: Int,
    private val service: FamilyTreeDataService,
    private val logger: DebugLogger,
    private val isLoadingExternalIds: MutableState<Boolean>,
    private val externalIds: MutableState<List<ExternalId>>,
    private val originalExternalIds: MutableState<List<ExternalId>>
) {
    suspend fun load() {
        if (isNewMember || memberId <= 0) {
            return
        }

        isLoadingExternalIds.value = true
        try {
            when (val result = service.getExternalIdsForPerson(memberId)) {
                is Result.Success -> {
                    externalIds.value = result.data
                    // Both states hold the same result.data list, and the original one lets the
                    // screen tell which external IDs changed after editing.
                    originalExternalIds.value = result.data
                    logger.log(2) { "📋 Loaded ${externalIds.value.size} external IDs" }
                }
                else -> {}
            }
        } catch (exception: Exception) {
            // Failures are only logged, so the lists keep their previous values, just as when a
            // non-success Result is ignored.
            logger.error("Error loading external IDs", exception)
        } finally {
            isLoadingExternalIds.value = false
        }
    }
}
