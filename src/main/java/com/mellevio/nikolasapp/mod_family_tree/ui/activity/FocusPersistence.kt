/*
 * Persists the focus of the active tree on the IO dispatcher. A null focus clears the stored
 * entry; otherwise the person id, instance number and relationship id are saved. After a save, any
 * direct line mode other than OFF triggers a reload on the main thread, unless a reload is already
 * flagged as running. Level controls are refreshed afterwards, and any exception is logged rather
 * than passed to the caller.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.view.PersonInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves or clears the focus of the active tree and reloads the tree
 * when the direct line mode is active.
 */

suspend fun FamilyTreeActivity.saveFocusPersistence(focusInstanceId: PersonInstanceId?) {
    try {
        val currentActiveTreeId = activeTreeId
        // Without an active tree there is no key for the focus, so nothing is saved and level
        // controls are not refreshed.
        if (currentActiveTreeId == null) {
            debug.error("🎯 ❌ Kein aktiver Tree für Fokus-Speicherung")
            return
        }

        debug.log(1) { "🎯    Tree ID: $currentActiveTreeId" }

        debug.log(1) { "🎯    Focus Instance: $focusInstanceId" }
        if (focusInstanceId == null) {
            debug.log(1) { "🎯 🧹 LÖSCHE FOKUS für Tree $currentActiveTreeId" }
            withContext(Dispatchers.IO) { clearFocusInDatabase(currentActiveTreeId) }
        } else if (focusInstanceId != null) {
            val currentPersonId = focusInstanceId.personId
            val currentInstanceNumber = focusInstanceId.instanceNumber
            val currentRelationshipId = focusInstanceId.relationshipId

            debug.log(1) {
                "🎯 💾 SPEICHERE FOKUS: Person=$currentPersonId, Instance $currentInstanceNumber, Beziehung $currentRelationshipId für Tree $currentActiveTreeId"
            }

            // withContext suspends until the IO write returns, so the direct line check below runs
            // only after the save has finished.
            withContext(Dispatchers.IO) {
                saveFocusInDatabase(currentActiveTreeId, currentPersonId, currentInstanceNumber, currentRelationshipId)
            }

            // Automatisch Direktlinie neu berechnen wenn Modus aktiv ist
            val mode = treeFilterHelper.getDirectLineMode()
            debug.log(2) { "🔍 FOKUS-CHECK: directLineMode=$mode, isReloading=$isDirectLineReloading" }
            // The isDirectLineReloading flag stops a second focus change from starting another
            // reload while one is marked as running. It is set before switching to the main
            // thread.
            if (mode != TreeFilterHelper.DirectLineMode.OFF && !isDirectLineReloading) {
                debug.log(2) { "🎯 DirectLine aktiv - lade Baum neu für neuen Fokus $currentPersonId" }
                isDirectLineReloading = true  // Guard setzen bevor reload startet
                withContext(Dispatchers.Main) { reloadFilteredMembersForDirectLine() }
            } else {
                debug.log(2) { "🔍 KEIN RELOAD: mode=$mode, reloading=$isDirectLineReloading" }
            }
        }

        // Update level controls wenn sich Fokus geändert hat
        updateLevelControls()

        debug.log(1) { "🎯 📊 Level Controls aktualisiert nach Fokus-Wechsel" }

    } catch (e: Exception) {
        // An exception in either write or in the reload skips the level control update. The error
        // is logged and printed, not rethrown.
        debug.error("🎯 💥 EXCEPTION beim Fokus-Speichern", e)
        e.printStackTrace()
    }
}
