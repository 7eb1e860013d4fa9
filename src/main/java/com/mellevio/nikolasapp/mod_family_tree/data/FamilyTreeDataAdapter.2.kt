package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.ShareToken
import com.mellevio.nikolasapp.mod_family_tree.model.TransferToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyTreeDataAdapter {

    // Core adapter for device info and demo mode checks
    internal val coreDataAdapter = CoreDataAdapter()

    // Database repository
    internal val databaseRepository = FamilyTreeDBaseRepository()

    // Cache repository
    internal val cacheRepository = FamilyTreeCacheRepository()

    // =========================================================================
    // SHARING & TRANSFER
    // =========================================================================

    suspend fun createShareToken(treeId: Int, userId: Int, note: String): Result<ShareToken> =
        withContext(Dispatchers.IO) {
            // Unlike the deletes, sharing and transfer in demo mode report an error, which still
            // goes through repo under the "demo-mode" tag.
            if (coreDataAdapter.isInDemoMode()) return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
            // The repository takes userId before treeId, the reverse of this method's parameters.
            repo(databaseRepository.createShareToken(userId, treeId, note), "createShareToken")
        }

    suspend fun createTransferToken(treeId: Int, userId: Int): Result<TransferToken> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
            // Same reversed order here: userId first, then treeId.
            repo(databaseRepository.createTransferToken(userId, treeId), "createTransferToken")
        }

    suspend fun createTreeGroup(request: CreateTreeGroupRequest): Result<Int> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
            repo(databaseRepository.createTreeGroup(request), "createTreeGroup")
        }

    // =========================================================================
    // DELETE OPERATIONS
    // =========================================================================

    suspend fun deleteFamilyTree(treeId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // In demo mode nothing is deleted and no cache is touched, yet callers get success;
            // this path skips repo.
            if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(true)
            val result = databaseRepository.deleteFamilyTree(treeId)
            if (result is Result.Success) {
                // Caches are keyed by the device user, not by the tree's owner, and are dropped
                // only after the database delete succeeds, so a failed delete leaves cached data
                // in place.
                val userId = coreDataAdapter.getDeviceUserId()
                cacheRepository.invalidateTreeCacheForUser(userId)
                cacheRepository.clearActiveTreeIdForUser(userId)
            }
            repo(result, "deleteFamilyTree")
        }

    suspend fun deleteAllRelationships(creatorId: Int): Result<Int> =
        withContext(Dispatchers.IO) {
            // Demo mode reports zero rows removed.
            if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(0)
            repo(
                databaseRepository.deleteAllRelationships(creatorId)
                    .also { if (it is Result.Success) cacheRepository.clearRelationshipsCacheForCreator(creatorId) },
                "deleteAllRelationships"
            )
        }

    suspend fun deleteAllPersons(creatorId: Int): Result<Int> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(0)
            // Every person cache is cleared, not only this creator's, whereas relationships are
            // cleared per creator.
            repo(
                databaseRepository.deleteAllPersons(creatorId)
                    .also { if (it is Result.Success) cacheRepository.clearPersonsCaches() },
                "deleteAllPersons"
            )
        }

    suspend fun deleteAvatar(personId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(true)
            repo(databaseRepository.deleteAvatar(personId), "deleteAvatar")
        }

    /**
     * Delete a life event.
     */
    suspend fun deleteLifeEvent(
        lifeEventId: Int,
        personId: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(true)
        // The repository expects personId first, then the life event id.
        repo(databaseRepository.deleteLifeEvent(personId, lifeEventId), "deleteLifeEvent")
    }

    /**
     * Delete a document.
     */
    suspend fun deleteDocument(
        documentId: Int,
        personId: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(true)
        // The repository expects personId first, then the document id.
        repo(databaseRepository.deleteDocument(personId, documentId), "deleteDocument")
    }

    /**
     * Delete an external ID.
     */
    suspend fun deleteExternalId(
        externalIdId: Int,
        personId: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(true)
        // The repository expects personId first, then the external ID's id.
        repo(databaseRepository.deleteExternalId(personId, externalIdId), "deleteExternalId")
    }
}
