/*
 * Creates a tree group on the IO dispatcher and reads its returned id, then, if the user picked a
 * new avatar, writes it to a cached PNG and passes that file to the media adapter. It ends by
 * showing a success message and closing the dialog with the new id. Dialog state arrives as
 * MutableState holders. isLoading is reset on success, on an error result and on any caught
 * exception, while hasUnsavedChanges is cleared only on success.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleSave(
    context: Context,
    imageRepositoryAdapter: MediaDataAdapter,
    trimmedName: String,
    onDialogClosed: (AddTreeDialogResult?) -> Unit,
    message: DialogMessage,
    dataService: com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService,
    historyText: MutableState<String>,
    groupVisibility: MutableState<String>,
    bitmap: MutableState<Bitmap?>,
    imageWasChanged: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    hasUnsavedChanges: MutableState<Boolean>
) {
    try {
        // Create group on the IO dispatcher
        val createResult = withContext(Dispatchers.IO) {
            // A blank history text is trimmed to empty and then passed as null, not as an empty
            // string.
            dataService.createTreeGroup(
                name = trimmedName,
                description = historyText.value.trim().takeIf { it.isNotEmpty() },
                visibility = groupVisibility.value
            )
        }
        when (createResult) {
            is com.mellevio.nikolasapp.mod_core.util.Result.Success -> {
                val createdGroupId = createResult.data
                debug.log(1) { "Group created with ID: $createdGroupId" }

                // Save group avatar if selected
                if (bitmap.value != null && imageWasChanged.value && createdGroupId > 0) {
                    try {
                        // The timestamp gives each save its own file name in the cache directory.
                        val tempFile = File(context.cacheDir, "group_avatar_${System.currentTimeMillis()}.png")
                        // use closes the stream even if compress throws; PNG is lossless, so the
                        // quality argument has no effect.
                        FileOutputStream(tempFile).use { outputStream ->
                            bitmap.value!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        }

                        val imageUri = Uri.fromFile(tempFile)
                        // The temp file is deleted only inside this callback, whatever success is,
                        // so it stays in the cache if the callback never runs.
                        imageRepositoryAdapter.saveGroupAvatar(createdGroupId, imageUri) { success ->
                            debug.log(2) { "Group avatar save: $success" }
                            try { tempFile.delete() } catch (_: Exception) { }
                        }
                    } catch (e: Exception) {
                        // Avatar failures are only logged; the group creation still reports
                        // success.
                        debug.error("Error saving group avatar: ${e.message}", e)
                    }
                }

                AppMessage.show(context, context.getString(R.string.tree_group_created_success, trimmedName))
                isLoading.value = false
                hasUnsavedChanges.value = false
                // Both flags are reset before the callback, so the state is settled when the
                // caller handles the result.
                onDialogClosed(AddTreeDialogResult.GroupCreated(createdGroupId))
            }
            is com.mellevio.nikolasapp.mod_core.util.Result.Error -> {
                // hasUnsavedChanges stays set and onDialogClosed is not called, so the dialog
                // remains open for another try.
                debug.error("Group creation failed: ${createResult.errorCode}")
                message.show(R.string.failed_create_tree)
                isLoading.value = false
            }
        }
    } catch (e: CancellationException) {
        // CancellationException is itself an Exception, so it must be caught first and rethrown,
        // or the catch below would swallow the coroutine cancellation.
        isLoading.value = false
        throw e
    } catch (e: Exception) {
        debug.error("Error creating group: ${e.message}", e)
        message.show(R.string.error_general, e.message ?: "Unknown")
        isLoading.value = false
    }
}
