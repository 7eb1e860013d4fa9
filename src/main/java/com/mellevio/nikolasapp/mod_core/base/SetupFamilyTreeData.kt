/*
 * Turns off demo mode, then, when the user has trees, makes sure one is current, choosing the
 * first listed tree if none is, and loads that tree's persons starting from its root person; any
 * failure is only logged.
 */
package com.mellevio.nikolasapp.mod_core.base

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/**
 * 🌳 FamilyTreeData-Setup mit vorhandenen Stammbäumen, ohne Demo-Modus
 */
suspend fun MainActivity.setupFamilyTreeDataWithExistingTrees(userTrees: List<FamilyTreeInfo>) {
    try {
        debug.log(2) { "Setup FamilyTreeData mit ${userTrees.size} vorhandenen Stammbäumen" }
        
        // 🔧 Deaktiviere Demo-Modus
        coreDataAdapter.setDemoMode(false)
        
        if (userTrees.isNotEmpty()) {
            // 🔄 Prüfe ob bereits ein Tree aktiv ist
            val currentTree = famTreeDataService.getCurrentTree()
            // An already active tree wins over the list order; for example, with trees A and B and
            // B current, B stays selected.
            val selectedTree = if (currentTree == null) {
                // Setze ersten verfügbaren Tree als Default
                val firstTree = userTrees.first()
                famTreeDataService.setCurrentTreeId(firstTree.tree_id)
                debug.log(2) { "Kein aktiver Tree gefunden - setze Default: ${firstTree.tree_name}" }
                firstTree
            } else {
                debug.log(2) { "Aktiver Tree bereits vorhanden: ${currentTree.tree_name}" }
                currentTree
            }
            
            // 👥 Lade Personen für den ausgewählten Stammbaum
            val persons = famTreeDataService.getPersonDisplaysForTree(selectedTree.root_person_id)
            // The loaded persons are only counted for the log and are not kept.
            debug.log(2) { "Geladen: ${persons.size} Personen" }
        }
        
        debug.log(2) { "\u2705 FamilyTreeData Setup abgeschlossen" }
        
    } catch (e: Exception) {
        debug.error("Fehler beim FamilyTreeData Setup - kein Demo", e)
    }
}
