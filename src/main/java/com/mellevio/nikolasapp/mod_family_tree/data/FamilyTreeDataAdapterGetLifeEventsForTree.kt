/*
 * Returns the life events of a whole tree keyed by its creator id, from the tree cache when
 * present, otherwise from the database, caching a successful load.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent

/**
 * Get life events for tree, served from cache when available
 */
internal suspend fun FamilyTreeDataAdapter.getLifeEventsForTreeOp(
    creatorId: Int
): Result<List<PersonLifeEvent>> {
    return try {
        // 1. Try cache first
        val cachedEvents = cacheRepository.getCachedTreeLifeEvents(creatorId)

        // Unlike the per-person reads, only null counts as a miss, so a cached empty list is
        // returned without a database call.
        if (cachedEvents != null) {
            debug.log(2) { "Life events from cache: " + cachedEvents.size }
            return Result.Success(cachedEvents)
        }

        // 2. Load from database
        debug.log(2) { "Loading life events from server..." }
        val result = databaseRepository.getLifeEventsForTree(creatorId)

        // 3. Cache result on success
        if (result is Result.Success) {
            cacheRepository.cacheTreeLifeEvents(creatorId, result.data)
        }

        return repo(result, "getLifeEventsForTree")

    } catch (e: Exception) {
        // Any exception from the cache or database calls is logged and turned into a generic error
        // result instead of being thrown to the caller.
        debug.error("Error in getLifeEventsForTree", e)
        return repo(Result.Error("error_unknown"), "exception")
    }
}
