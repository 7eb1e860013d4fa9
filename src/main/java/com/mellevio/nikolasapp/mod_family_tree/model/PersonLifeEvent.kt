/*
 * Holds a single life event of a person, with an optional title, a date that carries a precision,
 * a modifier and an optional range end, location text, a description and a sort order. The
 * computed properties and `has…` checks feed the display helpers. The display helpers build text
 * from these fields through `DateTimeUtils`, string resources and event-type helpers. The
 * validators check how the date range and the relationship link fit the event type.
 */
package com.mellevio.nikolasapp.mod_family_tree.model

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils
import com.mellevio.nikolasapp.mod_family_tree.ui.util.displayName
import java.time.LocalDate
import java.util.Locale

data class PersonLifeEvent(

    val id: Int = 0,

    val personId: Int,

    val creatorId: Int,

    val relationshipId: Int? = null,

    // ◖ EVENT TYPE ◗
    val eventType: LifeEventType = LifeEventType.NOTE,

    // ◖ OPTIONAL TITLE ◗
    val title: String? = null,

    // ◖ DATE DATA ◗
    val eventDate: LocalDate? = null,

    val eventDatePrecision: DatePrecision = DatePrecision.DAY,

    val eventDateModifier: DateModifier = DateModifier.NONE,

    val eventDateRangeEnd: LocalDate? = null,

    val eventDateRangeEndPrecision: DatePrecision = DatePrecision.DAY,

    // ◖ LOCATION DATA ◗
    val place: String? = null,

    val country: String? = null,
    val address: String? = null,

    // ◖ OPTIONAL DESCRIPTION ◗
    val description: String? = null,

    // ◖ SORT ORDER ◗
    val sortOrder: Int = 0

) {
    /**
     * Since `id` defaults to 0, an event built without an id counts as new.
     */
    fun isNew(): Boolean = id <= 0
    val isRelationshipEvent: Boolean
        get() = eventType.isRelationshipEvent()

    /**
     * Needs a positive id, so a `relationshipId` of 0 counts as unlinked here.
     */
    val isLinkedToRelationship: Boolean
        get() = relationshipId != null && relationshipId > 0

    fun hasDate(): Boolean = eventDate != null



    // Functional helper
    fun hasPlace(): Boolean = !place.isNullOrBlank()

    fun hasTitle(): Boolean = !title.isNullOrBlank()

    fun hasDescription(): Boolean = !description.isNullOrBlank()

    fun hasAddress(): Boolean = !address.isNullOrBlank()

    fun hasCountry(): Boolean = !country.isNullOrBlank()

    /**
     * Returns the title if present, otherwise a fallback based on the event type.
     */
    fun getDisplayTitle(context: Context): String {
        // A blank title such as "  " falls back to the event type's display name, just as a null
        // title does.
        return title?.takeIf { it.isNotBlank() } ?: eventType.displayName(context)
    }

    /**
     * Returns a formatted date string honoring modifier and precision.
     */
    fun getFormattedDate(context: Context): String {
        // Without a start date the result is empty, so the modifier and the range end are never
        // shown.
        val date = eventDate ?: return ""
        val dateTimeUtils = DateTimeUtils(context)
        val locale = Locale.getDefault()

        val baseDate = dateTimeUtils.formatDateWithPrecision(date, eventDatePrecision, locale)
        val modifierPrefix = DateModifierDisplayKt.toDisplayPrefix(eventDateModifier, context)

        return when (eventDateModifier) {
            DateModifier.NONE -> baseDate
            // A BET event with an end date gives "prefix start separator end", with each part
            // formatted at its own precision. Without an end date it shows only the prefix and the
            // start.
            DateModifier.BET -> {
                val endDate = eventDateRangeEnd
                if (endDate != null) {
                    val endFormatted = dateTimeUtils.formatDateWithPrecision(
                        endDate,
                        eventDateRangeEndPrecision,
                        locale
                    )
                    val separator = context.getString(R.string.date_label_to)
                    "$modifierPrefix $baseDate $separator $endFormatted"
                } else {
                    "$modifierPrefix $baseDate"
                }
            }
            else -> "$modifierPrefix $baseDate"
        }
    }

    /**
     * Generates a short summary for preview components.
     */
    fun getSummary(): String {
        val information = mutableListOf<String>()

        // `LocalDate.toString` gives ISO text such as 2001-05-03, not the locale formatting that
        // `getFormattedDate` uses.
        if (hasDate()) information.add(eventDate.toString())
        if (hasPlace()) information.add(place!!)

        return when {
            // A date and a place join as "2001-05-03 • place". The description appears only when
            // neither is set, cut to its first 50 characters.
            information.isNotEmpty() -> information.joinToString(" • ")
            description != null -> description.take(50)
            else -> ""
        }
    }

    /**
     * Converts the event type to a GEDCOM tag.
     */
    fun toGedcomTag(): String {
        return LifeEventType.toGedcomTag(eventType)
    }

    /**
     * Validates that date and range settings are consistent.
     */
    fun validateDateConsistency(): Boolean {
        return when {
            // Only a BET modifier with a start date needs a range end. Every other combination
            // passes.
            eventDateModifier == DateModifier.BET && eventDate != null -> eventDateRangeEnd != null
            else -> true
        }
    }

    /**
     * Validates that relationship assignment matches the event type.
     */
    fun validateRelationshipConsistency(): Boolean {
        return when {
            // Event types that require a relationship need a non-null `relationshipId`. This check
            // does not require it to be positive.
            eventType.requiresRelationship() -> relationshipId != null
            else -> true
        }
    }
}
