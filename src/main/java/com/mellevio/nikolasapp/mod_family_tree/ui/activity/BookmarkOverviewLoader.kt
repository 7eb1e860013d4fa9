/*
 * Loads all person bookmarks, collects their distinct creatorId values into a set and hands that
 * set to the tree selection view. On an error only the code is logged and the view is not updated.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Marks the trees that contain person bookmarks in the tree selection view.
 */

suspend fun FamilyTreeActivity.loadBookmarkOverview() {
    val bmResult = dataService.loadPersonBookmarks()
    if (bmResult is Result.Success) {
        // Duplicates collapse: bookmarks with creatorIds 3, 3 and 7 give the set {3, 7}.
        val treesWithBm = bmResult.data.map { it.creatorId }.toSet()
        debug.log(2) { "Merkpunkte im Überblick: ${bmResult.data.size} in ${treesWithBm.size} Bäumen" }
        treeSelectionView.setTreesWithBookmarks(treesWithBm)
    } else if (bmResult is Result.Error) {
        debug.log(2) { "Merkpunkte für den Überblick nicht geladen: ${bmResult.errorCode}" }
    }
}
