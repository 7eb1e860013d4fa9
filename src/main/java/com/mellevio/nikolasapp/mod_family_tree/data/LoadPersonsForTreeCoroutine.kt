package com.mellevio.nikolasapp.mod_family_tree.data

import android.util.Log
import com.mellevio.nikolasapp.mod_family_tree.model.Person

/**
 * Loads all persons of the tree with the given id, starting from its root person.
 * Returns an empty list if the tree is not found or loading fails.
 */
class LoadPersonsForTreeCoroutine(
    private val service: FamilyTreeDataService,
    private val treeId: Int,
) {
    suspend operator fun invoke(): List<com.mellevio.nikolasapp.mod_family_tree.model.Person> {
        val logger = service.debug
        val operation = "LOAD_PERSONS_FOR_TREE"
        if (2 <= logger.debugLevel) {
            Log.d(logger.tag, "§=== BEGIN $operation ===")
        }
        try {
            service.debug.log(2) { loadPersonsForTreeLogMessage(treeId) }
            // A missing tree and a failed load both end in an empty list; persons are gathered
            // from the root person id, not the tree id.
            return service.getTreeById(treeId)
                ?.let { tree -> service.getAllPersons(tree.root_person_id) }
                ?: emptyList()
        } catch (e: Exception) {
            service.debug.error("⛔ Fehler in loadPersonsForTree", e)
            return emptyList()
        } finally {
            // Runs on every exit path, so END always follows BEGIN at level 2.
            if (2 <= logger.debugLevel) {
                Log.d(logger.tag, "§=== END $operation ===")
            }
        }
    }

    companion object {
        fun loadPersonsForTreeLogMessage(treeId: Int): String =
            "📚 loadPersonsForTree: $treeId"
    }
}
