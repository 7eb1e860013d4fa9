/*
 * Reloads the filtered members for direct-line mode. The reload flag is then cleared in a finally
 * block, so it is also reset when loading throws.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import kotlinx.coroutines.delay

suspend fun FamilyTreeActivity.reloadFilteredMembersForDirectLine() {
    try {
        debug.log(2) { loadStartMessage() }
        dataLoadingHelper.loadFilteredMembers()
        debug.log(2) { loadFinishedMessage() }
    } finally {
        debug.log(2) { reloadWaitMessage() }
        // The flag stays set for another 500 ms after loading ends or fails, and only then is it
        // cleared.
        delay(500)
        isDirectLineReloading = false
        debug.log(2) { directLineResetMessage() }
    }
}

private fun loadStartMessage(): String =
    "🎯 Starte loadFilteredMembers()"

private fun loadFinishedMessage(): String =
    "🎯 loadFilteredMembers() abgeschlossen"

private fun reloadWaitMessage(): String =
    "🎯 Warte 500ms..."

private fun directLineResetMessage(): String =
    "🎯 isDirectLineReloading = false"
