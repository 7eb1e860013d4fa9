package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import java.time.LocalDate

internal suspend fun FamilyTreeDBaseRepository.activeRelationshipLookup(
    personId: Int,
    date: LocalDate,
): Relationship? {
    return try {
        debug.log(3) {
            "\u00f0\u0178\u2019\u2018 Suche aktive Beziehung fuer Person $personId am $date"
        }
        // Takes the first relationship in list order; an empty list or any thrown exception yields
        // null.
        getRelationshipsForPerson(personId).firstOrNull()
    } catch (e: Exception) {
        debug.error("API call failed", e)
        null
    }
}
