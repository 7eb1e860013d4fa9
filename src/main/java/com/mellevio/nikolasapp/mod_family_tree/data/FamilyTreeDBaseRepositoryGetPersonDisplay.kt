package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import java.time.LocalDate

private fun personDisplayMessage(personId: Int, date: LocalDate): String =
    "\u00f0\u0178\u2013\u00bc\u00ef\u00b8\u008f Erstelle PersonDisplay fuer ID $personId am $date"

/**
 * Erstellt ein [PersonDisplay] – die Ansicht einer Person fuer ein bestimmtes Datum
 *
 * Die Person wird mit den Namen, Konfession und Nationalitaet angezeigt, die **zu diesem Zeitpunkt** gelten.
 *
 * @param personId ID der anzuzeigenden Person
 * @param date     Das Datum, fuer das die Ansicht gelten soll
 * @return   [PersonDisplay] mit aufgeloesten Daten, oder null wenn Person nicht existiert oder bei Fehler
 */
internal suspend fun FamilyTreeDBaseRepository.getPersonDisplay(
    personId: Int,
    date: LocalDate
): PersonDisplay? {
    return try {
        debug.log(3) { personDisplayMessage(personId, date) }

        // With no person, the method returns before any relationship lookup.
        val person = getPersonById(personId) ?: return null

        // When no relationship is active on this date, every field below falls back to the
        // person's birth data.
        val relationship = getActiveRelationship(personId, date)

        // Falls eine Beziehung aktiv ist: Person-spezifische Daten daraus entnehmen
        val personSpecificData = relationship?.getDataForPerson(personId)

        // Only lastName is forced non-null: with no relationship value and no birthLastName it
        // becomes "". firstName and nickname can stay null. Confession and nationality are given
        // as enum names.
        PersonDisplay(
            person = person,
            //  Fallback-Kette: Beziehungsdaten → Stammdaten
            currentFirstName = personSpecificData?.firstName
                ?: person.birthFirstName,

            currentLastName = personSpecificData?.lastName
                ?: person.birthLastName
                ?: "",

            currentNickname = personSpecificData?.nickname
                ?: person.birthNickname,

            currentConfession = personSpecificData?.confessionEnum?.name
                ?: person.confessionEnum.name,

            currentNationality = personSpecificData?.nationalityEnum?.name
                ?: person.nationalityEnum.name,

            activeRelationship = relationship
        )

    } catch (e: Exception) {
        // A failure in the relationship lookup also yields null, even when the person was found.
        debug.error("API call failed", e)
        null
    }
}
