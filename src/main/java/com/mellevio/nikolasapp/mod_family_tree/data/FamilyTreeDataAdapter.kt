package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import android.util.Log
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.AddTreeToGroupRequest
import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResult
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.model.TreesLoadResult
import com.mellevio.nikolasapp.mod_core.model.UpdateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.util.DiagnosticLayer
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.withDiagnostic
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.ShareAccessList
import com.mellevio.nikolasapp.mod_family_tree.model.ShareToken
import com.mellevio.nikolasapp.mod_family_tree.model.TransferToken
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Pair
import java.time.LocalDate
import java.util.HashMap

/**
 * Singleton entry point for family-tree data. Each operation goes to the demo repository when demo
 * mode is on and to the database repository otherwise, and it drops affected cache entries after
 * successful writes.
 */
/**
 * FamilyTreeDataAdapter — Single public access gate for the Family Tree module.
 *
 * Delegates all calls to the appropriate repository:
 * - **Demo mode**: [FamilyTreeDemoRepository].
 * - **Production**: [FamilyTreeDBaseRepository], with the cache kept in step
 *   through [FamilyTreeCacheRepository] so callers never touch the cache layer.
 *
 * ## Demo mode interception
 *
 * [CoreDataAdapter] is consulted on every call in this class to determine
 * whether the operation should serve demo data or production data.
 *
 * @property context Application context for adapter initialisation.
 */
class FamilyTreeDataAdapter private constructor(
    private val context: Context
) {

    /** Debug logger for this adapter. */
    internal val debug = DebugLogger(FamilyTreeDataAdapter::class)

    /** Core data adapter for session and demo mode detection. */
    internal val coreDataAdapter: CoreDataAdapter =
        CoreDataAdapter.getInstance(context)

    /** Repository for demo mode data. */
    internal val demoRepository: FamilyTreeDemoRepository =
        FamilyTreeDemoRepository.getInstance(context)

    /** Repository for in-memory cache operations and cache invalidation. */
    internal val cacheRepository: FamilyTreeCacheRepository =
        FamilyTreeCacheRepository.getInstance(context)

    /** Repository for database operations. */
    internal val databaseRepository: FamilyTreeDBaseRepository =
        FamilyTreeDBaseRepository.getInstance(context)

    /**
     * Tags a result with the REPOSITORY diagnostic layer and an operation name. Demo-mode refusals
     * use the name "demo-mode" instead of the operation's own name.
     */
    internal fun <T> repo(result: Result<T>, op: String): Result<T> =
        result.withDiagnostic(DiagnosticLayer.REPOSITORY, op)

    private fun <T> Result<T>.repo(op: String): Result<T> = repo(this, op)

    companion object {
        // Volatile lets the unlocked first read in getInstance see an instance published by
        // another thread.
        @Volatile
        private var instance: FamilyTreeDataAdapter? = null

        fun getInstance(context: Context): FamilyTreeDataAdapter {
            return instance ?: synchronized(this) {
                // Checked again inside the lock so two threads racing past the first check cannot
                // each create an adapter.
                instance ?: run {
                    // The application context is kept because this singleton outlives any Activity
                    // that might be passed in.
                    val created = FamilyTreeDataAdapter(context.applicationContext)
                    instance = created
                    created
                }
            }
        }
    }

    // ------------------------------
    // Family Tree Operations
    // ------------------------------

    suspend fun createFamilyTree(treeData: HashMap<String, Any>): Result<Int> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) {
            // Demo results skip both the cache invalidation and the diagnostic tag.
            return@withContext Result.Success(demoRepository.createDemoFamilyTree(treeData))
        }

        val result = databaseRepository.createFamilyTree(treeData)

        if (result is Result.Success) {
            // The cache is cleared only when "user_id" holds an Int. A String or Long value yields
            // null here, so the user's tree cache stays as it was.
            val userId = treeData["user_id"] as? Int
            if (userId != null) {
                cacheRepository.invalidateTreeCacheForUser(userId)
            }
        }
        repo(result, "createFamilyTree")
    }

    /**
     * Checks whether a matching tree already exists.
     */
    suspend fun checkForDuplicateTree(
        userId: String,
        treeName: String
    ): Result<FamilyTreeDBaseRepository.DuplicateCheckResult> = withContext(Dispatchers.IO) {
        databaseRepository.checkForDuplicateTree(userId, treeName)
    }

    // ------------------------------
    // Trees & Groups
    // ------------------------------

    /** Adds a tree to a group; not available in demo mode. */
    suspend fun addTreeToGroup(
        groupId: Int,
        request: AddTreeToGroupRequest
    ): Result<Int> = withContext(Dispatchers.IO) {
        // Callers can recognise the "not_available_in_demo" error key, which is shared by every
        // operation that is blocked in demo mode.
        if (coreDataAdapter.isInDemoMode()) return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
        repo(databaseRepository.addTreeToGroup(groupId, request), "addTreeToGroup")
    }

    // ------------------------------
    // Claim / Transfer
    // ------------------------------

    suspend fun claimShareToken(
        token: String,
        languageOverride: String?
    ): Result<ClaimShareResponse> = withContext(Dispatchers.IO) {
        // The user id is read before the demo check, so it is fetched even when the call is
        // refused.
        val userId = coreDataAdapter.getDeviceUserId()
        if (coreDataAdapter.isInDemoMode()) return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
        val result = databaseRepository.claimShareToken(token, userId, languageOverride)
        // The user's tree cache is dropped only after a successful claim. A failed claim leaves
        // the cache untouched.
        if (result is Result.Success) {
            cacheRepository.invalidateTreeCacheForUser(userId)
        }
        repo(result, "claimShareToken")
    }

    suspend fun claimTransferToken(
        token: String
    ): Result<ClaimTransferResponse> = withContext(Dispatchers.IO) {
        val userId = coreDataAdapter.getDeviceUserId()
        if (coreDataAdapter.isInDemoMode()) return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
        val result = databaseRepository.claimTransferToken(userId, token)
        if (result is Result.Success) {
            cacheRepository.invalidateTreeCacheForUser(userId)
        }
        repo(result, "claimTransferToken")
    }

    // ------------------------------
    // Persons
    // ------------------------------

    // ------------------------------
    // Relationships
    // ------------------------------

    // ------------------------------
    // Cache management
    // ------------------------------

    fun clearActiveTreeIdForUser(userId: Int) {
        cacheRepository.clearActiveTreeIdForUser(userId)
    }

    fun clearAllCaches() {
        cacheRepository.clearAllCaches()
    }

    fun clearDBImportCaches() {
        cacheRepository.clearDBImportCaches()
    }

    fun clearFocusedPersonIdForTree(treeId: Int) {
        cacheRepository.clearFocusedPersonIdForTree(treeId)
    }

    fun clearPersonsCacheForCreator(creatorId: Int) {
        cacheRepository.clearPersonsCacheForCreator(creatorId)
    }

    fun clearRelationshipsCacheForCreator(creatorId: Int) {
        cacheRepository.clearRelationshipsCacheForCreator(creatorId)
    }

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
    ): Result<Boolean> = withContext(Dispatchers.IO) { deleteLifeEventOp(lifeEventId, personId) }

    /**
     * Delete a document.
     */
    suspend fun deleteDocument(
        documentId: Int,
        personId: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) { deleteDocumentOp(documentId, personId) }

    /**
     * Delete an external ID.
     */
    suspend fun deleteExternalId(
        externalIdId: Int,
        personId: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) { deleteExternalIdOp(externalIdId, personId) }

// Sits between the app and its data sources, switching between demo data, the cache and the database.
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
        // The import preview's relationships stand in the cache only.
        if (coreDataAdapter.isInImportMode()) {
            return@withContext cacheRepository.getCachedRelationshipsForPerson(personId).firstOrNull()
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

// Suspending lookups and cache-backed fetches for relationships, persons, trees, documents
// and external ids.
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

    suspend fun getDeathEventsForTree(creatorId: Int): Result<Map<Int, Pair<LocalDate?, *>>> {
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
    fun getCachedDeathEventsOnly(treeId: Int): Map<Int, Pair<LocalDate?, *>> {
        return cacheRepository.getCachedTreeDeathEvents(treeId) ?: emptyMap()
    }

    suspend fun getExternalIds(personId: Int): Result<List<PersonExternalId>> = withContext(Dispatchers.IO) {
        getExternalIdsOp(personId)
    }

    suspend fun getDocuments(personId: Int): Result<List<PersonAttachment>> = withContext(Dispatchers.IO) {
        getDocumentsOp(personId)
    }

// Loads life events, persons and relationships, using the caches first and the repositories after that.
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
            // Outside demo and import mode the display is built by the database repository,
            // bypassing the cache; the import preview's persons stand in the cache only.
            if (coreDataAdapter.isInDemoMode() || coreDataAdapter.isInImportMode()) {
                // The relationship lookup runs only after the person is found.
                val person: Person = (if (coreDataAdapter.isInDemoMode()) demoRepository.getPersonById(personId)
                    else cacheRepository.getPersonById(personId)) ?: return@withContext null
                val relationship = getActiveRelationship(personId, date)
                val personData = relationship?.getDataForPerson(personId)
                // Names and enums from the relationship active on the date override the birth
                // values, and lastName falls back to "" so it is never null.
                return@withContext PersonDisplay(
                    person = person,
                    currentFirstName = personData?.firstName ?: person.birthFirstName,
                    currentLastName = personData?.lastName ?: person.birthLastName ?: "",
                    currentNickname = personData?.nickname ?: person.birthNickname,
                    currentConfession = personData?.confessionEnum?.name ?: person.confessionEnum.name,
                    currentNationality = personData?.nationalityEnum?.name ?: person.nationalityEnum.name,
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
        withContext(Dispatchers.IO) { getLifeEventsOp(personId) }

    suspend fun getLifeEventsForTree(treeId: Int): Result<List<PersonLifeEvent>> =
        withContext(Dispatchers.IO) { getLifeEventsForTreeOp(treeId) }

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

// Handles tree and person changes such as deleting, restoring, sharing, bookmarking and
// focusing, and forwards their results through repo(result, tag).
    //#region ============ OTHER METHODS ============
    //#region  ============ Tree ============
            suspend fun softDeletePerson(personId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
            // In demo mode the person is removed only from the demo repository. Success is
            // returned directly, without going through repo() or touching the cache.
            if (coreDataAdapter.isInDemoMode()) {
                demoRepository.deletePerson(personId)
                return@withContext Result.Success(true)
            }

            val result = databaseRepository.softDeletePerson(personId)

            // The person is evicted from the cache only after the database delete succeeds, so a
            // failed delete leaves cached data as it was.
            if (result is Result.Success) {
                cacheRepository.removePersonFromCache(personId)
            }

            repo(result, "softDeletePerson")
        }

        /**
         * Sets the focused person ID for a specific tree.
         *
         * @param treeId The tree ID
         * @param personId The person ID to focus on
         * @param userId The user ID for cache keying
         * @param rootGroupId Optional root group ID
         */
        fun setFocusedPersonForTree(treeId: Int, personId: Int, userId: Int, rootGroupId : Int?) {
            debug.log(1) {
                "setFocusedPersonForTree: treeId=$treeId, personId=$personId, userId=$userId, rootGroupId=$rootGroupId"
            }
            // The flag is false in demo mode and true otherwise. The same rule applies to the
            // direct line mode and active tree setters below.
            cacheRepository.setFocusedPersonIdForTree(treeId, personId, userId, !coreDataAdapter.isInDemoMode(), rootGroupId)
        }

        /**
         * Sets the direct line mode for a specific tree.
         * @param treeId The tree ID
         * @param mode The direct line mode
         */
        fun setDirectLineModeForTree(treeId: Int, mode: String) {
            cacheRepository.setDirectLineModeForTree(treeId, mode, !coreDataAdapter.isInDemoMode())
        }

        /**
         * Sets the active tree ID for a specific user.
         *
         * @param activeTreeId The tree ID to set as active
         * @param deviceUserId The user ID
         */
        fun setActiveTreeIdForUser(activeTreeId: Int, deviceUserId: Int) {
            cacheRepository.setActiveTreeIdForUser(deviceUserId, activeTreeId, !coreDataAdapter.isInDemoMode())
        }

    /**
     * Restores a trashed tree.
     *
     * @param treeId The tree to restore
     * @return Result containing Boolean (true if successful)
     */
    suspend fun restoreTree(treeId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
            // The device user id is read first and keys the cache invalidation after a successful
            // restore.
            val deviceUserId = coreDataAdapter.getDeviceUserId()

            if (coreDataAdapter.isInDemoMode()) {
                // Demo mode reports an error tagged "demo-mode" rather than "restoreTree", so the
                // demo refusals of all methods share one tag.
                return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
            }

            val result = databaseRepository.restoreTree(treeId)
            // The user's whole tree cache is dropped, not a single entry, because a restored tree
            // can change that user's tree list.
            if (result is Result.Success) {
                cacheRepository.invalidateTreeCacheForUser(deviceUserId)
            }
            repo(result, "restoreTree")
        }
    //#endregion
    //#region  ============ People ============
        // ============ People Methods ============

            /**
             * Restores a soft-deleted person.
             *
             * @param personId The person to restore
             * @return Result indicating success or failure
             */
            suspend fun restorePerson(personId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
                if (coreDataAdapter.isInDemoMode()) {
                    return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
                }

                // The result goes straight to repo() with no cache step.
                val result = databaseRepository.restorePerson(personId)
                repo(result, "restorePerson")
            }
    //#endregion
    //#region  ============ Connect ============
        // ============ Connect Methods ============

            /**
             * Revokes a user's access by access ID.
             *
             * @param accessId The access ID to revoke
             * @return Result indicating success or failure
             */
            suspend fun revokeShare(accessId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
                val deviceUserId = coreDataAdapter.getDeviceUserId()

                if (coreDataAdapter.isInDemoMode()) {
                    return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
                }

                // Both the device user id and the access id are passed, so the revoke is done on
                // behalf of this device's user.
                val result = databaseRepository.revokeShare(deviceUserId, accessId)

                // On success, invalidate tree cache
                if (result is Result.Success) {
                    cacheRepository.invalidateTreeCacheForUser(deviceUserId)
                }

                repo(result, "revokeShare")
            }


    //#endregion
    //#region  ============ Bookmarks ============
        // ============ Bookmark Methods ============

            /**
             * Bookmarks or removes bookmark from a person.
             *
             * @param personId The person to bookmark/unbookmark
             * @param relationshipId Optional relationship ID
             * @param bookmarked True to bookmark, false to remove bookmark
             * @return Result containing the new bookmark state
             */
            suspend fun setPersonBookmarked(
                personId: Int,
                relationshipId: Int?,
                bookmarked: Boolean
            ): Result<Boolean> = withContext(Dispatchers.IO) {
                if (coreDataAdapter.isInDemoMode()) {
                    // Demo mode always reports the state as not bookmarked, whatever was
                    // requested.
                    return@withContext Result.Success(false)
                }

                val result = databaseRepository.setPersonBookmark(personId, relationshipId, bookmarked)

                if (result is Result.Success) {
                    // The cache stores the state returned by the database, not the requested flag,
                    // so the two stay in step.
                    cacheRepository.setPersonBookmarked(personId, relationshipId, result.data)
                }

                repo(result, "setPersonBookmarked")
            }

            /**
             * Checks if a tree has any bookmarked people.
             *
             * @param treeId The tree ID to check
             * @return True if the tree has bookmarks
             */
            fun treeHasBookmarks(treeId: Int): Boolean {
                // This reads only the cache and does not switch to the IO dispatcher, so it
                // reflects whatever the cache holds right now.
                return cacheRepository.getTreesWithBookmarks().contains(treeId)
            }
    //#endregion

    /**
     * Permanently deletes a tree entry.
     *
     * @param treeId The tree ID to permanently delete
     * @return Result containing Boolean (true if successful)
     */
            suspend fun permanentDeleteTreeEntry(treeId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
            val deviceUserId = coreDataAdapter.getDeviceUserId()

            if (coreDataAdapter.isInDemoMode()) {
                // Unlike restore and revoke, demo mode reports success here without deleting
                // anything.
                return@withContext Result.Success(true) // Demo mode: no-op
            }

            val result = databaseRepository.permanentDeleteTreeEntry(treeId)

            // On success, invalidate tree cache
            if (result is Result.Success) {
                // On success, the user's tree cache is invalidated the same way as after restore
                // and revoke.
                cacheRepository.invalidateTreeCacheForUser(deviceUserId)
            }

            repo(result, "permanentDeleteTreeEntry")
        }

    /**
     * Removes a tree from a group.
     *
     * @param groupId The group ID
     * @param treeMembershipId The tree membership ID
     * @param userId The user ID
     * @return Result indicating success or failure
     */
    suspend fun removeTreeFromGroup(
        groupId: Int,
        treeMembershipId: Int,
        userId: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) {
            return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
        }

            val result = databaseRepository.removeTreeFromGroup(groupId, treeMembershipId, userId)

        repo(result, "removeTreeFromGroup")
    }

    // ═════════════════════════════════════════════════════════════════════════
    // DATA ENTRY
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Updates an existing person in production mode, or the demo
     * repository's in-memory state in demo mode.
     *
     * In production mode, a successful update is also applied to the cached
     * person entry.
     *
     * @param person The [Person] to update.
     * @return [Result.Success] with `true` on success, or [Result.Error].
     */
    suspend fun updatePerson(
        person: Person
    ): Result<Boolean> = withContext(Dispatchers.IO) {
            // In demo mode the repository call's outcome is not checked, so the result is always
            // Success(true), even if the person is not held in demo state.
            if (coreDataAdapter.isInDemoMode()) {
                demoRepository.updatePerson(person)
                return@withContext Result.Success(true)
            }

            // The `.repo` tag is applied to the result of the whole `when`, so success and error
            // results both pass through it.
            when (val result = databaseRepository.updatePerson(person)) {
                is Result.Success -> {
                    // The cache is changed only after the database write succeeds, so a failed
                    // update never leaves a cached person that the database does not hold.
                    cacheRepository.updatePersonInCache(person)
                    result
                }
                else -> result
            }.repo("updatePerson")
        }

    /**
     * Updates an existing relationship in production mode, or the demo
     * repository's in-memory state in demo mode.
     *
     * In production mode, a successful update is also applied to the cached
     * relationship entry.
     *
     * @param relationship The [Relationship] to update.
     * @return [Result.Success] with `true` on success, or [Result.Error].
     */
    suspend fun updateRelationship(
        relationship: Relationship
    ): Result<Boolean> = withContext(Dispatchers.IO) {
            // The demo branch always answers Success(true), whatever the demo repository did with
            // the relationship.
            if (coreDataAdapter.isInDemoMode()) {
                demoRepository.updateRelationship(relationship)
                return@withContext Result.Success(true)
            }

            when (val result = databaseRepository.updateRelationship(relationship)) {
                is Result.Success -> {
                    // As with persons, the cached relationship changes only after a successful
                    // database write.
                    cacheRepository.updateRelationshipInCache(relationship)
                    result
                }
                else -> result
            }.repo("updateRelationship")
        }

    /**
     * Persists the recipient-visible note stored against a share acceptance.
     *
     * No-op in demo mode.
     *
     * @param token Share token linked to the recipient's share row.
     * @param accessId Access-grant identifier to update.
     * @param note New recipient-visible note value.
     * @return [Result.Success] with `true`.
     */
    suspend fun updateShareNote(
        token: String?,
        accessId: Int?,
        note: String?
    ): Result<Boolean> = withContext(Dispatchers.IO) {
            // Demo mode writes nothing and still reports success, so callers cannot tell that the
            // note was dropped.
            if (coreDataAdapter.isInDemoMode()) {
                return@withContext Result.Success(true)
            }

            // The user is taken from the device session rather than from the caller, so a note is
            // always written for the current device user.
            val deviceUserId = coreDataAdapter.getDeviceUserId()

            databaseRepository.updateShareNote(
                userId = deviceUserId,
                token = token,
                accessId = accessId,
                note = note
            ).repo("updateShareNote")
        }

    /**
     * Updates the per-recipient tree-language override of a shared tree.
     *
     * No-op in demo mode. On success, the tree cache of [userId] is invalidated.
     *
     * @param userId User whose shared-tree access is updated.
     * @param treeId Tree being overridden.
     * @param languageOverride Language code or `null`.
     * @return [Result.Success] with `true`.
     */
    suspend fun updateSharedTreeAccess(
        userId: Int,
        treeId: Int,
        languageOverride: String?
    ): Result<Boolean> = withContext(Dispatchers.IO) {
            // Demo mode skips both the write and the cache invalidation but still reports success.
            if (coreDataAdapter.isInDemoMode()) {
                return@withContext Result.Success(true)
            }

            when (val result =
                databaseRepository.updateSharedTreeAccess(userId, treeId, languageOverride)) {
                is Result.Success -> {
                    // The cache cleared is that of the userId argument, which need not be the
                    // device user.
                    cacheRepository.invalidateTreeCacheForUser(userId)
                    result
                }

                else -> result
            }.repo("updateSharedTreeAccess")
        }

    /**
     * Updates a family tree with the given field values.
     *
     * No-op in demo mode. In production mode, the tree id is added to a copy
     * of [treeData] as `tree_id`, and on success the tree cache of the
     * current device user is invalidated.
     *
     * @param treeId Tree to update.
     * @param treeData Field values to persist.
     * @return [Result.Success] with `true` on success, or [Result.Error].
     */
    suspend fun updateFamilyTree(
        treeId: Int,
        treeData: HashMap<String, Any>
    ): Result<Boolean> = withContext(Dispatchers.IO) {
            // As in the other demo no-ops, success is reported though nothing is stored.
            if (coreDataAdapter.isInDemoMode()) {
                return@withContext Result.Success(true)
            }

            // The copy leaves the caller's map unchanged; any `tree_id` key the caller already put
            // in it is overwritten by the parameter.
            val payload = HashMap(treeData)
            payload["tree_id"] = treeId

            when (val result = databaseRepository.updateFamilyTree(payload)) {
                is Result.Success -> {
                    // Only the device user's tree cache is cleared here, and only after a
                    // successful write; a failed update leaves the cache untouched.
                    val deviceUserId = coreDataAdapter.getDeviceUserId()
                    cacheRepository.invalidateTreeCacheForUser(deviceUserId)
                    result
                }
                else -> result
            }.repo("updateFamilyTree")
        }
    // ═════════════════════════════════════════════════════════════════════════
    // TREE GROUP
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Updates a tree group in the database.
     *
     * **Demo mode:** No action taken — returns a fixed
     * [Result.Error] (`"not_available_in_demo"`). Tree group management is not
     * supported in demo mode.
     *
     * @param request [UpdateTreeGroupRequest] carrying all group fields to persist.
     * @return [Result.Success] with [TreeGroupDetail] on success, [Result.Error] on failure.
     */
    suspend fun updateTreeGroup(
        request: UpdateTreeGroupRequest
    ): Result<TreeGroupDetail> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) {
            // Unlike the other updates, demo mode answers with an Error here, and that error still
            // passes through `.repo` under the "demo-mode" tag.
            return@withContext Result.Error("not_available_in_demo").repo("demo-mode")
        }

        databaseRepository.updateTreeGroup(request).repo("updateTreeGroup")
    }
}
