/*
 * Reads a person's life events from the cache first and falls back to the database, caching a
 * successful database result for later calls; in demo mode it returns an empty list.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent

/**
 * Get life events for person with demo mode support
 */
internal suspend fun FamilyTreeDataAdapter.getLifeEventsOp(personId: Int): Result<List<PersonLifeEvent>> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Life events not available in demo mode" }
        return Result.Success(emptyList())
    }

    val cachedLifeEvents = cacheRepository.getCachedLifeEvents(personId)
    // An empty cached list counts as a miss, so a person with no life events queries the database
    // on every call.
    if (cachedLifeEvents.isNotEmpty()) {
        return Result.Success(cachedLifeEvents)
    }

    val result = databaseRepository.getLifeEvents(personId)
    if (result is Result.Success) {
        cacheRepository.cacheLifeEvents(personId, result.data)
    }
    return repo(result, "getLifeEvents")
}
