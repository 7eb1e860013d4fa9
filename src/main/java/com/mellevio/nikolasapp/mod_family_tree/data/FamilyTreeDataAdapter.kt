package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.AddTreeToGroupRequest
import com.mellevio.nikolasapp.mod_core.util.DiagnosticLayer
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.withDiagnostic
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Singleton entry point for family-tree data. Each operation goes to the demo repository when demo
 * mode is on and to the database repository otherwise, and it drops affected cache entries after
 * successful writes.
 */
class FamilyTreeDataAdapter private constructor(
    private val context: Context
) {

    private val debug: DebugLogger = DebugLogger.getInstance(context)
    private val coreDataAdapter: CoreDataAdapter = CoreDataAdapter.getInstance(context)
    private val demoRepository: FamilyTreeDemoRepository = FamilyTreeDemoRepository(debug)
    private val cacheRepository: FamilyTreeCacheRepository = FamilyTreeCacheRepository(debug)
    private val databaseRepository: FamilyTreeDBaseRepository = FamilyTreeDBaseRepository()

    /**
     * Tags a result with the REPOSITORY diagnostic layer and an operation name. Demo-mode refusals
     * use the name "demo-mode" instead of the operation's own name.
     */
    private fun <T> repo(result: Result<T>, op: String): Result<T> =
        result.withDiagnostic(DiagnosticLayer.REPOSITORY, op)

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
        languageOverride: String
    ): Result<ClaimShareResponse> = withContext(Dispatchers.IO) {
        // The user id is read before the demo check, so it is fetched even when the call is
        // refused.
        val userId = coreDataAdapter.getDeviceUserId()
        if (coreDataAdapter.isInDemoMode()) return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
        val result = databaseRepository.claimShareToken(targetClientId = 0, token, languageOverride)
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
        val result = databaseRepository.claimTransferToken(targetClientId = 0, token)
        if (result is Result.Success) {
            cacheRepository.invalidateTreeCacheForUser(userId)
        }
        repo(result, "claimTransferToken")
    }

    // ------------------------------
    // Persons
    // ------------------------------

    suspend fun createPerson(person: Person): Result<Int> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) {
                // The demo result is returned as is, without the REPOSITORY diagnostic tag.
                demoRepository.createDemoPerson(person)
            } else {
                repo(databaseRepository.createPerson(person), "createPerson")
            }
        }

    suspend fun addExternalId(
        personId: Int,
        idType: String,
        idValue: String,
        sourceUrl: String?
    ): Result<PersonExternalId> = withContext(Dispatchers.IO) {
        val clientId = coreDataAdapter.getDeviceUserId()
        repo(databaseRepository.addExternalId(personId, clientId, idType, idValue, sourceUrl), "addExternalId")
    }

    suspend fun createLifeEvent(lifeEvent: PersonLifeEvent): Result<PersonLifeEvent> =
        withContext(Dispatchers.IO) {
            val cid = coreDataAdapter.getDeviceUserId()
            repo(databaseRepository.createLifeEvent(lifeEvent, cid), "createLifeEvent")
        }

    suspend fun createDocument(document: PersonAttachment): Result<PersonAttachment> =
        withContext(Dispatchers.IO) {
            val cid = coreDataAdapter.getDeviceUserId()
            repo(databaseRepository.createDocument(document, cid), "createDocument")
        }

    // ------------------------------
    // Relationships
    // ------------------------------

    suspend fun createRelationship(relationship: Relationship): Result<Int> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) {
                demoRepository.createDemoRelationship(relationship)
            } else {
                repo(databaseRepository.createRelationship(relationship), "createRelationship")
            }
        }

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
}
