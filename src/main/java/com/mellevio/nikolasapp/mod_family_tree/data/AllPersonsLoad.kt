/*
 * Returns the persons created by one creator, first trying the cache when deleted persons are
 * excluded and otherwise asking the API, whose DTOs are mapped with mapDtoToPerson. Any exception,
 * unsuccessful response or missing body yields an empty list instead of an error.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.GetPersonsResponse
import com.mellevio.nikolasapp.mod_family_tree.model.Person

internal suspend fun FamilyTreeDBaseRepository.allPersonsLoad(
    creatorId: Int?,
    includeDeleted: Boolean = false
): List<Person> {
    return try {
        debug.log(3) {
            "Lade alle Personen fuer creator_id: $creatorId, includeDeleted: $includeDeleted"
        }
        // A null creator gets an empty list before the cache or the API is touched.
        if (creatorId == null) return listOf()

        // ✅ Versuche, Daten aus Cache zu laden
        if (!includeDeleted) {
            val cachedPersons = cacheRepository.getCachedPersonsByCreatorId(creatorId)
            // An empty cache counts as a miss, so a creator with no persons reaches the API on
            // every call.
            if (cachedPersons.isNotEmpty()) {
                debug.log(2) {
                    "${cachedPersons.size} Personen aus Cache"
                }
                return cachedPersons
            }
        }

        // ✅ Cache leer → API-Aufruf starten
        val response = apiService.getPersonsByCreator(
            creatorId = creatorId,
            includeDeleted = includeDeleted
        )

        if (response.isSuccessful && response.body() != null) {
            val body = response.body() as GetPersonsResponse

            if (body.success && body.persons != null) {
                val personsList = body.persons.map { mapDtoToPerson(it) }

                if (!includeDeleted) {
                    // A list fetched with includeDeleted may hold deleted persons, so it is not
                    // written to the cache that the first branch reads.
                    cacheRepository.updatePersonsCache(personsList)
                }

                debug.log(1) {
                    "${personsList.size} Personen geladen (includeDeleted=$includeDeleted)"
                }
                return personsList
            }
        }

        listOf()
    } catch (e: Exception) {
        debug.error("API call failed", e)
        listOf()
    }
}
