/*
 * Converts a person's life event to a flat export record and back again. fromPersonLifeEvent
 * stores the event type as its enum name and dates as ISO text. toPersonLifeEvent reverses this:
 * it resolves the type name through LifeEventType.fromString and parses the dates. Missing
 * precisions become DAY and a missing modifier becomes NONE. A date that cannot be parsed is
 * imported as null rather than stopping the import.
 */
package com.mellevio.nikolasapp.mod_family_tree.export.models

import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import java.time.LocalDate

data class ExportLifeEvent(
    val eventType: String,
    val title: String?,
    val eventDate: String?,
    val eventDatePrecision: DatePrecision?,
    val eventDateModifier: DateModifier?,
    val eventDateRangeEnd: String?,
    val eventDateRangeEndPrecision: DatePrecision?,
    val place: String?,
    val description: String?
) {
    /**
     * The tag is looked up in two steps, from the type name to LifeEventType and then from that
     * type to its GEDCOM tag.
     */
    fun toGedcomTag(): String = LifeEventType.toGedcomTag(LifeEventType.fromString(eventType))

    /**
     * The treeId argument is stored in creatorId. An id of 0 is used when none is given.
     */
    fun toPersonLifeEvent(personId: Int, treeId: Int, id: Int = 0): PersonLifeEvent {
        return PersonLifeEvent(
            id = id,
            personId = personId,
            creatorId = treeId,
            eventType = LifeEventType.fromString(eventType),
            title = title,
            eventDate = parseDate(eventDate),
            eventDatePrecision = eventDatePrecision ?: DatePrecision.DAY,
            eventDateModifier = eventDateModifier ?: DateModifier.NONE,
            eventDateRangeEnd = parseDate(eventDateRangeEnd),
            eventDateRangeEndPrecision = eventDateRangeEndPrecision ?: DatePrecision.DAY,
            place = place,
            description = description
        )
    }

    companion object {
        private fun formatDate(date: LocalDate?): String? = date?.toString()
        /**
         * A string such as "1990-13-01" or "03/05/1990" throws inside LocalDate.parse, and
         * catching Exception turns that into null. A null input returns null without calling
         * parse.
         */
        private fun parseDate(dateString: String?): LocalDate? {
            return try {
                dateString?.let { LocalDate.parse(it) }
            } catch (_: Exception) {
                null
            }
        }

        /**
         * The type is written with the enum's name, which is the string toPersonLifeEvent later
         * passes to fromString.
         */
        fun fromPersonLifeEvent(lifeEvent: PersonLifeEvent): ExportLifeEvent = ExportLifeEvent(
            eventType = lifeEvent.eventType.name,
            title = lifeEvent.title,
            eventDate = formatDate(lifeEvent.eventDate),
            eventDatePrecision = lifeEvent.eventDatePrecision,
            eventDateModifier = lifeEvent.eventDateModifier,
            eventDateRangeEnd = formatDate(lifeEvent.eventDateRangeEnd),
            eventDateRangeEndPrecision = lifeEvent.eventDateRangeEndPrecision,
            place = lifeEvent.place,
            description = lifeEvent.description
        )
    }
}
