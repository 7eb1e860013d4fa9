package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.UpdateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
class FamilyTreeDataAdapter private constructor(private val context: Context) {

    /** Debug logger for this adapter. */
    private val debug = DebugLogger(FamilyTreeDataAdapter::class)

    /** Core data adapter for session and demo mode detection. */
    private val coreDataAdapter: CoreDataAdapter =
        CoreDataAdapter.getInstance(context)

    /** Repository for demo mode data. */
    private val demoRepository: FamilyTreeDemoRepository =
        FamilyTreeDemoRepository.getInstance(context)

    /** Repository for in-memory cache operations and cache invalidation. */
    private val cacheRepository: FamilyTreeCacheRepository =
        FamilyTreeCacheRepository.getInstance(context)

    /** Repository for database operations. */
    private val databaseRepository: FamilyTreeDBaseRepository =
        FamilyTreeDBaseRepository.getInstance(context)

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
        token: String,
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
                shareNote = note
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
     * Updates an existing document attachment in production mode, or the
     * demo repository's in-memory state in demo mode.
     *
     * @param attachment The [PersonAttachment] to update.
     * @return [Result.Success] with the updated [PersonAttachment] on success,
     *   or [Result.Error].
     */
    suspend fun updateDocument(
        attachment: PersonAttachment
    ): Result<PersonAttachment> = withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) {
                // A null from the demo repository means no document matched, and it becomes an
                // Error; demo results skip the `.repo` tag.
                return@withContext demoRepository.updateDocument(attachment)
                    ?.let { updated -> Result.Success(updated) }
                    ?: Result.Error("Document not found")
            }

            // No cache step follows a document update in this path.
            databaseRepository.updateDocument(attachment).repo("updateDocument")
        }
    /**
     * Updates an existing life event in production mode, or the demo
     * repository's in-memory state in demo mode.
     *
     * @param event The [PersonLifeEvent] to update.
     * @return [Result.Success] with the updated [PersonLifeEvent] on success,
     *   or [Result.Error].
     */
    suspend fun updateLifeEvent(
        event: PersonLifeEvent
    ): Result<PersonLifeEvent> = withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) {
                // A null from the demo repository becomes an Error, as for documents.
                return@withContext demoRepository.updateLifeEvent(event)
                    ?.let { updated -> Result.Success(updated) }
                    ?: Result.Error("Life event not found")
            }

            databaseRepository.updateLifeEvent(event).repo("updateLifeEvent")
        }
    /**
     * Updates an existing external identifier in production mode, or the
     * demo repository's in-memory state in demo mode.
     *
     * @param id Identifier of the external ID row.
     * @param personId Person the external ID belongs to.
     * @param externalSystem External system name.
     * @param externalId Identifier in the external system.
     * @param notes Free-text notes.
     * @return [Result.Success] with the updated [PersonExternalId] on success,
     *   or [Result.Error].
     */
    suspend fun updateExternalId(
            id: Int,
        personId: Int,
        externalSystem: String?,
        externalId: String?,
        notes: String?
    ): Result<PersonExternalId> = withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) {
                // The demo repository signals a missing row with null, which is mapped to an Error
                // here.
                return@withContext demoRepository.updateExternalId(
                    id,
                    personId,
                    externalSystem,
                    externalId,
                    notes
                )
                    ?.let { updated -> Result.Success(updated) }
                    ?: Result.Error("External ID not found")
            }

            databaseRepository.updateExternalId(
                id,
                personId,
                externalSystem,
                externalId,
                notes
            ).repo("updateExternalId")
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

    // ═════════════════════════════════════════════════════════════════════════
    // COMPANION
    // ═════════════════════════════════════════════════════════════════════════

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var instance: FamilyTreeDataAdapter? = null

        fun getInstance(context: Context): FamilyTreeDataAdapter =
            instance ?: synchronized(this) {
                // The singleton holds only the application context, so it lives as long as the
                // process and never keeps a caller's Activity or other short-lived context alive.
                // The second null check inside the lock stops two threads that both saw null from
                // creating two adapters.
                instance ?: FamilyTreeDataAdapter(context.applicationContext)
                    .also { instance = it }
            }
    }
}
