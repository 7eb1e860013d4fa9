/*
 * Fills the relationship edit form's Compose state holders from the relationship's stored life
 * events, then snapshots them as the form's initial values. The suspend invoke asks
 * familyDataService for the life events of relationship.id as seen from currentPersonId. It takes
 * the first start-type event to fill the start fields and the relationship type, and the first
 * DIVORCE event to fill the end fields. Missing data falls back to DAY precision, NONE modifier
 * and empty strings. After logging, it copies every current value into its initial counterpart and
 * only then sets isInitialLoadComplete, so a reader of that flag sees both sets filled.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import java.time.LocalDate

/**
 * Contains the LaunchedEffect block of lambdas extracted from RelationshipEditForm.
 */
internal class RelationshipLoadBlock(
    internal val relationship: Relationship?,
    internal val familyDataService: FamilyTreeDataService,
    internal val currentPersonId: Int,
    internal val debugLogger: DebugLogger,
    internal val marriageEvent: MutableState<PersonLifeEvent?>,
    internal val startDate: MutableState<LocalDate?>,
    internal val startDatePrecision: MutableState<DatePrecision?>,
    internal val startDateModifier: MutableState<DateModifier?>,
    internal val startDateRangeEnd: MutableState<LocalDate?>,
    internal val startDateRangeEndPrecision: MutableState<DatePrecision?>,
    internal val location: MutableState<String>,
    internal val country: MutableState<String>,
    internal val notes: MutableState<String>,
    internal val relationshipType: MutableState<RelationshipType?>,
    internal val divorceEvent: MutableState<PersonLifeEvent?>,
    internal val endDate: MutableState<LocalDate?>,
    internal val endDatePrecision: MutableState<DatePrecision?>,
    internal val endDateModifier: MutableState<DateModifier?>,
    internal val endDateRangeEnd: MutableState<LocalDate?>,
    internal val endDateRangeEndPrecision: MutableState<DatePrecision?>,
    internal val endLocation: MutableState<String>,
    internal val endCountry: MutableState<String>,
    internal val endNotes: MutableState<String>,
    internal val initialRelationshipType: MutableState<RelationshipType?>,
    internal val initialStartDate: MutableState<LocalDate?>,
    internal val initialStartDatePrecision: MutableState<DatePrecision?>,
    internal val initialStartDateModifier: MutableState<DateModifier?>,
    internal val initialStartDateRangeEnd: MutableState<LocalDate?>,
    internal val initialStartDateRangeEndPrecision: MutableState<DatePrecision?>,
    internal val initialEndDate: MutableState<LocalDate?>,
    internal val initialEndDatePrecision: MutableState<DatePrecision?>,
    internal val initialEndDateModifier: MutableState<DateModifier?>,
    internal val initialEndDateRangeEnd: MutableState<LocalDate?>,
    internal val initialEndDateRangeEndPrecision: MutableState<DatePrecision?>,
    internal val initialLocation: MutableState<String>,
    internal val initialCountry: MutableState<String>,
    internal val initialNotes: MutableState<String>,
    internal val initialEndLocation: MutableState<String>,
    internal val initialEndCountry: MutableState<String>,
    internal val initialEndNotes: MutableState<String>,
    internal val isInitialLoadComplete: MutableState<Boolean>
) {
    // The only suspension point is the data service call. Every later step writes state in a fixed
    // order: current values, then initial copies, then the completion flag.
    suspend operator fun invoke() {
        // With no relationship, nothing is fetched and no current or initial field is touched.
        // Only the completion flag changes, so those fields keep whatever values they already
        // held.
        if (relationship == null) {
            isInitialLoadComplete.value = true
            return
        }
        // Load life events for this relationship
        val lifeEvents = familyDataService.getLifeEventsForRelationship(relationship.id, currentPersonId)

        // find returns the first match in list order, so if several start-type events exist, later
        // ones are ignored. With no match it gives null, and each field below falls back to its
        // default.
        val marriageEventData = lifeEvents.find { it.eventType in RelationshipType.startEventTypes }
        marriageEvent.value = marriageEventData
        startDate.value = marriageEventData?.eventDate
        // A missing event and an event whose precision is null both end up as DAY. The state
        // therefore only holds null before this block runs.
        startDatePrecision.value = marriageEventData?.eventDatePrecision ?: DatePrecision.DAY
        startDateModifier.value = marriageEventData?.eventDateModifier ?: DateModifier.NONE
        startDateRangeEnd.value = marriageEventData?.eventDateRangeEnd
        startDateRangeEndPrecision.value = marriageEventData?.eventDateRangeEndPrecision ?: DatePrecision.DAY
        // The message is passed as a lambda and reads the state holders that were just assigned.
        // It therefore reports the post-default values, not the raw event.
        debugLogger.log(1) { loadStartLogMessage(marriageEventData, startDate, startDatePrecision) }
        // These holders are non-null String states, so an absent event or a null place becomes the
        // empty string rather than null.
        location.value = marriageEventData?.place ?: ""
        country.value = marriageEventData?.country ?: ""
        notes.value = marriageEventData?.description ?: ""

        // Derive relationship type from the marriage event
        relationshipType.value = RelationshipType.fromLifeEventType(marriageEventData?.eventType)

        // Only DIVORCE is treated as the end event, whatever start type was found. The first
        // DIVORCE in the list wins, and with none every end field gets its default, as on the
        // start side.
        val divorceEventData = lifeEvents.find { it.eventType == LifeEventType.DIVORCE }
        divorceEvent.value = divorceEventData
        endDate.value = divorceEventData?.eventDate
        endDatePrecision.value = divorceEventData?.eventDatePrecision ?: DatePrecision.DAY
        endDateModifier.value = divorceEventData?.eventDateModifier ?: DateModifier.NONE
        endDateRangeEnd.value = divorceEventData?.eventDateRangeEnd
        endDateRangeEndPrecision.value = divorceEventData?.eventDateRangeEndPrecision ?: DatePrecision.DAY
        endLocation.value = divorceEventData?.place ?: ""
        endCountry.value = divorceEventData?.country ?: ""
        endNotes.value = divorceEventData?.description ?: ""

        debugLogger.log(1) { loadEndLogMessage(divorceEventData, endDate, endDatePrecision) }

        // The ids come back out of marriageEvent and divorceEvent, so a null shows where no
        // matching event was found.
        debugLogger.log(1) {
            "LIFEEVENT LOADED: marriageEvent=${marriageEvent.value?.id}, divorceEvent=${divorceEvent.value?.id}, startDate=${startDate.value}, endDate=${endDate.value}, derivedType=${relationshipType.value}"
        }

        // Capture initial values.
        initialRelationshipType.value = relationshipType.value
        // These copies must follow all current assignments: moved earlier, they would capture
        // values from before this load. The completion flag is set only after all of them.
        initialStartDate.value = startDate.value
        initialStartDatePrecision.value = startDatePrecision.value
        initialStartDateModifier.value = startDateModifier.value
        initialStartDateRangeEnd.value = startDateRangeEnd.value
        initialStartDateRangeEndPrecision.value = startDateRangeEndPrecision.value
        initialEndDate.value = endDate.value
        initialEndDatePrecision.value = endDatePrecision.value
        initialEndDateModifier.value = endDateModifier.value
        initialEndDateRangeEnd.value = endDateRangeEnd.value
        initialEndDateRangeEndPrecision.value = endDateRangeEndPrecision.value
        initialLocation.value = location.value
        initialCountry.value = country.value
        initialNotes.value = notes.value
        initialEndLocation.value = endLocation.value
        initialEndCountry.value = endCountry.value
        initialEndNotes.value = endNotes.value

        // Mark that initial load is complete
        isInitialLoadComplete.value = true
    }

    // These helpers build strings only and read each state's value at the moment they are called.
    internal companion object {
        /**
         * Logging the raw event precision next to the state's precision separates a stored value
         * from a default. For example, an event with a null precision logs precision=DAY,
         * eventPrecision=null.
         */
        internal fun loadStartLogMessage(
            marriageEventData: PersonLifeEvent?,
            startDate: MutableState<LocalDate?>,
            startDatePrecision: MutableState<DatePrecision?>
        ): String {
            return "LOAD START: date=${startDate.value}, precision=${startDatePrecision.value}, eventPrecision=${marriageEventData?.eventDatePrecision}"
        }

        /**
         * Mirrors loadStartLogMessage for the end side. With no divorce event it logs date=null,
         * precision=DAY, eventPrecision=null.
         */
        internal fun loadEndLogMessage(
            divorceEventData: PersonLifeEvent?,
            endDate: MutableState<LocalDate?>,
            endDatePrecision: MutableState<DatePrecision?>
        ): String {
            return "LOAD END: date=${endDate.value}, precision=${endDatePrecision.value}, eventPrecision=${divorceEventData?.eventDatePrecision}"
        }
    }
}
