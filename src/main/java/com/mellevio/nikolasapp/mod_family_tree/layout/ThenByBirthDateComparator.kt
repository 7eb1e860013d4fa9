/*
 * Wraps another comparator and, only when it reports a tie, orders RelationshipUnit elements by a
 * birth-date key, logging each unit's key through layout.debug.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

class ThenByBirthDateComparator<T> (
    private val thenBy : Comparator<T>,
    private val layout: FamilyTreeLayout
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = thenBy.compare(a, b)

        return if (result != 0) {
            result
        } else {
            //  Fall back to the birth date of the first person with parents, or else the first known birth date in the unit
            val aUnit = (a as FamilyTreeLayout.RelationshipUnit)
            val aOldestChild = aUnit.persons.firstOrNull { it.effectiveParentsRShipId != null }
            // If the first person with parents has no birthDate the key is MAX_SORT_DATE even when
            // others in the unit have dates; with no such person the first non-null birthDate is
            // used.
            val aSortKey = if (aOldestChild != null) aOldestChild.birthDate ?: FamilyTreeLayout.MAX_SORT_DATE else aUnit.persons.mapNotNull { it.birthDate }.firstOrNull() ?: FamilyTreeLayout.MAX_SORT_DATE

            // Runs on every tie, for both units, and passes a UnitDebugMessage rather than a built
            // string.
            layout.debug.log(1, UnitDebugMessage(aUnit, aOldestChild, aSortKey))

            val bUnit = (b as FamilyTreeLayout.RelationshipUnit)
            val bOldestChild = bUnit.persons.firstOrNull { it.effectiveParentsRShipId != null }
            val bSortKey = if (bOldestChild != null) bOldestChild.birthDate ?: FamilyTreeLayout.MAX_SORT_DATE else bUnit.persons.mapNotNull { it.birthDate }.firstOrNull() ?: FamilyTreeLayout.MAX_SORT_DATE

            layout.debug.log(1, UnitDebugMessage(bUnit, bOldestChild, bSortKey))

            compareValues(aSortKey, bSortKey)
        }
    }
}
