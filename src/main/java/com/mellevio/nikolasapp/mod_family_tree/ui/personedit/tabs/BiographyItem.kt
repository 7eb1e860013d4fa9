package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs

import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import java.time.LocalDate

/** An entry of the biography list, sorted by date and then by the type's priority. */
sealed class BiographyItem {
    abstract val sortDate: LocalDate?
    abstract val sortPriority: Int

    data class LifeEventItem(val event: PersonLifeEvent) : BiographyItem() {
        val isReadOnly: Boolean = false
        override val sortDate: LocalDate? = event.eventDate
        override val sortPriority: Int get() = event.eventType.biographySortPriority
    }
}
