/*
 * Updates an external id record in the database, then refreshes the cached copy stored under the
 * given person; in demo mode it returns an error and writes nothing.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId

suspend fun FamilyTreeDataAdapter.updateExternalId(
    id: Int,
    params: String,
    url: String,
    description: String,
    personId: Int
): Result<PersonExternalId> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "External IDs not available in demo mode" }
        return repo<PersonExternalId>(Result.Error("not_available_in_demo"), "demo-mode")
    }
    // personId is not sent to the database; it is used only to place the update in the cache.
    val r = databaseRepository.updateExternalId(
        id,
        params,
        url,
        description
    )
    if (r is Result.Success) {
        cacheRepository.updateExternalIdInCache(
            personId,
            r.data
        )
    }
    return repo(r, "updateExternalId")
}
