/*
 * Orders RelationshipUnit elements by the smallest x among their persons.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

class FinalOverlapXComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // minOf throws NoSuchElementException for a unit with no persons.
        val aMinimumX = (a as FamilyTreeLayout.RelationshipUnit).persons.minOf { it.x }
        val bMinimumX = (b as FamilyTreeLayout.RelationshipUnit).persons.minOf { it.x }

        return compareValues(aMinimumX, bMinimumX)
    }
}
