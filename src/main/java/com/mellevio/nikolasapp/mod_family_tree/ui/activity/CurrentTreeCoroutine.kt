package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/**
 * Lädt den aktuell gespeicherten Stammbaum über den DataService.
 */
internal class CurrentTreeCoroutine(
    private val helper: FamilyTreeDataLoadingHelper
) {
    /**
     * A null result makes the caller fall back to the tree with the lowest tree_id.
     */
    suspend operator fun invoke(): FamilyTreeInfo? {
        return helper.dataService.getCurrentTree()
    }
}
