/*
 * Orders PairPosition elements by ascending orderIndex, ignoring relationshipId, persons and
 * pairWidth; equal indexes compare as ties.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

class CorrectLevel0OrderIndexComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aOrderIndex = (a as PairPosition).orderIndex
        val bOrderIndex = (b as PairPosition).orderIndex

        return compareValues(aOrderIndex, bOrderIndex)
    }
}
