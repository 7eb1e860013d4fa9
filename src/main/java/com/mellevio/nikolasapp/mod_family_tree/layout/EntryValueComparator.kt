/*
 * Orders Map entries by their value, read as a nullable Int.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

class EntryValueComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // compareValues puts a null value before any number.
        val aV = (a as Map.Entry<*, *>).value as Int?
        val bV = (b as Map.Entry<*, *>).value as Int?

        return compareValues(aV, bV)
    }
}
