/*
 * Saves a new parent relationship for the current person and mirrors the outcome into Compose
 * state. It copies the person with the chosen relationship's id and sends it to the data service.
 * On success it updates the local relationship, person and editing flag, then shows a confirmation
 * snackbar; on error it sets a localized message and raises the error flag.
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
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

/**
 * Updates the person's parent relationship in the database
 */
internal suspend fun updateParentRelationship(
    selectedRelationship: Relationship?,
    familyDataService: FamilyTreeDataService,
    debugLogger: DebugLogger,
    snackbarHostState: SnackbarHostState,
    context: Context,
    showError: MutableState<Boolean>,
    currentPerson: MutableState<Person?>,
    parentRelationship: MutableState<Relationship?>,
    editingParentSelection: MutableState<Boolean>,
    errorMessage: MutableState<String>
) {
    // Requires currentPerson to be set, or the !! throws; a null selection stores a null parent
    // id, which removes the parent link.
    val updatedPerson = currentPerson.value!!.copy(parentsRShipId = selectedRelationship?.id)
    when (val result = familyDataService.updatePerson(updatedPerson)) {
        is Result.Success -> {
            debugLogger.log(2) { "✅ Parent relationship updated" }
            // State changes only after the service reports success, so a failed save leaves the
            // previous person and relationship in place.
            parentRelationship.value = selectedRelationship
            currentPerson.value = updatedPerson
            editingParentSelection.value = false
            // showSnackbar suspends until the snackbar is dismissed, so this function returns only
            // after that.
            snackbarHostState.showSnackbar(context.getString(R.string.parent_relationship_updated))
        }
        is Result.Error -> {
            debugLogger.error("❌ Error updating: ${result.errorCode}")
            errorMessage.value = context.getString(R.string.error_updating_parents)
            showError.value = true
        }
    }
}
