/*
 * Orders PersonDisplay entries by their x value in ascending order, delegating the comparison to
 * compareValues.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

internal class CalculateOptimizedXForParentPairComparator<T> : Comparator<PersonDisplay> {
    override fun compare(a: PersonDisplay, b: PersonDisplay): Int {
        return compareValues(a.x, b.x)
    }
}
