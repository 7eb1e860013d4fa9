/*
 * Loads every relationship of one person from the API, passing the person's creatorId as the
 * second parameter, so the person must first be found via getPersonById. Every failure path yields
 * an empty list.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

internal suspend fun FamilyTreeDBaseRepository.loadRelationshipsForPerson(
    personId: Int
): List<Relationship> {
    return try {
        debug.log(3) { relationshipsForPersonLoadingMessage(personId) }

        val person = getPersonById(personId) ?: return emptyList()
        // A person without a creatorId cannot be queried, so the call returns no relationships.
        val creatorId = person.creatorId ?: return emptyList()

        val apiResponse = apiService.getRelationshipsByPerson(personId, creatorId)
        if (apiResponse.raw().isSuccessful) {
            val body = apiResponse.body()
            if (body != null && body.success && body.relationships != null) {
                // Sorting by id gives callers an order that does not depend on the server's
                // ordering.
                body.relationships.map { mapDtoToRelationship(it) }.sortedBy { it.id }
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    } catch (e: Exception) {
            debug.error("API call failed", e)
        emptyList()
    }
}

private fun relationshipsForPersonLoadingMessage(personId: Int): String {
    return "\u00f0\u0178\u2019\u2018 Lade Beziehungen fuer Person: $personId"
}
