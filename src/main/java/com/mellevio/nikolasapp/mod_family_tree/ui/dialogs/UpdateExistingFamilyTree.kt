/*
 * Saves edits to an existing family tree and reports the outcome through onComplete and a
 * user-facing message. The fields are packed into a map and sent through
 * dataService.updateFamilyTree on the IO dispatcher, and the Result is reduced to a success flag.
 * On success, an image change is handed to handleTreeImageChange before completion is reported.
 * Begin and end debug markers bracket the whole run when the debug level is at least 2.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PURPOSE: Update an existing family tree
 */
internal suspend fun updateExistingFamilyTree(
    treeId: Int,
    treeName: String,
    languageTag: String?,
    history: String?,
    imageWasChanged: Boolean,
    bitmap: Bitmap?,
    hadImageBeforeEdit: Boolean,
    imageRepositoryAdapter: MediaDataAdapter,
    context: Context,
    onComplete: (Boolean) -> Unit,
    dataService: FamilyTreeDataService,
) {
    val tag = "UPDATE_FAMILY_TREE"
    if (2 <= debug.debugLevel) {
        Log.d(debug.tag, "\u00a7=== BEGIN $tag ===")
    }
    try {
        debug.log(2) { "Updating family tree $treeId: $treeName, Language: $languageTag" }

        // A null languageTag is stored as an empty string, while a null history goes into the map
        // as null.
        val updatedData = hashMapOf<String, Any?>(
            "tree_id" to treeId,
            "tree_name" to treeName,
            "language_tag" to (languageTag ?: ""),
            "history" to history,
        )

        val result = withContext(Dispatchers.IO) {
            dataService.updateFamilyTree(treeId, updatedData as HashMap<String, Any>)
        }

        // Only Result.Success counts as success, and its data is cast to Boolean. Result.Error
        // logs its error code, and any other Result variant also yields false.
        val success = when (result) {
            is Result.Success -> result.data as Boolean
            is Result.Error -> {
                debug.error("Error updating family tree: ${result.errorCode}")
                false
            }
            else -> false
        }

        if (success) {
            debug.log(2) { "Family tree updated successfully" }

            if (imageWasChanged) {
                // The tree itself was saved, so completion is reported as successful regardless of the image outcome
                handleTreeImageChange(
                    treeId,
                    bitmap,
                    hadImageBeforeEdit,
                    imageRepositoryAdapter,
                    context,
                ) { _ -> onComplete(true) }
            } else {
                onComplete(true)
            }

            // The success message is shown after the image handling call or onComplete(true), in
            // both branches.
            AppMessage.show(context, context.getString(R.string.tree_updated_success))
        } else {
            debug.error("Family tree update failed")
            AppMessage.show(context, context.getString(R.string.failed_update_tree))
            onComplete(false)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's coroutine cancels normally instead of being
        // reported as a failure. The finally block still logs the end marker in that case.
        if (e is CancellationException) throw e
        // Any other exception reports failure with its message, or "Unknown" when the message is null.
        debug.error("Error updating family tree: ${e.message}", e)
        AppMessage.show(context, context.getString(R.string.error_general, e.message ?: "Unknown"))
        onComplete(false)
    } finally {
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "\u00a7=== END $tag ===")
        }
    }
}
