package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.util.Log

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup

/**
 * Lädt die Gruppenliste neu und aktiviert die neu erstellte Gruppe.
 */
internal class GroupCreatedReload(
    private val helper: FamilyTreeSelectionHelper,
    private val newGroupId: Int,
) {
    /** Markiert den Beginn des Abschnitts im Debug-Log. */
    private fun logSectionOpened() {
        val logger = helper.debug
        // Section markers appear only when debugLevel is at least 1.
        if (1 <= logger.debugLevel) {
            Log.d(logger.tag, "\u00a7=== BEGIN NEW_GROUP_ACTIVATION ===")
        }
    }

    private fun logSectionClosed() {
        val logger = helper.debug
        if (1 <= logger.debugLevel) {
            Log.d(logger.tag, "\u00a7=== END NEW_GROUP_ACTIVATION ===")
        }
    }

    /** Leert alle Caches und lädt die Gruppen neu; bei Fehler bleibt die bisherige Liste. */
    private suspend fun reloadGroupsAfterClearing(): List<TreeGroup> {
        // Caches are cleared before the load so the reload cannot reuse data held from before the
        // group was created.
        helper.dataService.clearAllCaches()
        return when (val reloadResult: Result<List<TreeGroup>> =
            helper.dataService.loadTreeGroups()) {
            is Result.Success -> {
                helper.debug.log(
                    1,
                    { groupsReloadedMessage(reloadResult) }
                )
                reloadResult.data
            }
            is Result.Error -> {
                helper.debug.error(
                    "Error reloading groups after creation: " + reloadResult.errorCode
                )
                // On error the current list is kept and activation still goes ahead, so the new
                // group may be missing from the list.
                helper.availableGroups
            }
        }
    }

    /** Übernimmt die Gruppenliste und aktualisiert die Auswahl auf dem UI-Thread. */
    private fun activateCreatedGroupOnUi(reloadedGroups: List<TreeGroup>) {
        // Assigned on the calling thread. Only the selection state and view refresh are posted to
        // the UI thread.
        helper.availableGroups = reloadedGroups
        helper.activity.runOnUiThread {
            // Aktive Baumauswahl zurücksetzen.
            helper.activity.activeTreeId = null
            // Neue Gruppe als zuletzt angesehen merken.
            helper.lastViewedGroupId = newGroupId
            // Auswahlansicht neu aktualisieren.
            helper.refreshTreeSelectionView()
        }
    }

    suspend fun run() {
        logSectionOpened()
        try {
            val reloadedGroups: List<TreeGroup> = reloadGroupsAfterClearing()
            activateCreatedGroupOnUi(reloadedGroups)
        } catch (e: Exception) {
            helper.debug.error("Exception in group activation", e)
        } finally {
            // Runs even after an exception, so every BEGIN marker gets a matching END marker.
            logSectionClosed()
        }
    }

    private companion object {
        /** Debug-Meldung nach dem Neuladen der Gruppen. */
        @JvmStatic
        fun groupsReloadedMessage(reloadResult: Result.Success<*>): String {
            // The cast to List is needed because the parameter is star-projected. The only caller
            // passes a list result.
            return "Reloaded ${(reloadResult.data as List<*>).size} tree groups after creation"
        }
    }
}
