package com.mellevio.nikolasapp.mod_family_tree.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.IdentityDefaultsBundle
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyTreeDataService(
    private val dataAdapter: FamilyTreeDataAdapter,
    private val coreDataAdapter: CoreDataAdapter,
    private val cacheRepository: FamilyTreeCacheRepository,
    private val debug: DebugLogger
) {

    /**
     * Returns null when loading fails, when the user has no trees, when no active tree is saved,
     * or when the saved ID is stale. It never falls back to the first tree.
     */
    suspend fun getCurrentTree(): FamilyTreeInfo? = withContext(Dispatchers.IO) {
        // Frame the whole lookup with BEGIN/END markers in the debug log
        val logger = debug
        val section = "GET_CURRENT_TREE_DETAILED"
        // The markers go straight to Log.d, so they are gated here by the same level-1 threshold.
        if (1 <= logger.debugLevel) {
            Log.d(logger.tag, "§=== BEGIN GET_CURRENT_TREE_DETAILED ===")
        }
        try {
            try {
                debug.log(1) { "📋 getCurrentTree() AUFGERUFEN" }
                val userId = coreDataAdapter.getDeviceUserId()
                debug.log(1) { "📋 coreDataAdapter.getDeviceUserId() returned: $userId" }
                debug.log(1) { "🌳 getCurrentTree für User $userId" }
                debug.log(1) { "📚 Lade Trees für User $userId..." }
                when (val allTreesResult = dataAdapter.getFamilyTreesByUserId(userId)) {
                    is Result.Success -> {
                        debug.log(1) { "✅ ${allTreesResult.data.trees.size} Trees geladen" }
                        allTreesResult.data.trees.forEach { tree ->
                            debug.log(2) { "  - Tree ${tree.tree_id}: ${tree.tree_name}" }
                        }

                        val trees = allTreesResult.data.trees
                        // Returns before reading the saved ID, so a stale saved ID is left in
                        // place while the user has no trees.
                        if (trees.isEmpty()) {
                            debug.warn { "⚠️ Keine Trees für User $userId verfügbar" }
                            return@withContext null
                        }

                        debug.log(1) { "📂 Hole gespeicherten aktiven Tree für User $userId..." }
                        val savedTreeId = dataAdapter.getActiveTreeIdForUser(userId)
                        debug.log(1) { "💾 getActiveTreeIdForUser($userId) returned: $savedTreeId" }
                        if (savedTreeId == null) {
                            debug.log(1) { "⚠️ KEIN AKTIVER TREE GESPEICHERT für User $userId" }
                        }

                        val selectedTree = if (savedTreeId != null) {
                            debug.log(1) { "📂 Suche Tree mit ID $savedTreeId in verfügbaren Trees..." }
                            val foundTree = trees.find { it.tree_id == savedTreeId }
                            if (foundTree != null) {
                                debug.log(1) { "✅ AKTIVER TREE GEFUNDEN: '${foundTree.tree_name}' (ID: $savedTreeId)" }
                                foundTree
                            } else {
                                debug.error("⛔ Gespeicherter Tree $savedTreeId NICHT in verfügbaren Trees gefunden!")
                                debug.log(1) { "🧹 Lösche ungültigen Eintrag..." }
                                // Clears the stale ID so later calls take the "none saved" path
                                // instead of logging this error again. This call still returns
                                // null.
                                dataAdapter.clearActiveTreeIdForUser(userId)
                                null
                            }
                        } else {
                            debug.log(1) { "ℹ️ Kein aktiver Tree gespeichert - gebe null zurück (Activity soll entscheiden)" }
                            null
                        }

                        debug.log(1) { "📤 getCurrentTree() RETURN: ${selectedTree?.tree_id ?: "null"}" }
                        selectedTree
                    }
                    is Result.Error -> {
                        debug.error("⛔ Fehler beim Laden der Trees: ${allTreesResult.errorCode}")
                        null
                    }
                }
            } catch (e: Exception) {
                debug.error("💥 EXCEPTION in getCurrentTree: ${e.message}", e)
                e.printStackTrace()
                null
            }
        } finally {
            // This runs in finally, so END is logged even after the early return for an empty list
            // or a caught exception.
            if (1 <= logger.debugLevel) {
                Log.d(logger.tag, "§=== END $section ===")
            }
        }
    }

    /**
     * The root person is the first one without parentsRShipId, or else the first person. Results
     * are cached only when at least one field is known. An empty list or an exception yields an
     * empty bundle and leaves the cache untouched.
     */
    suspend fun getIdentityDefaults(creatorId: Int): IdentityDefaultsBundle = withContext(Dispatchers.IO) {
        try {
            val persons = dataAdapter.getAllPersons(creatorId, false)
            // Root person: the one without parents, otherwise the first person
            val root = persons.firstOrNull { it.parentsRShipId == null } ?: persons.firstOrNull()
            if (root != null && (root.confessionEnum != Confession.UNKNOWN || root.nationalityEnum != Nationality.UNKNOWN || root.motherTongueEnum != Language.UNKNOWN)) {
                // Enum names are stored, so an all-UNKNOWN field still comes out as "UNKNOWN".
                val defaults = IdentityDefaultsBundle(
                    confession = root.confessionEnum.name,
                    nationality = root.nationalityEnum.name,
                    motherTongue = root.motherTongueEnum.name
                )
                cacheRepository.updateIdentityDefaults(creatorId, defaults)
                debug.log(2) {
                    "Identity defaults loaded from root person ${root.id}: ${defaults.confession}/${defaults.nationality}/${defaults.motherTongue}"
                }
                defaults
            } else {
                debug.log(2) { "No identity defaults found in DB for tree $creatorId" }
                IdentityDefaultsBundle()
            }
        } catch (ex: Exception) {
            debug.error("Error loading identity defaults from DB", ex)
            IdentityDefaultsBundle()
        }
    }
}
