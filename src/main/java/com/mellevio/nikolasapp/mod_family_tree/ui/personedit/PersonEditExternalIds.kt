/*
 * Persists each entry in the external-id list for a newly saved person.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import androidx.compose.runtime.MutableState

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId

internal suspend fun saveExternalIds(
    debugLogger: DebugLogger,
    externalIds: MutableState<List<PersonExternalId>>,
    service: FamilyTreeDataService,
    newPersonId: Int,
) {
    debugLogger.log(2) { "💾 Saving ${externalIds.value.size} external IDs" }
    // Each id is added separately, so one failure is only logged and the loop goes on, leaving the
    // ids already saved in place.
    for (id in externalIds.value) {
        try {
            service.addExternalId(
                newPersonId,
                id.params,
                id.url,
                id.description,
            )
        } catch (e: Exception) {
            debugLogger.error("Error saving external ID", e)
        }
    }
}
