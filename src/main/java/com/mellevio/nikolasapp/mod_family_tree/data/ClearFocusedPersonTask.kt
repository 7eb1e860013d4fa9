/*
 * Clears the stored focused person for one tree through the data adapter and reports the outcome
 * as a Boolean, turning any exception into false instead of letting it escape.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.util.Log

internal suspend fun FamilyTreeDataService.clearFocusedPersonTask(treeId: Int): Boolean {
    val logger = debug
    // Section markers bracket the operation in the debug log
    if (2 <= logger.debugLevel) {
        Log.d(logger.tag, "§=== BEGIN CLEAR_FOCUSED_PERSON ===")
    }

    return try {
        debug.log(2) { "📋 clearFocusedPerson($treeId) AUFGERUFEN" }
        debug.log(2) { "🧹 Lösche fokussierte Person für Tree $treeId" }
        dataAdapter.clearFocusedPersonIdForTree(treeId)
        debug.log(2) { "✅ Fokus gelöscht für Tree $treeId" }

        true
    } catch (e: Exception) {
        debug.error("💥 EXCEPTION in clearFocusedPerson: ${e.message}", e)
        false
    } finally {
        // The finally block writes the END marker on both the success and exception paths, so each
        // BEGIN marker logged above gets its matching END.
        if (2 <= logger.debugLevel) {
            Log.d(logger.tag, "§=== END CLEAR_FOCUSED_PERSON ===")
        }
    }
}
