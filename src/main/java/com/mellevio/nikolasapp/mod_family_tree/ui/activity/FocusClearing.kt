/*
 * Clears the stored focus for a tree. A false result is only logged as an error and is not
 * reported to the caller.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

suspend fun FamilyTreeActivity.clearFocusInDatabase(treeId: Int) {
    val success = dataService.clearFocusedPerson(treeId)
    if (success) {
        debug.log(1) { focusClearedMessage() }
    } else {
        debug.error("🎯 ❌ Fehler beim Löschen des Fokus aus DB")
    }
}

private fun focusClearedMessage(): String =
    "🎯 ✅ Fokus aus DB gelöscht"
