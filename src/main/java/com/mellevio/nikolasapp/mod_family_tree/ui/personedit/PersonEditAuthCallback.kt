/*
 * Handles the outcome of device authentication for the person-edit screen and, on success, creates
 * the new root person. onAuthenticated leaves demo mode, then in a lifecycle coroutine calls
 * createPerson, stores identity defaults, optionally saves a portrait, and writes the new id and
 * flags into the shared Compose state. The auth-error, unauthorized, creation-error and exception
 * paths all show a message, clear isLoading and call onDialogClosed(false); the success path
 * leaves the dialog callback untouched.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person

import kotlinx.coroutines.launch

import java.io.File

/**
 * Holds the unsaved person, the selected identity values and the screen's mutable state, so that
 * results from the auth flow land directly in the UI.
 */
internal class PersonEditAuthCallback(
    private val dataAdapter: CoreDataAdapter,
    private val debugLogger: DebugLogger,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val famTreeDataService: FamilyTreeDataService,
    private val newPerson: Person,
    private val imageUri: Uri?,
    private val context: Context,
    private val onDialogClosed: (Boolean) -> Unit,
    private val selectedConfession: MutableState<Confession>,
    private val selectedNationality: MutableState<Nationality>,
    private val selectedMotherTongue: MutableState<Language>,
    private val currentMemberId: MutableIntState,
    private val currentPerson: MutableState<Person?>,
    private val isRegistered: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val hasUnsavedChanges: MutableState<Boolean>,
) : CoreDataAdapter.AuthCallback {
    override fun onAuthenticated(deviceRegistration: DeviceRegistration) {
        // Switched off before any write, so the creation below goes to the real data store.
        dataAdapter.setDemoMode(false)
        debugLogger.log(2) { "✅ Device authenticated: ${deviceRegistration.id}" }

        // Runs in the lifecycle scope, so the work is cancelled if the owning lifecycle is
        // destroyed before it finishes.
        lifecycleScope.launch {
            try {
                val result = famTreeDataService.createPerson(newPerson)

                when (result) {
                    is Result.Success -> {
                        // The id assigned by the store, which is used for the defaults, the
                        // portrait and the state updates below.
                        val newMemberId = result.data
                        debugLogger.log(2) { "✅ Root person created with ID: $newMemberId" }

                        // Uses whatever confession, nationality and mother tongue are selected at
                        // this moment, not at the time the callback was built.
                        famTreeDataService.updateIdentityDefaults(
                            newMemberId,
                            selectedConfession.value,
                            selectedNationality.value,
                            selectedMotherTongue.value,
                        )

                        // The portrait is only handled when an image was picked, and the state
                        // updates that follow do not depend on whether the save succeeds.
                        imageUri?.let { uri ->
                            MediaDataAdapter.getInstance(context).saveImage(newMemberId, uri) { saved ->
                                debugLogger.log(2) { "📸 Portrait saved: $saved" }
                                // The temporary image file is no longer needed once the portrait is stored
                                if (saved) {
                                    try {
                                        // File.delete reports failure by returning false, so the
                                        // catch only sees thrown errors such as security
                                        // exceptions.
                                        File(uri.path ?: "").delete()
                                        debugLogger.log(3) { "✓ Temp file deleted" }
                                    } catch (e: Exception) {
                                        debugLogger.warn { "Could not delete temp file: ${e.message}" }
                                    }
                                }
                            }
                        }

                        currentMemberId.intValue = newMemberId
                        // The copy carries the stored id, so later edits act on the saved record
                        // instead of the unsaved one.
                        currentPerson.value = newPerson.copy(id = newMemberId)
                        isRegistered.value = true
                        isLoading.value = false
                        hasUnsavedChanges.value = false

                        AppMessage.show(context, R.string.root_person_added)
                    }

                    is Result.Error -> {
                        val errorMessage = result.errorCode
                        debugLogger.error("⚠️ Error creating: $errorMessage")
                        AppMessage.show(context, R.string.error_saving_member)
                        isLoading.value = false
                        onDialogClosed(false)
                    }
                }
            } catch (e: Exception) {
                debugLogger.error("💥 Exception during creation", e)
                AppMessage.show(context, R.string.error_saving_member)
                isLoading.value = false
                onDialogClosed(false)
            }
        }
    }

    override fun onError(message: String) {
        debugLogger.error("⚠️ Authentication error: $message")
        AppMessage.show(context, context.getString(R.string.authentication_error, message))
        isLoading.value = false
        onDialogClosed(false)
    }

    /**
     * Same cleanup as onError, with a message that includes the server's reason.
     */
    override fun onUnauthorized(message: String) {
        debugLogger.error("⚠️ Device not authorized: $message")
        AppMessage.show(
            context,
            context.getString(R.string.device_not_authorized, message),
        )
        isLoading.value = false
        onDialogClosed(false)
    }
}
