/*
 * Records a life event: demo mode refuses it, import mode writes it only to the cache, and
 * otherwise it is saved to the database and the copy with its new id is cached and returned.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent

suspend fun FamilyTreeDataAdapter.createLifeEvent(event: PersonLifeEvent): Result<PersonLifeEvent> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Life events not available in demo mode" }
        return repo(Result.Error("not_available_in_demo"), "demo-mode")
    }

    // In import mode the event keeps its incoming id and no database call is made.
    if (coreDataAdapter.isInImportMode()) {
        debug.log(2) { "Import mode - writing life event ${event.id} to cache only" }
        // The cache adds only to tree lists it holds, so the import's lists are started here.
        if (cacheRepository.getCachedTreeLifeEvents(event.creatorId) == null) cacheRepository.cacheTreeLifeEvents(event.creatorId, emptyList())
        // A death event also needs the death-event map under the same creatorId key, started empty
        // when missing.
        if (event.eventType == LifeEventType.DEATH && cacheRepository.getCachedTreeDeathEvents(event.creatorId) == null) {
            cacheRepository.cacheTreeDeathEvents(event.creatorId, emptyMap())
        }
        cacheRepository.addLifeEventToCache(event)
        return Result.Success(event)
    }

    val result = databaseRepository.createLifeEvent(event)
    if (result is Result.Success) {
        val createdEvent = event.copy(id = result.data)
        cacheRepository.addLifeEventToCache(createdEvent)
        return Result.Success(createdEvent)
    }
    // The error is rebuilt with the same fields to return it as a Result of PersonLifeEvent.
    val error = result as Result.Error
    return repo(Result.Error(error.errorCode, error.httpCode, error.diagnostics), "createLifeEvent")
}
