/*
 * Saves edits to a tree group from a dialog: the group's fields are updated on the IO dispatcher
 * first, and the avatar is deleted or uploaded only after that succeeds. The caller's Compose
 * states supply the edited values and receive the outcome through isLoading and hasUnsavedChanges.
 * Errors go to the dialog's message, while success goes to an app-wide message and to
 * onDialogClosed with GroupUpdated. The avatar helper runs on the caller's dispatcher and rethrows
 * failures from its upload setup, so the outer catch reports them.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveGroupChanges(
    imageRepositoryAdapter: MediaDataAdapter,
    groupId: Int,
    context: Context,
    onDialogClosed: (AddTreeDialogResult?) -> Unit,
    message: DialogMessage,
    dataService: FamilyTreeDataService,
    trimmedName: String,
    historyText: MutableState<String>,
    groupVisibility: MutableState<String>,
    imageWasChanged: MutableState<Boolean>,
    bitmap: MutableState<Bitmap?>,
    hadImageBeforeEdit: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    hasUnsavedChanges: MutableState<Boolean>
) {
    try {
        val updateResult = withContext(Dispatchers.IO) {
            updateTreeGroupResult(
                dataService = dataService,
                groupId = groupId,
                trimmedName = trimmedName,
                historyText = historyText,
                groupVisibility = groupVisibility
            )
        }

        // A failed update is reported through the dialog message and returns early, so the avatar
        // step, the success message and the close callback are skipped, and hasUnsavedChanges
        // keeps its value.
        when (updateResult) {
            is Result.Success -> debug.log(1) { "Group $groupId updated successfully" }
            is Result.Error -> {
                debug.error("Group update failed: ${updateResult.errorCode}")
                message.show(
                    ErrorUtils.resolveMessage(context, updateResult.errorCode)
                )
                isLoading.value = false
                return
            }
        }

        // Handle image upload/delete if it was changed
        if (imageWasChanged.value) {
            // The avatar is touched only after the field update succeeded. A failure to write or
            // start the upload is rethrown and reported by the catch below.
            handleGroupAvatarUpload(
                imageRepositoryAdapter = imageRepositoryAdapter,
                groupId = groupId,
                bitmap = bitmap.value,
                hadImageBeforeEdit = hadImageBeforeEdit.value,
                context = context
            )
        }

        // Show success message
        AppMessage.show(
            context, context.getString(R.string.tree_group_updated_success)
        )
        // Both flags are cleared before onDialogClosed, so the caller sees a finished, saved state
        // when it handles GroupUpdated.
        isLoading.value = false
        hasUnsavedChanges.value = false
        onDialogClosed(AddTreeDialogResult.GroupUpdated(groupId))

    } catch (e: CancellationException) {
        // CancellationException is itself an Exception, so it is caught first and rethrown to let
        // the coroutine cancel instead of showing an error.
        isLoading.value = false
        throw e
    } catch (e: Exception) {
        debug.error("Error updating group: ${e.message}", e)
        message.show(
            R.string.error_general,
            *arrayOf(e.message ?: "Unknown")
        )
        isLoading.value = false
    }
}

/**
 * Handles group avatar upload or deletion after group update
 */
private fun handleGroupAvatarUpload(
    imageRepositoryAdapter: MediaDataAdapter,
    groupId: Int,
    bitmap: Bitmap?,
    hadImageBeforeEdit: Boolean,
    context: Context
) {
    // Deletion needs both a cleared bitmap and a previous image; any non-null bitmap is uploaded
    // whether or not an image existed before.
    when {
        // If bitmap is null but there was a previous image, delete it
        bitmap == null && hadImageBeforeEdit -> {
            imageRepositoryAdapter.deleteGroupAvatar(groupId)
            debug.log(2) { "Group avatar deleted" }
        }
        // If bitmap is null and there was no previous image, do nothing
        bitmap == null -> {
            // Nothing to do
        }
        // If bitmap exists, save/upload it
        else -> {
            try {
                val tempFile = File(context.cacheDir, "group_avatar_${System.currentTimeMillis()}.png")
                // use closes the stream even if compress throws; the quality argument 100 has no
                // effect on lossless PNG output.
                FileOutputStream(tempFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                // The temp file is removed only in the save callback, so it stays in the cache
                // until saveGroupAvatar reports a result.
                val imageUri = Uri.fromFile(tempFile)

                // Upload group avatar
                imageRepositoryAdapter.saveGroupAvatar(groupId, imageUri) { success ->
                    debug.log(2) { "Group avatar save: $success" }
                    // Clean up temp file
                    try {
                        tempFile.delete()
                    } catch (ex: Exception) {
                    }
                }
            } catch (e: Exception) {
                debug.error("Error saving group avatar: ${e.message}", e)
                // By this point the group fields are already saved, yet the outer catch shows a
                // general error, skips the success path and leaves the dialog open.
                throw e
            }
        }
    }
}
