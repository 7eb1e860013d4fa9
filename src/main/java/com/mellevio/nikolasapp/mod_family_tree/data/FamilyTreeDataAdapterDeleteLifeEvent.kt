/*
 * Deletes a life event from the database by its id and, only after that delete succeeds, removes
 * it from the given person's cached life events.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Delete life event operation with demo mode support
 */
internal suspend fun FamilyTreeDataAdapter.deleteLifeEventOp(eventId: Int, personId: Int): Result<Boolean> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Life events not available in demo mode" }
        // In demo mode neither the database nor the cache is touched, and callers get an error
        // result.
        return repo(Result.Error("not_available_in_demo"), "demo-mode")
    }

    val result = databaseRepository.deleteLifeEvent(eventId)
    if (result is Result.Success) {
        cacheRepository.removeLifeEventFromCache(personId, eventId)
    }
    return repo(result, "deleteLifeEvent")
}
