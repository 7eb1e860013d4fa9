package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/**
 * Stellt den ViewState wieder her und lädt die Mitglieder des Stammbaums;
 * schlägt das fehl, werden die gefilterten Mitglieder mit Standardwerten geladen.
 */
internal class RestoreFocusCoroutine(
    private val helper: FamilyTreeDataLoadingHelper,
    private val userTree: FamilyTreeInfo
) {
    suspend operator fun invoke() {
        try {
            // Any failure here falls back to loadFilteredMembers with defaults. An exception from
            // that fallback is not caught.
            helper.restoreViewStateAndLoadMembers(userTree.tree_id)
        } catch (e: Exception) {
            helper.debug.error("🎯 💥 Fehler beim Wiederherstellen des Fokus: ${e.message}", e)
            e.printStackTrace()
            helper.loadFilteredMembers()
        }
    }
}
