/*
 * Orders PersonDisplay entries by ascending x using compareValues; entries with equal positions
 * compare as 0.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

/**
 * Sortiert PersonDisplay-Einträge nach ihrer x-Position.
 */
class DebugLogPositionedMembersComparator<T> : Comparator<PersonDisplay> {
    override fun compare(a: PersonDisplay, b: PersonDisplay): Int = compareValues(a.x, b.x)
}
