/*
 * Orders ParentChildLink elements by ascending childX; elements of any other type throw
 * ClassCastException at the cast.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

class CorrectLevel0ChildXComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aX = (a as ParentChildLink).childX
        val bX = (b as ParentChildLink).childX

        return compareValues(aX, bX)
    }
}
