/*
 * Orders elements, which must be FamilyTreeLayout.FamilyOrderConstraint, by ascending currentX;
 * any other element type throws ClassCastException.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

class ApplyOrderingConstraintsComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aX = (a as FamilyTreeLayout.FamilyOrderConstraint).currentX
        val bX = (b as FamilyTreeLayout.FamilyOrderConstraint).currentX

        return compareValues(aX, bX)
    }
}
