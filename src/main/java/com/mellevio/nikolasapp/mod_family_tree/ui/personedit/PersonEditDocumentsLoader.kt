/*
 * Loads a person's attachments into Compose state for the edit screen. load() sets a loading flag
 * and fetches from FamilyTreeDataService. On success it writes one list into both the editable
 * state and the original state, so later edits can be compared against what was loaded.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment as Document

internal class PersonEditDocumentsLoader(
    private val isNewMember: Boolean,
    private val memberId: Int,
    private val service: FamilyTreeDataService,
    private val logger: DebugLogger,
    private val isLoadingDocuments: MutableState<Boolean>,
    private val documents: MutableState<List<Document>>,
    private val originalDocuments: MutableState<List<Document>>
) {
    suspend fun load() {
        // New members, or ids such as 0 or -1, return before the flag is set, so the lists keep
        // their current values.
        if (isNewMember || memberId <= 0) {
            return
        }

        isLoadingDocuments.value = true
        try {
            when (val result = service.getDocumentsForPerson(memberId)) {
                is Result.Success -> {
                    documents.value = result.data
                    originalDocuments.value = result.data
                    logger.log(2) { "📄 Loaded ${documents.value.size} documents" }
                }
                else -> {}
            }
        } catch (exception: Exception) {
            logger.error("Error loading documents", exception)
        } finally {
            // The flag is reset whether the fetch succeeded, returned a non-success result or
            // threw.
            isLoadingDocuments.value = false
        }
    }
}
