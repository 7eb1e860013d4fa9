/*
 * Finds the children of a relationship by keeping the persons from getAllPersons(null) whose
 * parentsRShipId matches; an exception yields an empty list.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.Person

internal suspend fun FamilyTreeDBaseRepository.childrenOfRelationshipLoad(parentsRShipId: Int): List<Person> {
    return try {
        debug.log(3) {
            "\u00f0\u0178\u2018\u00b6 Lade Kinder fuer Beziehung: $parentsRShipId"
        }
        getAllPersons(null).filter { it.parentsRShipId == parentsRShipId }
    } catch (e: Exception) {
        debug.error("API call failed", e)
        listOf()
    }
}
