/*
 * Writes an edited life event to the database and copies the stored result into the cache only on
 * success; in demo mode it returns an error instead.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent

suspend fun FamilyTreeDataAdapter.updateLifeEvent(event: PersonLifeEvent): Result<PersonLifeEvent> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Life events not available in demo mode" }
        return repo<PersonLifeEvent>(Result.Error("not_available_in_demo"), "demo-mode")
    }
    val r = databaseRepository.updateLifeEvent(event)
    // A failed write leaves the cache untouched.
    if (r is Result.Success) {
        cacheRepository.updateLifeEventInCache(r.data)
    }
    return repo(r, "updateLifeEvent")
}
