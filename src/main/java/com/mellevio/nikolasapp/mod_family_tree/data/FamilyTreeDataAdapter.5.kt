package com.mellevio.nikolasapp.mod_family_tree.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate

// Loads life events, persons and relationships, using the caches first and the repositories after that.
class FamilyTreeDataAdapter(
    private val debug: DebugLogger,
    private val coreDataAdapter: CoreDataAdapter,
    private val demoRepository: FamilyTreeDemoRepository,
    private val cacheRepository: FamilyTreeCacheRepository,
    private val databaseRepository: FamilyTreeDBaseRepository,
) {
    /**
     * Reads only the cache, with no database fallback.
     */
    fun getFocusedPersonForTree(treeId: Int) =
        cacheRepository.getFocusedPersonIdForTree(treeId).also { cachePersonId ->
            debug.log(1) { "Getting focused person for tree $treeId: $cachePersonId" }
        }

    fun getFocusedRelationshipForTree(treeId: Int): Int? {
        return cacheRepository.getFocusedRelationshipForTree(treeId)
    }

    suspend fun getRelationshipById(parentsRShipId: Int): Relationship? {
        return withContext(Dispatchers.IO) {
            // Demo mode reads only the demo repository and never fills the cache.
            if (coreDataAdapter.isInDemoMode())
                demoRepository.getRelationshipById(parentsRShipId)
            else
                cacheRepository.getRelationshipById(parentsRShipId)
                    ?: databaseRepository.getRelationshipById(parentsRShipId)?.also { fetched ->
                        cacheRepository.addRelationshipToCache(fetched)
                    }
        }
    }

    suspend fun getPersonById(personId: Int?): Person? {
        // A null id returns null without switching dispatchers.
        return personId?.let {
            withContext(Dispatchers.IO) {
                if (coreDataAdapter.isInDemoMode())
                    demoRepository.getPersonById(personId)
                else
                    cacheRepository.getPersonById(personId)
                        ?: databaseRepository.getPersonById(personId)?.also { fetched ->
                            cacheRepository.addPersonToCache(fetched)
                        }
            }
        }
    }

    suspend fun getPersonDisplay(personId: Int, date: LocalDate): PersonDisplay? {
        return withContext(Dispatchers.IO) {
            // Outside demo mode the display is built by the database repository, bypassing the
            // cache.
            if (coreDataAdapter.isInDemoMode()) {
                // The relationship lookup runs only after the demo person is found.
                val person: Person = demoRepository.getPersonById(personId) ?: return@withContext null
                val relationship = getActiveRelationship(personId, date)
                val personData = relationship?.getDataForPerson(personId)
                // Names and enums from the relationship active on the date override the birth
                // values, and lastName falls back to "" so it is never null.
                return@withContext PersonDisplay(
                    person = person,
                    firstName = personData?.firstName ?: person.birthFirstName,
                    lastName = personData?.lastName ?: person.birthLastName ?: "",
                    nickname = personData?.nickname ?: person.birthNickname,
                    confession = personData?.confessionEnum?.name ?: person.confessionEnum.name,
                    nationality = personData?.nationalityEnum?.name ?: person.nationalityEnum.name,
                    activeRelationship = relationship
                )
            } else
                return@withContext databaseRepository.getPersonDisplay(personId, date)
        }
    }

    suspend fun getRelationshipsForPerson(personId: Int): List<Relationship> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode())
            demoRepository.getRelationshipsForPerson(personId)
        else
            cacheRepository.getCachedRelationshipsForPerson(personId).ifEmpty {
                databaseRepository.getRelationshipsForPerson(personId)
            }
    }

    suspend fun getLifeEvents(personId: Int): Result<List<PersonLifeEvent>> =
        withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) {
            demoRepository.getLifeEventsForPerson(personId)
        } else {
            cacheRepository.getLifeEventsForPerson(personId)
                ?.let { cached ->
                    // Cache hit — return immediately.
                    Result.Success( cached)
                } ?: run {
                    // Cache miss — fetch from the database, cache result, return.
                    val fetchResult = databaseRepository.getLifeEvents(personId)
                    // Only non-empty successful results are cached, so a person with no events, or
                    // a failed fetch, reaches the database again on every call.
                    if (fetchResult is Result.Success && fetchResult.data.isNotEmpty())
                        cacheRepository.addLifeEventsToCache(personId, fetchResult.data)
                    fetchResult
                }
        }
    }

    suspend fun getLifeEventsForTree(treeId: Int): Result<List<PersonLifeEvent>> {
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "\u00a7=== BEGIN GET_LIFE_EVENTS_FOR_TREE ===")
        }
        try {
            return withContext(Dispatchers.IO) {
                // We need all events for all persons in the tree. Check cache for existing.
                val cached = cacheRepository.getLifeEventsForTree(treeId)
                // Events fetched from the database for a tree are not written back to the cache
                // here, so later calls miss again.
                if (cached != null)
                    Result.Success(cached)
                else
                    databaseRepository.getLifeEventsForTree(treeId)
            }
        } finally {
            // Runs in finally, so the END marker is logged even when the lookup throws or the
            // coroutine is cancelled.
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "\u00a7=== END GET_LIFE_EVENTS_FOR_TREE ===")
            }
        }
    }

}
