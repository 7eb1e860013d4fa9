package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates a new family tree through the data service.
 *
 * This function handles the full family tree creation flow:
 * - Builds the tree data (name, creator ID, optional language and history)
 * - Creates the tree record through the data service
 * - Saves the tree avatar image if one was selected and changed
 * - Shows appropriate success/error messages
 *
 * @param treeName The name of the family tree.
 * @param userId The ID of the user creating the tree.
 * @param languageTag The language used in the family tree (ISO code).
 * @param history The family tree history description.
 * @param bitmap The selected tree avatar image (can be null).
 * @param imageWasChanged Indicates whether the image was changed.
 * @param context The application context for string resources and messages.
 * @param imageRepositoryAdapter The image repository adapter used to save the avatar.
 * @param onComplete Callback invoked when the creation finishes.
 * @param dataService The data service used to create the tree.
 */
suspend fun createNewFamilyTree(
    treeName: String,
    userId: Int,
    languageTag: String?,
    history: String,
    bitmap: Bitmap?,
    imageWasChanged: Boolean,
    context: Context,
    imageRepositoryAdapter: MediaDataAdapter,
    onComplete: (Boolean, Int) -> Unit,
    dataService: FamilyTreeDataService,
) {
    if (2 <= debug.debugLevel) {
        Log.d(debug.tag, "§=== BEGIN CREATE_NEW_FAMILY_TREE ===")
    }
    // Any exception in the flow, including a failed cast of the returned ID to Number, ends up in
    // the catch below and is reported as a failure.
    try {
        debug.log(2) { "Creating new family tree: $treeName for User-ID: $userId, Language: $languageTag" }
        // Build the tree data map
        val treeData =
            hashMapOf<String, Any>(
                "tree_name" to treeName,
                "creator_id" to userId,
                "root_person_id" to 0,
            )
        // Add language tag if provided
        languageTag?.let {
            // Only a null tag is skipped; an empty tag is still put into the map.
            treeData["language_tag"] = it
        }

        // Add history if provided
        if (history.isNotEmpty()) {
            // An empty history leaves the "history" key out of the map entirely.
            treeData["history"] = history
        }

        debug.log(1) { "════════════════════════════════════════════════" }
        debug.log(1) { "📤 DIALOG: Calling createFamilyTree with: $treeData" }
        // Create the family tree on the IO dispatcher
        val result =
            withContext(Dispatchers.IO) {
                // Only the service call runs on IO; the messages and callback run back on the
                // caller's context.
                dataService.createFamilyTree(treeData)
            }
        debug.log(1) { "📥 DIALOG: Received Result: $result" }
        when (result) {
            is Result.Success -> {
                // Use a type-safe conversion for the ID
                val treeId = (result.data as Number).toInt()

                debug.log(1) { "✅ DIALOG: Tree created with ID: $treeId (Type: ${treeId::class.simpleName})" }
                debug.log(1) { "════════════════════════════════════════════════" }
                // Save the tree avatar if the user selected and changed one
                if (bitmap != null && imageWasChanged) {
                    // Avatar errors are caught here, so a tree that was created is still reported
                    // as a success.
                    try {
                        // The timestamp in the name gives each call its own file in the cache
                        // directory.
                        val treeAvatarFile =
                            File(
                                context.cacheDir,
                                "tree_avatar_${System.currentTimeMillis()}.png",
                            )
                        // The stream is closed before the URI is handed on. PNG is lossless, so
                        // the quality value of 100 has no effect.
                        FileOutputStream(treeAvatarFile).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        }
                        val treeAvatar = Uri.fromFile(treeAvatarFile)
                        imageRepositoryAdapter.saveTreeAvatar(treeId, treeAvatar) { success ->
                            debug.log(2) { "Tree avatar save: $success" }
                            // The file is deleted only once the adapter reports back, whether or
                            // not the save worked, so it still exists while the save runs.
                            try {
                                treeAvatarFile.delete()
                            } catch (e: Exception) {
                                debug.warn { "Could not delete temporary file: ${e.message}" }
                            }
                        }
                    } catch (e: Exception) {
                        debug.error("Error saving tree avatar: ${e.message}", e)
                    }
                }

                val successMessage =
                    context.getString(
                        R.string.tree_created_success,
                        treeName,
                    )
                AppMessage.show(context, successMessage)
                // This can run before the avatar save has finished.
                onComplete(true, treeId)
            }
            is Result.Error -> {
                debug.error("Family tree creation failed: ${result.errorCode}")
                val failedMessage = context.getString(R.string.failed_create_tree)
                AppMessage.show(context, failedMessage)
                // Failures always report 0 as the tree ID.
                onComplete(false, 0)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        debug.error("Error creating family tree: ${e.message}", e)
        AppMessage.show(
            context,
            context.getString(R.string.error_general, e.message ?: "Unknown"),
        )
        onComplete(false, 0)
    } finally {
        // The end marker is logged on every path, including after an exception.
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== END CREATE_NEW_FAMILY_TREE ===")
        }
    }
}
