/*
 * Saves the focused person, with instance number and optional relationship, for a tree id that may
 * be null. A false result is only logged as an error and is not returned to callers.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

suspend fun FamilyTreeActivity.saveFocusInDatabase(
    treeId: Int?,
    personId: Int,
    instanceNumber: Int,
    relationshipId: Int?
) {
    val saved = dataService.setFocusedPersonWithInstance(
        treeId,
        personId,
        instanceNumber,
        relationshipId
    )
    if (saved) {
        debug.log(1) { focusSavedMessage() }
        // The detail line shows tree, person and instance, but not relationshipId.
        debug.log(1) { focusSavedDetailsMessage(personId, instanceNumber, treeId) }
    } else {
        debug.error("🎯 ❌ Fehler beim Speichern des Fokus in DB")
    }
}

private fun focusSavedMessage(): String =
    "🎯 ✅ Fokus ERFOLGREICH in DB gespeichert"

private fun focusSavedDetailsMessage(personId: Int, instanceNumber: Int, treeId: Int?): String =
    "🎯    Tree: $treeId → Person: $personId, Instance: $instanceNumber"
