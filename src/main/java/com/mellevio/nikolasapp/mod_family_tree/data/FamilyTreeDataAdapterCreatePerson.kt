/*
 * Creates a person and returns its id: demo mode stores it under the next demo id, import mode
 * only caches it as given, and otherwise the database assigns the id.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.Person

suspend fun FamilyTreeDataAdapter.createPerson(person: Person): Result<Int> {
    if (coreDataAdapter.isInDemoMode()) {
        val nextPersonId = demoRepository.getNextPersonId()
        demoRepository.addPerson(person.copy(id = nextPersonId))
        return Result.Success(nextPersonId)
    }

    if (coreDataAdapter.isInImportMode()) {
        debug.log(2) { "Import mode - writing person ${person.id} to cache only" }
        cacheRepository.addPersonToCache(person)
        return Result.Success(person.id)
    }

    val result = databaseRepository.createPerson(person)
    // Only a successful insert is cached, under the database's id; failures skip the cache.
    if (result is Result.Success) {
        val createdPerson = person.copy(id = result.data)
        cacheRepository.addPersonToCache(createdPerson)
    }
    return repo(result, "createPerson")
}
