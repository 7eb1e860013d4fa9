/*
 * Compares Int elements by their position in parentFamilies.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

//  Order families by their position in parentFamilies.
class AssignUnitsToFamiliesComparator<T>(private val parentFamilies : List<Int>)  : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Ids absent from parentFamilies get index -1 from indexOf and so sort before every listed
        // id.
        val aZ = parentFamilies.indexOf(a as Int)
        val bZ = parentFamilies.indexOf(b as Int)

        return compareValues(aZ, bZ)
    }
}
