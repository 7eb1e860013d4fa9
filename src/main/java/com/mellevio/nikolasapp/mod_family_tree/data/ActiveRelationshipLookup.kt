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
        // Takes the relationship active on the date by getActiveRelationship's rule; none, or any
        // thrown exception, yields null.
        getActiveRelationship(personId, date)
    } catch (e: Exception) {
        debug.error("API call failed", e)
        null
    }
}
