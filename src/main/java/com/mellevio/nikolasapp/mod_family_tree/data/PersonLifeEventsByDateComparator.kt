/*
 * Orders elements by the wrapped comparator and breaks its ties by event date ascending, with a
 * missing date counted as LocalDate.MAX so undated events come last. Tied elements are cast to
 * PersonLifeEvent.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import java.time.LocalDate

class PersonLifeEventsByDateComparator<T>(private val comparator: Comparator<T>):
    Comparator<T>
{
    override fun compare(a: T, b: T): Int
    {
        val cmp = comparator.compare(a, b)
        if (cmp != 0)
            return cmp
        return ((a as PersonLifeEvent).eventDate ?: LocalDate.MAX).compareTo(
            (b as PersonLifeEvent).eventDate ?: LocalDate.MAX)
    }
}
