/*
 * Creates a new person through the data service and, on success, attaches the portrait, the
 * external IDs and the creator's identity defaults, then updates the caller's Compose state so the
 * dialog shows the person as registered. save suspends until createPerson returns; the portrait is
 * stored through MediaDataAdapter, whose callback goes to handlePortraitSaved, and the external
 * IDs are written in a separate coroutine on lifecycleScope, so both can finish after save
 * returns. The state holders belong to the caller: save writes the new id, the person copy and the
 * flags, and both the success and the failure paths clear isLoading. Failures, whether returned as
 * Result.Error or thrown, show an error message and call onDialogClosed(false).
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import java.io.File
import kotlinx.coroutines.launch

internal object PersonEditSaveHandler {

    // Once the portrait has been stored, the temporary source file is removed.
    internal fun handlePortraitSaved(
        logger: DebugLogger,
        uri: Uri,
        saved: Boolean
    ) {
        // Runs from the saveImage callback; only a successful save deletes the file at the uri's
        // path, so after a failed save the temporary file stays in place.
        logger.log(2) { "📸 Portrait saved: $saved" }
        if (saved) {
            // Exceptions from building or deleting the file are only logged, so cleanup cannot
            // break the surrounding flow.
            try {
                val tempFile = File(uri.path ?: "")
                tempFile.delete()
                logger.log(3) { "✓ Temp file deleted" }
            } catch (e: Exception) {
                logger.warn { "Could not delete temp file: ${e.message}" }
            }
        }
    }

    /**
     * The id from Result.Success becomes memberId and keys the portrait, the external IDs and the
     * copied person, so every later step must follow createPerson.
     */
    suspend fun save(
        service: FamilyTreeDataService,
        newPerson: Person,
        debugLogger: DebugLogger,
        imageUri: Uri?,
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        creatorId: Int?,
        onDialogClosed: (Boolean) -> Unit,
        externalIds: MutableState<List<PersonExternalId>>,
        selectedConfession: MutableState<Confession>,
        selectedNationality: MutableState<Nationality>,
        selectedMotherTongue: MutableState<Language>,
        currentMemberId: MutableIntState,
        currentPerson: MutableState<Person?>,
        isRegistered: MutableState<Boolean>,
        isLoading: MutableState<Boolean>,
        hasUnsavedChanges: MutableState<Boolean>,
        birthPlace: MutableState<String>,
        birthCountry: MutableState<String>
    ) {
        try {
            when (val result = service.createPerson(newPerson)) {
                is Result.Success -> {
                    val memberId = result.data
                    debugLogger.log(2) { "✅ Person created with ID: $memberId" }

                    // Runs only when an image was chosen.
                    imageUri?.let { uri ->
                        MediaDataAdapter.getInstance(context).saveImage(memberId, uri) { ok ->
                            handlePortraitSaved(debugLogger, uri, ok)
                        }
                    }

                    if (externalIds.value.isNotEmpty()) {
                        // Launched rather than awaited, so save goes on to update state without
                        // waiting for these writes.
                        lifecycleScope.launch {
                            for (id in externalIds.value) {
                                // Entries with a blank url are skipped, and a failing entry is
                                // only logged before the loop moves to the next one.
                                if (id.url.isNotBlank()) {
                                    val result =
                                        service.setExternalId(memberId, id)
                                    if (result is Result.Error) {
                                        debugLogger.warn {
                                            "Could not save external ID: ${result.errorCode}"
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only when a creator is known are its defaults set to the three selections
                    // just saved.
                    creatorId?.let {
                        service.updateIdentityDefaults(
                            it,
                            selectedConfession.value,
                            selectedNationality.value,
                            selectedMotherTongue.value
                        )
                    }

                    // For example, id 42 from createPerson makes currentMemberId 42 and
                    // currentPerson a copy of newPerson with id 42.
                    currentMemberId.intValue = memberId
                    currentPerson.value = newPerson.copy(id = memberId)
                    isRegistered.value = true
                    isLoading.value = false
                    hasUnsavedChanges.value = false
                    // The birth fields and the three selections are passed to the helper after the
                    // state is updated.
                    PersonEditDialogHelper.showSavedWithMissingFieldsToast(
                        context,
                        birthPlace.value,
                        birthCountry.value,
                        selectedConfession.value,
                        selectedNationality.value,
                        selectedMotherTongue.value
                    )
                }

                is Result.Error -> {
                    // A returned error ends the same way as a thrown exception: logged, message
                    // shown, loading cleared and onDialogClosed(false).
                    debugLogger.error("Error creating: ${result.errorCode}")
                    AppMessage.show(context, R.string.error_saving_member)
                    isLoading.value = false
                    onDialogClosed(false)
                }
            }
        } catch (e: Exception) {
            // Also catches exceptions thrown after createPerson succeeded, such as from
            // updateIdentityDefaults, so the person may already exist when this runs.
            debugLogger.error("💥 Exception during creation", e)
            AppMessage.show(context, R.string.error_saving_member)
            isLoading.value = false
            onDialogClosed(false)
        }
    }
}
