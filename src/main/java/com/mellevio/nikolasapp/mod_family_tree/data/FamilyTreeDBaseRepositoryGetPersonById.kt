package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.Person

private fun loadPersonMessage(personId: Int): String = "ðŸ“‹ Lade Person mit ID: $personId"

private fun cacheHitMessage(): String = "âœ… Person aus Cache geladen"

/**
 * Lädt eine Person anhand ihrer ID (mit Cache)
 *
 * Wenn die Person nicht im Cache liegt, wird sie über die API geladen
 * und anschließend in den Cache aufgenommen.
 *
 * @param personId die ID der Person
 * @return Person oder null, wenn nicht gefunden oder Fehler
 */
internal suspend fun FamilyTreeDBaseRepository.getPersonById(personId: Int): Person? {
    return try {
        debug.log(3) { loadPersonMessage(personId) }

        // Erst im Cache suchen
        val cached = cacheRepository.getPersonById(personId)
        // A cache hit returns without any API call.
        if (cached != null) {
            debug.log(3) { cacheHitMessage() }
            return cached
        }

        val response = apiService.getPersonById(personId)
        val body = response.body()
        // If any of these checks fails the result is null, so "not found" and an HTTP error look
        // the same to callers.
        if (response.isSuccessful && body != null && body.success && body.person != null) {
            val person = mapDtoToPerson(body.person)
            // Only successful lookups are cached; a missing ID calls the API again on every
            // request.
            cacheRepository.addPersonToCache(person)
            return person
        }
        null
    } catch (e: Exception) {
        debug.error("API call failed", e)
        null
    }
}
