/*
 * Chains a tie-break after thenBy: units it finds equal are ordered by the largest instanceNumber
 * among their persons.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

class ThenByInstanceNumberComparator<T> (
    private val thenBy : Comparator<T>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = thenBy.compare(a, b)

        return if (result != 0) {
            result
        } else {
            //  Fall back to the highest instanceNumber of any person in the unit
            val aSortKey = (a as FamilyTreeLayout.RelationshipUnit).persons.mapNotNull { it.instanceNumber }.maxOrNull() ?: Int.MAX_VALUE

            // A unit whose persons have no instanceNumber gets Int.MAX_VALUE and sorts after every
            // unit that has one.
            val bSortKey = (b as FamilyTreeLayout.RelationshipUnit).persons.mapNotNull { it.instanceNumber }.maxOrNull() ?: Int.MAX_VALUE

            compareValues(aSortKey, bSortKey)
        }
    }
}
