/*
 * Reads a person's documents from the cache first and falls back to the database, caching a
 * successful database result for later calls; in demo mode it returns an empty list.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment

/**
 * Get documents for person with demo mode support
 */
internal suspend fun FamilyTreeDataAdapter.getDocumentsOp(personId: Int): Result<List<PersonAttachment>> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Documents not available in demo mode" }
        return Result.Success(emptyList())
    }

    val cachedDocuments = cacheRepository.getCachedDocuments(personId)
    // An empty cached list counts as a miss, so a person with no documents queries the database on
    // every call.
    if (cachedDocuments.isNotEmpty()) {
        return Result.Success(cachedDocuments)
    }

    val result = databaseRepository.getDocuments(personId)
    if (result is Result.Success) {
        cacheRepository.cacheDocuments(personId, result.data)
    }
    return repo(result, "getDocuments")
}
