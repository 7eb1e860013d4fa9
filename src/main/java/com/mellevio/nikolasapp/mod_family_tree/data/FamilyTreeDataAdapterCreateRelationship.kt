/*
 * Creates a relationship between two people and returns its id: demo mode stores it under the next
 * demo relationship id, import mode only caches it with its incoming id, and otherwise the
 * database assigns the id before caching.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

suspend fun FamilyTreeDataAdapter.createRelationship(relationship: Relationship): Result<Int> {
    if (coreDataAdapter.isInDemoMode()) {
        val nextRelationshipId = demoRepository.getNextRelationshipId()
        demoRepository.addRelationship(relationship.copy(id = nextRelationshipId))
        return Result.Success(nextRelationshipId)
    }

    if (coreDataAdapter.isInImportMode()) {
        debug.log(2) { "Import mode - writing relationship ${relationship.id} to cache only" }
        cacheRepository.addRelationshipToCache(relationship)
        return Result.Success(relationship.id)
    }

    val result = databaseRepository.createRelationship(relationship)
    // Success and failure are both logged at level 3 with the two person ids; only success reaches
    // the cache, carrying the database id.
    if (result is Result.Success) {
        debug.log(3) { "CREATE relationship: ${relationship.person1Id} <-> ${relationship.person2Id} >> ${result.data}" }
        cacheRepository.addRelationshipToCache(relationship.copy(id = result.data))
    } else {
        debug.log(3) { "CREATE relationship failed: ${relationship.person1Id} <-> ${relationship.person2Id}" }
    }
    return repo(result, "createRelationship")
}
