/*
 * Runs the import preview and avatar reload steps as suspend extension bodies of
 * FamilyTreeImportPreviewHelper, with small builders for log text. Activating preview moves the
 * import cache into the database cache, sets the preview flag and shows the preview. If that
 * fails, it shows the tree view, turns import mode off on the data adapter and clears the cache.
 * Reloading avatars matches each cached avatar's import person id to a database person id through
 * a shared uniqId, uploads the matches and reports the count on the main thread. The reload path
 * clears importCache on every exit.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.PluralForms
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies, message builders, and log suppliers of FamilyTreeImportPreviewHelper.
 */

internal suspend fun FamilyTreeImportPreviewHelper.activatePreviewModeBody() {
    try {
        // Transfer data via cache
        transferImportCacheToDbCache()
        // Enter preview mode
        isImportPreviewMode = true

        debug.log(1, { previewStartMessage() })
        debug.log(1, { importModeMessage(this) })

        showImportPreview()
    } catch (e: Exception) {
        debug.log(0, { transferFailedMessage(e) })
        // Visibility changes are posted to the UI thread because this body may run on another
        // dispatcher.
        activity.runOnUiThread {
            showTreeView()
        }
        activity.coreDataAdapter.setImportMode(false)
        importCache.clear()
    }
}

private fun transferFailedMessage(e: Exception): String = "💥 Transfer failed: ${e.message}"

internal fun FamilyTreeImportPreviewHelper.showTreeView() {
    activity.loadingIndicator.visibility = View.GONE
    activity.treeView.visibility = View.VISIBLE
}

private fun importModeMessage(helper: FamilyTreeImportPreviewHelper): String = "   Import Mode: ${helper.activity.coreDataAdapter.isInImportMode()}"

private fun previewStartMessage(): String = "🎨 Showing Preview UI..."

private fun FamilyTreeImportPreviewHelper.summaryMessage(
    avatarBytesByOldPersonId: Map<Int, *>,
    resolved: Map<Int, Int>,
    treePersons: List<Person>,
): String = "Reload avatars: ${avatarBytesByOldPersonId.size} loaded, ${resolved.size} matched to DB persons (of ${treePersons.size})"

private fun reloadFailedMessage(e: Exception): String = "❌ reloadAvatarsForTree failed: ${e.message}"

internal suspend fun FamilyTreeImportPreviewHelper.reloadAvatarsForTreeBody(treeId: Int) {
    try {
        val avatarBytesByOldPersonId = importCache.getAllAvatars()
        // With no cached avatars, the user still gets the message for quantity 0, and the cache is
        // cleared before the early return.
        if (avatarBytesByOldPersonId.isEmpty()) {
            withContext(Dispatchers.Main) {
                AppMessage.show(
                    activity,
                    PluralForms.quantityString(
                        activity,
                        0,
                        R.string.import_avatars_updated_one,
                        R.string.import_avatars_updated_few,
                        R.string.import_avatars_updated_many,
                    ),
                    true,
                )
            }
            importCache.clear()
            return
        }

        val treePersons = dataService.loadPersonsForTree(treeId)

        // Resolve import (old) person id -> DB person id using uniqId
        val dbIdByUniqId =
            treePersons
                .filter { !it.uniqId.isNullOrBlank() }
                .associate { it.uniqId!! to it.id }
        val uniqIdByImportId = importCache.persons.associate { it.id to it.uniqId }
        // For example, an avatar for import id 7, whose cached person has uniqId "u1", where the
        // DB person with "u1" has id 42, gives 7 to 42. Ids with no uniqId or no DB match are
        // dropped, so resolved can be smaller than the avatar map.
        val resolved =
            avatarBytesByOldPersonId.keys.mapNotNull { oldId ->
                val uniqId = uniqIdByImportId[oldId]
                val dbId = if (!uniqId.isNullOrBlank()) dbIdByUniqId[uniqId] else null
                dbId?.let { oldId to it }
            }.toMap()

        debug.log(1, { summaryMessage(avatarBytesByOldPersonId, resolved, treePersons) })

        uploadImportedAvatars(resolved)
        withContext(Dispatchers.Main) {
            // Counts matched persons, not loaded avatars.
            val count = resolved.size
            AppMessage.show(
                activity,
                PluralForms.quantityString(
                    activity,
                    count,
                    R.string.import_avatars_updated_one,
                    R.string.import_avatars_updated_few,
                    R.string.import_avatars_updated_many,
                ),
                true,
            )
            // The member list is refreshed only if the user is still on the tree that was just
            // updated.
            if (activity.activeTreeId == treeId) {
                activity.dataLoadingHelper.loadFilteredMembers()
            }
        }

        importCache.clear()
    } catch (e: Exception) {
        // Any exception, including one from the upload, clears the cache and shows an error with
        // the exception message, or an empty string when it has none.
        debug.log(0, { reloadFailedMessage(e) })
        importCache.clear()
        withContext(Dispatchers.Main) {
            AppMessage.show(
                activity,
                activity.getString(R.string.error_import_failed, e.message ?: ""),
                true,
            )
        }
    }
}
