/*
 * Saves an edited person through the data service, then reflects the outcome in Compose state that
 * the caller owns and passes in. Nothing is kept here between calls.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Person

/**
 * Saves the person's updated parent relation types; on success updates [currentPerson],
 * closes the dialog and shows a snackbar, otherwise shows a localized error.
 */
internal suspend fun updateParentRelTypesAction(
    familyDataService: FamilyTreeDataService,
    updatedPerson: Person,
    debugLogger: DebugLogger,
    snackbarHostState: SnackbarHostState,
    context: Context,
    showError: MutableState<Boolean>,
    currentPerson: MutableState<Person?>,
    showParentRelTypeDialog: MutableState<Boolean>,
    errorMessage: MutableState<String>
) {
    // A failed save leaves currentPerson and the open dialog as they were, because only the
    // success branch touches them.
    when (val result = familyDataService.updatePerson(updatedPerson)) {
        is Result.Success -> {
            debugLogger.log(2) { "✅ Parent relation types updated" }
            // The object that was sent is stored as is; it is not re-read from the service.
            currentPerson.value = updatedPerson
            showParentRelTypeDialog.value = false
            // showSnackbar suspends until the snackbar is dismissed or times out, so this function
            // returns only after that.
            snackbarHostState.showSnackbar(context.getString(R.string.parent_rel_types_updated))
        }
        is Result.Error -> {
            debugLogger.error("❌ Error updating parent rel types: ${result.errorCode}")
            // The message is set before showError is raised, so the error UI reads the new text
            // when it appears.
            errorMessage.value = context.getString(R.string.error_updating_parent_rel_types)
            showError.value = true
        }
    }
}
