package com.mellevio.nikolasapp.mod_family_tree.export.models

import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import java.time.LocalDate
import kotlinx.datetime.toJavaLocalDate

/**
 * Person representation für Export
 */
data class ExportPerson(
    val id: String,                        // Export-ID
    val uniqId: String?,                   // Eindeutige ID der Person

    // Namen-Varianten
    val birthFirstName: String,            // Geburtsvorname
    val birthLastName: String,             // Geburtsnachname
    val currentFirstName: String?,         // Rufname/Alltag
    val currentLastName: String?,          // Nachname danach
    val gender: Int,

    // Geburtsangaben
    val birthDate: String?,                // ISO-String oder null (YYYY-MM-DD)
    val birthDatePrecision: DatePrecision?,  // Präzision der Geburtsdaten
    val deathDate: String?,                // ISO-String oder null
    val deathDatePrecision: DatePrecision?,  // Präzision der Todesdaten
    val birthPlace: String?,

    // Lebensdaten
    val deathPlace: String?,
    val occupation: String?,               // Beruf
    val notes: String?,
    val imagePath: String?,                // Bildreferenz
    val lifeEvents: List<ExportLifeEvent>,  // Lebensereignisse
) {
    /**
     * Vollständiger Geburtsname (Vorname + Nachname)
     */
    val fullBirthName: String get() = "$birthFirstName $birthLastName"

    companion object {
        /**
         * Konvertiert LocalDate? zu String in ISO-Format (YYYY-MM-DD)
         */
        private fun formatDate(date: LocalDate?): String? {
            // LocalDate.toString yields ISO-8601, so 1890-03-07 becomes "1890-03-07". A null date
            // stays null, which leaves birthDate and deathDate null when unknown. Years above 9999
            // get a leading '+'.
            return date?.toString()  // ISO 8601: YYYY-MM-DD
        }

        /**
         * Erstellt ExportPerson aus Person + Export-ID + Lebensereignissen
         * @param person Person aus Datenbank
         * @param exportId ID der Person im Export
         * @param allLifeEvents Lebensereignisse dieser Person
         */
        fun fromPerson(
            person: Person,
            exportId: String,
            allLifeEvents: List<PersonLifeEvent>
        ): ExportPerson {
            // Todesereignis
            val deathEvent = allLifeEvents.firstOrNull { it.eventType == LifeEventType.DEATH }

            // Beruf-Ereignis
            val occupationEvent = allLifeEvents.firstOrNull { it.eventType == LifeEventType.OCCUPATION }

            // Death date, precision and place come from the first DEATH event in list order, and
            // occupation from the first OCCUPATION event's title. Later events of those types are
            // ignored here but still exported in lifeEvents. A null birth last name becomes "", so
            // getFullBirthName gives "Ana " with a trailing space. currentFirstName,
            // currentLastName and notes are always null, and imagePath carries the person id as
            // text.
            return ExportPerson(
                id = exportId,
                uniqId = person.uniqId,
                birthFirstName = person.birthFirstName,
                birthLastName = person.birthLastName ?: "",
                currentFirstName = null,
                currentLastName = null,
                gender = person.gender.toInt(),
                birthDate = formatDate(person.birthDate?.toJavaLocalDate()),
                birthDatePrecision = person.birthDatePrecision,
                deathDate = formatDate(deathEvent?.eventDate),
                deathDatePrecision = deathEvent?.eventDatePrecision,
                birthPlace = person.birthPlace,
                deathPlace = deathEvent?.place,
                occupation = occupationEvent?.title,
                notes = null,
                imagePath = person.id.toString(),
                lifeEvents = allLifeEvents.map { ExportLifeEvent.fromPersonLifeEvent(it) }
            )
        }
    }
}

/**
 * UNSPECIFIED maps to 0, not to the next number after OTHER.
 */
private fun Gender.toInt(): Int = when (this) {
    Gender.MALE -> 1
    Gender.FEMALE -> 2
    Gender.OTHER -> 3
    Gender.UNSPECIFIED -> 0
}
