/*
 * Adds an external ID for a person through the database, refusing in demo mode, and mirrors each
 * successful write into that person's cache.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId

suspend fun FamilyTreeDataAdapter.addExternalId(
    personId: Int,
    params: String,
    url: String,
    description: String?
): Result<PersonExternalId> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "External IDs not available in demo mode" }
        return repo(Result.Error("not_available_in_demo"), "demo-mode")
    }

    val result = databaseRepository.addExternalId(personId, params, url, description)
    // A failed write returns its error unchanged and leaves the cache alone.
    if (result is Result.Success) {
        cacheRepository.addExternalIdToCache(personId, result.data)
    }
    return repo(result, "addExternalId")
}
