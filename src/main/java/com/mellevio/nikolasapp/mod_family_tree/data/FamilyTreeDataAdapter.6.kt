package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResult
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.ShareAccessList
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyTreeDataAdapter(
    private val coreDataAdapter: CoreDataAdapter,
    private val demoRepository: FamilyTreeDemoRepository,
    private val cacheRepository: FamilyTreeCacheRepository,
    private val databaseRepository: FamilyTreeDBaseRepository
) {

    /**
     * Retrieves the family trees in the trash.
     */
    suspend fun getTrashTrees(): Result<List<FamilyTreeInfo>> = withContext(Dispatchers.IO) {
        loadTrashTrees()
    }

    /**
     * Lists known sharing recipients for a tree, if available in the active backend mode.
     */
    suspend fun getShareRecipients(
        treeId: Int
    ): Result<ShareAccessList> = withContext(Dispatchers.IO) {
        // Demo mode reports success with an empty list instead of an error.
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(ShareAccessList())
        val currentUserId = coreDataAdapter.getDeviceUserId()
        repo(databaseRepository.getShareRecipients(currentUserId, treeId), "getShareRecipients")
    }

    /** Loads the history of a given tree. */
    suspend fun getTreeHistory(
        treeId: Int
    ): Result<String?> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(null)
        repo(databaseRepository.getTreeHistory(treeId), "getTreeHistory")
    }

    /** Loads all tree groups for a user. */
    suspend fun getTreeGroupsByUserId(
        userId: Int
    ): Result<List<TreeGroup>> = withContext(Dispatchers.IO) {
        loadTreeGroupsByUserId(userId)
    }

    /** Loads full details for one tree group. */
    suspend fun getTreeGroupById(
        groupId: Int,
        userId: Int
    ): Result<TreeGroupDetail> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) {
            return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
        }

        repo(databaseRepository.getTreeGroupById(groupId, userId), "getTreeGroupById")
    }

    /**
     * Imports a transferred tree.
     */
    suspend fun importTree(
        request: ImportTreeRequest
    ): Result<ImportTreeResult> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) {
            return@withContext Result.Error("error_unexpected")
        }
        repo(databaseRepository.importTree(request), "importTree")
    }

    /** Returns cached bookmark state for a person inside the current context: `true`, `false` or `null` if unknown. */
    fun isPersonBookmarkedHere(personId: Int, relationshipId: Int?): Boolean? {
        // A missing cache returns null ("unknown"), while a person absent from a loaded cache
        // counts as not bookmarked.
        val cachedBookmarks = cacheRepository.getBookmarkedPersons() ?: return null
        if (!cachedBookmarks.containsKey(personId)) return false
        val cachedRelId = cachedBookmarks[personId]
        // This is true only when the cached relationship matches exactly, so a null relationship
        // matches only a person bookmarked with a null relationship.
        return cachedRelId == relationshipId
    }

    suspend fun loadPersonBookmarks(): Result<List<PersonBookmarkDto>> = withContext(Dispatchers.IO) {
        // Clearing the caches in demo mode makes isPersonBookmarkedHere answer false rather than
        // null.
        if (coreDataAdapter.isInDemoMode()) {
            cacheRepository.setBookmarkedPersons(emptyMap())
            cacheRepository.setTreesWithBookmarks(emptySet())
            return@withContext Result.Success(emptyList())
        }
        val result = databaseRepository.getPersonBookmarks()
        // The caches are replaced only on success, so a failed load leaves the previous bookmark
        // state in place.
        if (result is Result.Success) {
            // Keyed by person, so if several bookmarks share a personId, only the last one's
            // relationship is kept.
            cacheRepository.setBookmarkedPersons(
                result.data.associate { it.personId to it.relationshipId }
            )
            cacheRepository.setTreesWithBookmarks(
                result.data.map { it.creatorId }.toSet()
            )
        }
        repo(result, "loadPersonBookmarks")
    }

    /** Permanently deletes a person and purges related cache entries. */
    suspend fun permanentDeletePerson(personId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        // Demo mode deletes from the demo repository and leaves the cache untouched.
        if (coreDataAdapter.isInDemoMode()) {
            demoRepository.deletePerson(personId)
            return@withContext Result.Success(true)
        }

        val result = databaseRepository.permanentDeletePerson(personId)
        // The cache is purged only after the database delete succeeds, so a failure keeps the
        // cached entries.
        if (result is Result.Success) {
            cacheRepository.removePersonFromCache(personId)
        }
        repo(result, "permanentDeletePerson")
    }

}
