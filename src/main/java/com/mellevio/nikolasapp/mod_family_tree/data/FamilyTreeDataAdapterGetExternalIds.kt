/*
 * Reads a person's external IDs from the cache first and falls back to the database, storing a
 * successful database result in the cache; in demo mode it returns an empty list.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId

/**
 * Get external IDs for person with demo mode support
 */
internal suspend fun FamilyTreeDataAdapter.getExternalIdsOp(personId: Int): Result<List<PersonExternalId>> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "External IDs not available in demo mode" }
        return Result.Success(emptyList())
    }

    val cachedExternalIds = cacheRepository.getCachedExternalIds(personId)
    // An empty cached list counts as a miss, so a person with no external IDs queries the database
    // on every call.
    if (cachedExternalIds.isNotEmpty()) {
        return Result.Success(cachedExternalIds)
    }

    val result = databaseRepository.getExternalIds(personId)
    if (result is Result.Success) {
        cacheRepository.updateExternalIdsCache(personId, result.data)
    }
    return repo(result, "getExternalIds")
}
