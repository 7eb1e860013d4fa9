package com.mellevio.nikolasapp.mod_family_tree.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.TreesLoadResult
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ud.g_2

// Suspending lookups and cache-backed fetches for relationships, persons, trees, documents
// and external ids.
class FamilyTreeDataAdapter(
    private val demoRepository: FamilyTreeDemoRepository,
    private val cacheRepository: FamilyTreeCacheRepository,
    private val databaseRepository: FamilyTreeDBaseRepository,
    private val coreDataAdapter: CoreDataAdapter,
    private val debug: DebugLogger
) {

    // === Data Loading ===

    suspend fun getFamilyTreesByUserId(userId: Int): Result<TreesLoadResult> = withContext(Dispatchers.IO) {
        // Demo mode
        if (coreDataAdapter.isInDemoMode()) {
            val trees = demoRepository.getDemoFamilyTrees(userId)
            return@withContext Result.Success(TreesLoadResult(trees, emptyList()))
        }

        // Try database
        when (val result = databaseRepository.getFamilyTreesByUserId(userId)) {
            is Result.Success -> {
                // Cache trees only
                cacheRepository.cacheTreesForUser(userId, result.data.trees)
                Result.Success(result.data)
            }
            is Result.Error -> {
                // Fallback to cache
                val cachedTrees = cacheRepository.getCachedTreesForUser(userId)
                // An empty cache counts as a miss, so the database error is passed on rather than
                // an empty success.
                if (cachedTrees.isNotEmpty()) {
                    Result.Success(TreesLoadResult(cachedTrees, emptyList(), emptyList()))
                } else {
                    repo(result, "getFamilyTreesByUserId")
                }
            }
        }
    }

    suspend fun getAllRelationshipsByCreatorId(creatorId: Int): List<Relationship> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode())
                return@withContext demoRepository.getAllRelationshipsByCreatorId(creatorId)

            return@withContext databaseRepository.getAllRelationshipsByCreatorId(creatorId)
        }

    fun getDirectLineModeForTree(treeId: Int): String? =
        cacheRepository.getDirectLineModeForTree(treeId)

    suspend fun getChildrenOfRelationship(parentRelationshipId: Int): List<Person> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) {
                return@withContext demoRepository.getChildrenOfRelationship(parentRelationshipId)
            }

            // Try cache first
            val cachedChildren = cacheRepository.getChildrenOfRelationship(parentRelationshipId)
            // An empty cached list is treated as a miss, so a relationship with no children always
            // queries the database.
            if (cachedChildren.isNotEmpty()) {
                return@withContext cachedChildren
            }

            // Fallback to database
            return@withContext databaseRepository.getChildrenOfRelationship(parentRelationshipId)
        }

    suspend fun getCreatorIdForRelationship(relationshipId: Int): Int? =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) {
                return@withContext demoRepository.getRelationshipById(relationshipId)?.creatorId
            } else {
                // A cached relationship with a null creatorId falls through to the database
                // lookup.
                cacheRepository.getRelationshipById(relationshipId)?.creatorId?.let {
                    return@withContext it
                }
                return@withContext databaseRepository.getCreatorIdForRelationship(relationshipId)
            }
        }

    suspend fun getDeathEventsForTree(creatorId: Int): Result<Map<Int, g_2>> {
        if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN GET_DEATH_EVENTS_FOR_TREE ===")
        try {
            return withContext(Dispatchers.IO) {
                try {
                    val cachedEvents = cacheRepository.getCachedTreeDeathEvents(creatorId)
                    // A non-null cached map counts as a hit even when it is empty. Only a missing
                    // entry reaches the database.
                    if (cachedEvents != null) {
                        Result.Success(cachedEvents)
                    } else {
                        when (val result = databaseRepository.getDeathEventsForTree(creatorId)) {
                            is Result.Success -> {
                                // Only successful database results are cached, so an error is
                                // retried on the next call.
                                cacheRepository.cacheTreeDeathEvents(creatorId, result.data)
                                repo(result, "getDeathEventsForTree")
                            }
                            else -> {
                                repo(result, "getDeathEventsForTree")
                            }
                        }
                    }

                } catch (e: Exception) {
                    debug.error("Error in getDeathEventsForTree", e)
                    repo(Result.Error("error_unknown"), "exception")
                }
            }
        } finally {
            if (2 <= debug.debugLevel) Log.d(
                debug.tag,
                "§=== END ${"GET_DEATH_EVENTS_FOR_TREE"} ==="
            )
        }
    }

    /**
     * Reads the cache only and never queries the database. A missing entry yields an empty map,
     * never null.
     */
    fun getCachedDeathEventsOnly(treeId: Int): Map<Int, g_2> {
        return cacheRepository.getCachedTreeDeathEvents(treeId) ?: emptyMap()
    }

    suspend fun getExternalIds(personId: Int): Result<List<PersonExternalId>> = withContext(Dispatchers.IO) {
        loadExternalIds(this@FamilyTreeDataAdapter, personId)
    }

    suspend fun getDocuments(personId: Int): Result<List<PersonAttachment>> = withContext(Dispatchers.IO) {
        loadDocuments(this@FamilyTreeDataAdapter, personId)
    }
}
