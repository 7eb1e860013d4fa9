/*
 * Orders g_2 elements by ascending X; elements of any other type fail the cast.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import ud.g_2

import java.util.Comparator

class AssignBasicLevelsComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aX = (a as g_2).X
        val bX = (b as g_2).X
        return compareValues(aX, bX)
    }
}
