/*
 * Deletes an external ID from the database by its id and, only after that delete succeeds, removes
 * it from the given person's cached external IDs.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Delete external ID operation with demo mode support
 */
internal suspend fun FamilyTreeDataAdapter.deleteExternalIdOp(externalId: Int, personId: Int): Result<Boolean> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "External IDs not available in demo mode" }
        // In demo mode neither the database nor the cache is touched, and callers get an error
        // result.
        return repo(Result.Error("not_available_in_demo"), "demo-mode")
    }

    val result = databaseRepository.deleteExternalId(externalId)
    if (result is Result.Success) {
        cacheRepository.removeExternalIdFromCache(personId, externalId)
    }
    return repo(result, "deleteExternalId")
}
