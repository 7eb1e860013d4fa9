/*
 * Orders pairs by their Float second component, ascending; the first component is ignored.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

internal class OverlappingGroupsOfComparator<T> : Comparator<Pair<Any?, Float>> {
    override fun compare(a: Pair<Any?, Float>, b: Pair<Any?, Float>): Int {
        return compareValues(a.second, b.second)
    }
}
