package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.r_2

import b0.d_2

import com.mellevio.nikolasapp.R.dimen
import com.mellevio.nikolasapp.R.string
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipSaveData

import java.time.LocalDate

// Sets the second date of a start-date range; the precision is only replaced when one is given.
private fun onDateChanged(
    startDateOverride: MutableState<LocalDate?>,
    startPrecisionOverride: MutableState<DatePrecision?>,
    date: LocalDate?,
    precision: DatePrecision?
) {
    // The date is set unconditionally, so passing null clears it while the precision stays.
    startDateOverride.value = date
    if (precision != null) {
        startPrecisionOverride.value = precision
    }
}

private fun onDateModifierChanged(
    startModifier: MutableState<DateModifier?>,
    modifier: DateModifier
) {
    startModifier.value = modifier
}

private fun onStartPlaceNoteChanged(
    startPlaceNote: MutableState<String>,
    value: String
) {
    startPlaceNote.value = value
}

private fun saveStartLog(
    startDateState: MutableState<LocalDate?>,
    startPrecisionState: MutableState<DatePrecision?>,
    isStartDateUnknown: Boolean,
    hasStartData: Boolean
): String {
    val startDate by startDateState
    val startPrecision by startPrecisionState
    return "SAVE START: date=$startDate, precision=$startPrecision, isUnknown=$isStartDateUnknown, hasData=$hasStartData"
}

private fun saveEndLog(
    endDateState: MutableState<LocalDate?>,
    endPrecisionState: MutableState<DatePrecision?>,
    isEndDateUnknown: Boolean,
    hasEndData: Boolean
): String {
    val endDate by endDateState
    val endPrecision by endPrecisionState
    return "SAVE END: date=$endDate, precision=$endPrecision, isUnknown=$isEndDateUnknown, hasData=$hasEndData"
}

/**
 * Validates the form, builds the relationship and its start and end events, and calls onSave
 * exactly once. When a check fails it shows a dialog and returns without calling onSave.
 */
private fun onSaveClicked(
    dialogMessage: DialogMessage,
    id: Int,
    relationship: Relationship?,
    person: Person?,
    saveLogger: DebugLogger,
    onSave: (RelationshipSaveData) -> Unit,
    linkingFromId: Int?,
    is_partnerId: MutableState<Int>,
    is_startDate: MutableState<LocalDate?>,
    is_endDate: MutableState<LocalDate?>,

    wife_givenName: MutableState<String>,
    wife_middleName: MutableState<String>,
    wife_familyName: MutableState<String>,
    wife_confession: MutableState<Confession?>,
    wife_occupation: MutableState<String>,
    wife_nationality: MutableState<Nationality?>,
    wife_birthPlace: MutableState<String>,
    wife_startPlace: MutableState<String>,
    wife_startRegion: MutableState<String>,
    wife_startCity: MutableState<String>,
    wife_endConfession: MutableState<Confession?>,
    wife_endOccupation: MutableState<String>,
    wife_endNationality: MutableState<Nationality?>,
    wife_endPlace: MutableState<String>,

    relationshipType: MutableState<RelationshipType>,
    startPrecision: MutableState<DatePrecision?>,
    startNote: MutableState<String>,
    startPlaceNote: MutableState<String>,
    startDescription: MutableState<String>,
    is_startEvent: MutableState<PersonLifeEvent?>,
    startModifier: MutableState<DateModifier?>,
    startDateOverride: MutableState<LocalDate?>,
    startPrecisionOverride: MutableState<DatePrecision?>,

    endPrecision: MutableState<DatePrecision?>,
    endNote: MutableState<String>,
    endPlaceNote: MutableState<String>,
    endDescription: MutableState<String>,
    is_endEvent: MutableState<PersonLifeEvent?>,
    endModifier: MutableState<DateModifier?>,
    endDateOverride: MutableState<LocalDate?>,
    endPrecisionOverride: MutableState<DatePrecision?>
) {
    // 0 means no partner has been chosen. A new relationship starts with 0, so it cannot be saved
    // until a partner or "unknown" (-1) is picked.
    if (is_partnerId.value == 0) {
        dialogMessage.show(string.error_select_partner)
        return
    }
    val startDate = is_startDate.value
    val endDate = is_endDate.value
    // Only checked when both dates are set. isBefore is strict, so an end on the same day as the
    // start is accepted.
    if (startDate != null && endDate != null && endDate.isBefore(startDate)) {
        dialogMessage.show(string.error_end_date_before_start)
        return
    }

    // -1 stands for an unknown partner
    val targetPartnerId = if (is_partnerId.value == -1) null else is_partnerId.value

    // The lower id is always stored as the first person of the relationship
    val idPair = if (targetPartnerId == null) {
        // With an unknown partner the current person always takes the first slot and the second
        // stays null.
        id to null
    } else if (id < targetPartnerId) {
        // For example, person 7 linked to partner 3 gives the pair (3, 7), and person 3 linked to
        // partner 7 gives the same pair.
        id to targetPartnerId
    } else {
        targetPartnerId to id
    }
    val (husbandId, wifeId) = idPair

    // Keeps the stored creator when editing, falls back to the person's creator, and uses 0 when
    // neither is known.
    val creatorId = relationship?.creatorId ?: person?.creatorId ?: 0

    // True when the current person ended up in the first slot. The form's own-side fields then go
    // to person1 and the other side to person2; otherwise they are mirrored. This must stay in
    // step with how the composable loads the fields through isFirstPerson, or the two sides swap
    // on every save.
    val newRelationship = if (husbandId == id) {
        Relationship(
            id = relationship?.id ?: 0,
            person1Id = husbandId,
            person2Id = wifeId,
            person1GivenName = wife_givenName.value.ifEmpty { null },
            person1MiddleName = wife_middleName.value.ifEmpty { null },
            person1FamilyName = wife_familyName.value.ifEmpty { null },
            person1Confession = wife_confession.value,
            person1Occupation = wife_occupation.value.ifEmpty { null },
            person1Nationality = wife_nationality.value,
            person1BirthPlace = wife_birthPlace.value.ifEmpty { null },
            person2GivenName = wife_startPlace.value.ifEmpty { null },
            person2MiddleName = wife_startRegion.value.ifEmpty { null },
            person2FamilyName = wife_startCity.value.ifEmpty { null },
            person2Confession = wife_endConfession.value,
            person2Occupation = wife_endOccupation.value.ifEmpty { null },
            person2Nationality = wife_endNationality.value,
            person2BirthPlace = wife_endPlace.value.ifEmpty { null },
            creatorId = creatorId
        )
    } else {
        Relationship(
            id = relationship?.id ?: 0,
            person1Id = husbandId,
            person2Id = wifeId,
            person1GivenName = wife_startPlace.value.ifEmpty { null },
            person1MiddleName = wife_startRegion.value.ifEmpty { null },
            person1FamilyName = wife_startCity.value.ifEmpty { null },
            person1Confession = wife_endConfession.value,
            person1Occupation = wife_endOccupation.value.ifEmpty { null },
            person1Nationality = wife_endNationality.value,
            person1BirthPlace = wife_endPlace.value.ifEmpty { null },
            person2GivenName = wife_givenName.value.ifEmpty { null },
            person2MiddleName = wife_middleName.value.ifEmpty { null },
            person2FamilyName = wife_familyName.value.ifEmpty { null },
            person2Confession = wife_confession.value,
            person2Occupation = wife_occupation.value.ifEmpty { null },
            person2Nationality = wife_nationality.value,
            person2BirthPlace = wife_birthPlace.value.ifEmpty { null },
            creatorId = creatorId
        )
    }

    // Any relationship type other than these three is recorded with a generic start event.
    val eventType = when (relationshipType.value) {
        RelationshipType.MARRIAGE -> LifeEventType.MARRIAGE
        RelationshipType.ENGAGEMENT -> LifeEventType.ENGAGEMENT
        RelationshipType.PARTNERSHIP -> LifeEventType.PARTNERSHIP
        else -> LifeEventType.GENERIC_EVENT
    }

    // A missing date counts as "unknown" only when the precision is explicitly UNKNOWN. A null
    // precision with no date means nothing was entered.
    val isStartDateUnknown = is_startDate.value == null && startPrecision.value == DatePrecision.UNKNOWN
    // The place note, modifier and override alone do not count as start data.
    val hasStartData = is_startDate.value != null || isStartDateUnknown ||
        startNote.value.isNotBlank() || startDescription.value.isNotBlank()
    saveLogger.log(1) { saveStartLog(is_startDate, startPrecision, isStartDateUnknown, hasStartData) }

    // A start event is produced in both branches, so onSave never receives a null start event.
    // Without data it carries only ids, type and precision.
    val startEvent = if (hasStartData) {
        PersonLifeEvent(
            id = is_startEvent.value?.id ?: 0,
            personId = id,
            creatorId = creatorId,
            linkedRelationshipId = relationship?.id ?: 0,
            eventType = eventType,
            date = is_startDate.value,
            datePrecision = startPrecision.value,
            dateModifier = startModifier.value,
            dateOverride = startDateOverride.value,
            precisionOverride = startPrecisionOverride.value,
            note = startNote.value.ifBlank { null },
            placeNote = startPlaceNote.value.ifBlank { null },
            description = startDescription.value.ifBlank { null }
        )
    } else {
        PersonLifeEvent(
            id = is_startEvent.value?.id ?: 0,
            personId = id,
            creatorId = creatorId,
            linkedRelationshipId = relationship?.id ?: 0,
            eventType = eventType,
            datePrecision = startPrecision.value
        )
    }

    val isEndDateUnknown = is_endDate.value == null && endPrecision.value == DatePrecision.UNKNOWN
    val hasEndData = is_endDate.value != null || isEndDateUnknown ||
        endNote.value.isNotBlank() || endDescription.value.isNotBlank()
    saveLogger.log(1) { saveEndLog(is_endDate, endPrecision, isEndDateUnknown, hasEndData) }

    // An end event is built from the inputs only when the type allows an end and something was
    // entered.
    val endEvent = if (relationshipType.value.canHaveEndDate() && hasEndData) {
        PersonLifeEvent(
            id = is_endEvent.value?.id ?: 0,
            personId = id,
            creatorId = creatorId,
            linkedRelationshipId = relationship?.id ?: 0,
            eventType = LifeEventType.DIVORCE,
            date = is_endDate.value,
            datePrecision = endPrecision.value,
            dateModifier = endModifier.value,
            dateOverride = endDateOverride.value,
            precisionOverride = endPrecisionOverride.value,
            note = endNote.value.ifBlank { null },
            placeNote = endPlaceNote.value.ifBlank { null },
            description = endDescription.value.ifBlank { null }
        )
    } else if (is_endEvent.value != null) {
        // An existing end event is still passed on so that it can be updated
        PersonLifeEvent(
            id = is_endEvent.value!!.id,
            personId = id,
            creatorId = creatorId,
            linkedRelationshipId = relationship?.id ?: 0,
            eventType = LifeEventType.DIVORCE,
            date = is_endDate.value,
            datePrecision = endPrecision.value,
            dateModifier = endModifier.value,
            dateOverride = endDateOverride.value,
            precisionOverride = endPrecisionOverride.value,
            note = endNote.value.ifBlank { null },
            placeNote = endPlaceNote.value.ifBlank { null },
            description = endDescription.value.ifBlank { null }
        )
    } else null

    // linkingFromId is the other person's id from the loaded relationship. It is null for a new
    // relationship or when the other side is unknown.
    onSave(RelationshipSaveData(newRelationship, startEvent, endEvent, eventType, linkingFromId))
}

@Composable
private fun nameChangeHint(contentPadding: Dp, itemSpacing: Dp) {
    Row(
        modifier = Modifier.padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services read only the text beside
        // it.
        Icon(
            imageVector = d_2.G(),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(dimen.m3_icon_size_medium)),
            tint = MaterialTheme.colorScheme.m
        )
        Text(
            text = stringResource(string.name_change_hint),
            color = MaterialTheme.colorScheme.m,
            style = MaterialTheme.typography.l
        )
    }
}

/**
 * Logs the confirmed discard before handing control to onCancel.
 */
private fun onDiscardConfirmed(logger: DebugLogger, onCancel: () -> Unit) {
    logger.log(2) { "User confirmed discard" }
    onCancel()
}

@Composable
fun RelationshipEditForm(
    relationship: Relationship?,
    personId: Int,
    person: Person?,
    people: Map<Int, Person>,
    onSave: (RelationshipSaveData) -> Unit,
    onCancel: () -> Unit,
    lifecycleOwner: r_2,
    onDelete: (Relationship) -> Unit,
    isSaving: Boolean
) {
    val dialogMessage = remember { DialogMessage() }
    val logger = remember { DebugLogger("RelationshipEditForm") }

    // A new relationship always treats the current person as person1.
    val isFirstPerson = relationship == null || relationship.person1Id == personId
    // The id of the other side of the loaded relationship, taken from whichever slot the current
    // person does not occupy.
    val linkingFromId = relationship?.let { if (isFirstPerson) it.person2Id else it.person1Id }

    // 0 for a new relationship, which blocks saving until a choice is made. -1 when the loaded
    // relationship has no second person.
    val partnerId = remember { mutableStateOf(if (relationship == null) 0 else linkingFromId ?: -1) }
    val relationshipType = remember { mutableStateOf(relationship?.type ?: RelationshipType.MARRIAGE) }

    // Own-side fields come from the slot the current person occupies. Null becomes "" for the text
    // fields, and the save turns "" back into null.
    val givenName = remember { mutableStateOf((if (isFirstPerson) relationship?.person1GivenName else relationship?.person2GivenName) ?: "") }
    val middleName = remember { mutableStateOf((if (isFirstPerson) relationship?.person1MiddleName else relationship?.person2MiddleName) ?: "") }
    val familyName = remember { mutableStateOf((if (isFirstPerson) relationship?.person1FamilyName else relationship?.person2FamilyName) ?: "") }
    val confession = remember { mutableStateOf(if (isFirstPerson) relationship?.person1Confession else relationship?.person2Confession) }
    val occupation = remember { mutableStateOf((if (isFirstPerson) relationship?.person1Occupation else relationship?.person2Occupation) ?: "") }
    val nationality = remember { mutableStateOf(if (isFirstPerson) relationship?.person1Nationality else relationship?.person2Nationality) }
    val birthPlace = remember { mutableStateOf((if (isFirstPerson) relationship?.person1BirthPlace else relationship?.person2BirthPlace) ?: "") }

    // The other side's fields come from the opposite slot, mirroring the lines above.
    val startPlace = remember { mutableStateOf((if (isFirstPerson) relationship?.person2GivenName else relationship?.person1GivenName) ?: "") }
    val startRegion = remember { mutableStateOf((if (isFirstPerson) relationship?.person2MiddleName else relationship?.person1MiddleName) ?: "") }
    val startCity = remember { mutableStateOf((if (isFirstPerson) relationship?.person2FamilyName else relationship?.person1FamilyName) ?: "") }
    val endConfession = remember { mutableStateOf(if (isFirstPerson) relationship?.person2Confession else relationship?.person1Confession) }
    val endOccupation = remember { mutableStateOf((if (isFirstPerson) relationship?.person2Occupation else relationship?.person1Occupation) ?: "") }
    val endNationality = remember { mutableStateOf(if (isFirstPerson) relationship?.person2Nationality else relationship?.person1Nationality) }
    val endPlace = remember { mutableStateOf((if (isFirstPerson) relationship?.person2BirthPlace else relationship?.person1BirthPlace) ?: "") }

    // While these are null, the saved events get id 0.
    val startEvent = remember { mutableStateOf<PersonLifeEvent?>(null) }
    val startDate = remember { mutableStateOf<LocalDate?>(null) }
    val startPrecision = remember { mutableStateOf<DatePrecision?>(null) }
    val startModifier = remember { mutableStateOf<DateModifier?>(null) }
    val startDateOverride = remember { mutableStateOf<LocalDate?>(null) }
    val startPrecisionOverride = remember { mutableStateOf<DatePrecision?>(null) }
    val startNote = remember { mutableStateOf("") }
    val startPlaceNote = remember { mutableStateOf("") }
    val startDescription = remember { mutableStateOf("") }

    val endEvent = remember { mutableStateOf<PersonLifeEvent?>(null) }
    val endDate = remember { mutableStateOf<LocalDate?>(null) }
    val endPrecision = remember { mutableStateOf<DatePrecision?>(null) }
    val endModifier = remember { mutableStateOf<DateModifier?>(null) }
    val endDateOverride = remember { mutableStateOf<LocalDate?>(null) }
    val endPrecisionOverride = remember { mutableStateOf<DatePrecision?>(null) }
    val endNote = remember { mutableStateOf("") }
    val endPlaceNote = remember { mutableStateOf("") }
    val endDescription = remember { mutableStateOf("") }

    val showDiscardDialog = remember { mutableStateOf(false) }
    // Back is intercepted to ask for confirmation. The Cancel button below calls onCancel directly
    // without the dialog.
    BackHandler { showDiscardDialog.value = true }

    val contentPadding = dimensionResource(dimen.name_change_spacing)
    val itemSpacing = dimensionResource(dimen.name_change_icon_spacing)

    Column(Modifier.fillMaxWidth()) {
        // weight(1f) gives the scrolling inputs the remaining height, so the button row below
        // stays on screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            PartnerSelector(people = people, selectedId = partnerId.value, onSelect = { partnerId.value = it })
            RelationshipTypeSelector(selected = relationshipType.value, onSelect = { relationshipType.value = it })

            // The date is always replaced, even by null. The precision is kept when the input
            // reports none.
            FuzzyDateInput(
                date = startDate.value,
                precision = startPrecision.value,
                onChange = { date, precision ->
                    startDate.value = date
                    if (precision != null) {
                        startPrecision.value = precision
                    }
                }
            )
            DateModifierSelector(
                selected = startModifier.value,
                onSelect = { onDateModifierChanged(startModifier, it) }
            )
            // The override follows the same rule through onDateChanged.
            FuzzyDateInput(
                date = startDateOverride.value,
                precision = startPrecisionOverride.value,
                onChange = { date, precision -> onDateChanged(startDateOverride, startPrecisionOverride, date, precision) }
            )
            OutlinedTextField(
                value = startNote.value,
                onValueChange = { startNote.value = it },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = startPlaceNote.value,
                onValueChange = { onStartPlaceNoteChanged(startPlaceNote, it) },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = startDescription.value,
                onValueChange = { startDescription.value = it },
                modifier = Modifier.fillMaxWidth()
            )

            Card(Modifier.fillMaxWidth()) {
                nameChangeHint(contentPadding, itemSpacing)
            }
            OutlinedTextField(
                value = givenName.value,
                onValueChange = { givenName.value = it },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = familyName.value,
                onValueChange = { familyName.value = it },
                modifier = Modifier.fillMaxWidth()
            )

            // The end inputs are only shown when the type allows an end. Their state survives
            // while hidden and is still read on save.
            if (relationshipType.value.canHaveEndDate()) {
                FuzzyDateInput(
                    date = endDate.value,
                    precision = endPrecision.value,
                    onChange = { date, precision ->
                        endDate.value = date
                        if (precision != null) {
                            endPrecision.value = precision
                        }
                    }
                )
                DateModifierSelector(
                    selected = endModifier.value,
                    onSelect = { endModifier.value = it }
                )
                FuzzyDateInput(
                    date = endDateOverride.value,
                    precision = endPrecisionOverride.value,
                    onChange = { date, precision ->
                        endDateOverride.value = date
                        if (precision != null) {
                            endPrecisionOverride.value = precision
                        }
                    }
                )
                OutlinedTextField(
                    value = endNote.value,
                    onValueChange = { endNote.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = endPlaceNote.value,
                    onValueChange = { endPlaceNote.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = endDescription.value,
                    onValueChange = { endDescription.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing, Alignment.End)
        ) {
            TextButton(onClick = { onCancel() }) {
                Text(stringResource(android.R.string.cancel))
            }
            // Disabled while isSaving so a second tap cannot start another save while one is
            // running.
            Button(
                enabled = !isSaving,
                onClick = {
                    onSaveClicked(
                        dialogMessage = dialogMessage,
                        id = personId,
                        relationship = relationship,
                        person = person,
                        saveLogger = logger,
                        onSave = onSave,
                        linkingFromId = linkingFromId,
                        is_partnerId = partnerId,
                        is_startDate = startDate,
                        is_endDate = endDate,
                        wife_givenName = givenName,
                        wife_middleName = middleName,
                        wife_familyName = familyName,
                        wife_confession = confession,
                        wife_occupation = occupation,
                        wife_nationality = nationality,
                        wife_birthPlace = birthPlace,
                        wife_startPlace = startPlace,
                        wife_startRegion = startRegion,
                        wife_startCity = startCity,
                        wife_endConfession = endConfession,
                        wife_endOccupation = endOccupation,
                        wife_endNationality = endNationality,
                        wife_endPlace = endPlace,
                        relationshipType = relationshipType,
                        startPrecision = startPrecision,
                        startNote = startNote,
                        startPlaceNote = startPlaceNote,
                        startDescription = startDescription,
                        is_startEvent = startEvent,
                        startModifier = startModifier,
                        startDateOverride = startDateOverride,
                        startPrecisionOverride = startPrecisionOverride,
                        endPrecision = endPrecision,
                        endNote = endNote,
                        endPlaceNote = endPlaceNote,
                        endDescription = endDescription,
                        is_endEvent = endEvent,
                        endModifier = endModifier,
                        endDateOverride = endDateOverride,
                        endPrecisionOverride = endPrecisionOverride
                    )
                }
            ) {
                Text(stringResource(string.save))
            }
        }
    }

    // Confirm hides the dialog before onCancel runs; dismissing or cancelling only hides it.
    if (showDiscardDialog.value) {
        AlertDialog(
            onDismissRequest = { showDiscardDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDiscardDialog.value = false
                    onDiscardConfirmed(logger, onCancel)
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDiscardDialog.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        )
    }
}
