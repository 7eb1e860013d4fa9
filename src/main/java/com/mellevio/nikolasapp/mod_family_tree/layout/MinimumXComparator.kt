/*
 * Sorts RelationshipUnit elements by their persons' smallest x; units with equal minimums tie.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

class MinimumXComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // An empty persons list makes minOf throw NoSuchElementException.
        val aMinimumX = (a as FamilyTreeLayout.RelationshipUnit).persons.minOf { it.x }
        val bMinimumX = (b as FamilyTreeLayout.RelationshipUnit).persons.minOf { it.x }

        return compareValues(aMinimumX, bMinimumX)
    }
}
