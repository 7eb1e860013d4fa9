package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Handles tree and person changes such as deleting, restoring, sharing, bookmarking and
// focusing, and forwards their results through repo(result, tag).
class FamilyTreeDataAdapter(
    private val debug: DebugLogger,
    private val coreDataAdapter: CoreDataAdapter,
    private val demoRepository: FamilyTreeDemoRepository,
    private val databaseRepository: FamilyTreeDBaseRepository,
    private val cacheRepository: FamilyTreeCacheRepository
) {
    //#region ============ OTHER METHODS ============
    //#region  ============ Tree ============
            suspend fun softDeletePerson(personId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
            // In demo mode the person is removed only from the demo repository. Success is
            // returned directly, without going through repo() or touching the cache.
            if (coreDataAdapter.isInDemoMode) {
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
            cacheRepository.setFocusedPersonIdForTree(treeId, personId, userId, !coreDataAdapter.isInDemoMode, rootGroupId)
        }

        /**
         * Sets the direct line mode for a specific tree.
         * @param treeId The tree ID
         * @param mode The direct line mode
         */
        fun setDirectLineModeForTree(treeId: Int, mode: String) {
            cacheRepository.setDirectLineModeForTree(treeId, mode, !coreDataAdapter.isInDemoMode)
        }

        /**
         * Sets the active tree ID for a specific user.
         *
         * @param activeTreeId The tree ID to set as active
         * @param deviceUserId The user ID
         */
        fun setActiveTreeIdForUser(activeTreeId: Int, deviceUserId: Int) {
            cacheRepository.setActiveTreeIdForUser(activeTreeId, deviceUserId, !coreDataAdapter.isInDemoMode)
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

            if (coreDataAdapter.isInDemoMode) {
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
                if (coreDataAdapter.isInDemoMode) {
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

                if (coreDataAdapter.isInDemoMode) {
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
                if (coreDataAdapter.isInDemoMode) {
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

            if (coreDataAdapter.isInDemoMode) {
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
        if (coreDataAdapter.isInDemoMode) {
            return@withContext repo(Result.Error("not_available_in_demo"), "demo-mode")
        }

            val result = databaseRepository.removeTreeFromGroup(groupId, treeMembershipId, userId)

        repo(result, "removeTreeFromGroup")
    }
}
