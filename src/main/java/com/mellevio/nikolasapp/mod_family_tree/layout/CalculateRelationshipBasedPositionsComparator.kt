/*
 * Orders PersonDisplay elements by ascending level, so lower levels come first in a sorted list;
 * other element types fail the cast.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

import java.util.Comparator

class CalculateRelationshipBasedPositionsComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aLevel = (a as PersonDisplay).level
        val bLevel = (b as PersonDisplay).level

        return compareValues(aLevel, bLevel)
    }
}
