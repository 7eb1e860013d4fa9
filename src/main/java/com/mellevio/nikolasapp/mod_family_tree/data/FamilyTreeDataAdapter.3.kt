package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate

// Sits between the app and its data sources, switching between demo data, the cache and the database.
class FamilyTreeDataAdapter(
    private val coreDataAdapter: CoreDataAdapter,
    private val demoRepository: FamilyTreeDemoRepository,
    private val cacheRepository: FamilyTreeCacheRepository,
    private val databaseRepository: FamilyTreeDBaseRepository,
) {

    suspend fun getAllPersons(
        creatorId: Int?,
        includeDeleted: Boolean = false
    ): List<Person> = withContext(Dispatchers.IO) {

        if (coreDataAdapter.isInDemoMode()) return@withContext demoRepository.getAllPersons()
        // Demo mode is checked first, so it serves data even without a creator id.
        if (creatorId == null) return@withContext emptyList()

        // The cache only holds non-deleted persons
        if (!includeDeleted) {
            val cached = cacheRepository.getCachedPersonsByCreatorId(creatorId)
            // An empty cache result counts as a miss, so a creator with no persons queries the
            // database on every call.
            if (cached.isNotEmpty()) return@withContext cached
        }

        val fromDb = databaseRepository.getAllPersons(creatorId, includeDeleted)
        // Lists that include deleted persons are never written to the cache, which keeps it
        // holding only non-deleted persons.
        if (!includeDeleted && fromDb.isNotEmpty()) {
            cacheRepository.updatePersonsCache(fromDb)
        }
        fromDb
    }

    suspend fun getAllRelationships(creatorId: Int): List<Relationship> = withContext(Dispatchers.IO) {

        if (coreDataAdapter.isInDemoMode()) {
            return@withContext demoRepository.getAllRelationshipsByCreatorId(
                creatorId
            )
        }

        val cached = cacheRepository.getCachedRelationshipsByCreatorId(creatorId)
        if (cached.isNotEmpty()) return@withContext cached

        val fromDb = databaseRepository.getAllRelationshipsByCreatorId(creatorId)
        // An empty database result is not cached, so the next call queries the database again.
        if (fromDb.isNotEmpty()) cacheRepository.updateRelationshipsCache(
            creatorId,
            fromDb
        )
        fromDb
    }

    suspend fun deletePerson(personId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) {
            demoRepository.deletePerson(personId)
            return@withContext Result.Success(true)
        }
        val result = databaseRepository.deletePerson(personId)
        // The cache entry is dropped only after the database delete succeeds, so a failed delete
        // leaves the cache unchanged.
        if (result is Result.Success) {
            cacheRepository.removePersonFromCache(personId)
        }
        repo(result, "deletePerson")
    }

    suspend fun deleteRelationship(
        parentsRShipId: Int,
        creatorId: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) {
            demoRepository.deleteRelationship(parentsRShipId)
            return@withContext Result.Success(true)
        }
        val result = databaseRepository.deleteRelationship(parentsRShipId, creatorId)
        if (result is Result.Success) {
            cacheRepository.removeRelationshipFromCache(parentsRShipId)
        }
        repo(result, "deleteRelationship")
    }

    suspend fun getActiveRelationship(
        personId: Int,
        date: LocalDate
    ): Relationship? = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) {
            // Demo mode ignores the date and returns the person's first relationship, or null if
            // there is none.
            return@withContext demoRepository.getRelationshipsForPerson(
                personId
            ).firstOrNull()
        }
        databaseRepository.getActiveRelationship(personId, date)
    }

    suspend fun deleteShareToken(token: String): Result<Boolean> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(
            true
        )
        val userId = coreDataAdapter.getDeviceUserId()
        val result = databaseRepository.deleteShareToken(userId, token)
        repo(result, "deleteShareToken")
    }

    suspend fun deleteTreeGroup(groupId: Int, userId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        // Unlike the other deletes, demo mode returns an error result here instead of reporting
        // success.
        if (coreDataAdapter.isInDemoMode()) return@withContext repo(
            Result.Error("not_available_in_demo"),
            "demo-mode"
        )
        repo(databaseRepository.deleteTreeGroup(groupId, userId), "deleteTreeGroup")
    }

    /**
     * This reads only the cache, with no demo-mode check and no switch to the IO dispatcher.
     */
    fun getActiveTreeIdForUser(userId: Int): Int? {
        return cacheRepository.getActiveTreeIdForUser(userId)
    }

}
