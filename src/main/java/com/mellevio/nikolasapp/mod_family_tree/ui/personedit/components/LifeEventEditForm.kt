/*
 * Renders a card that edits one person life event in local Compose state, and builds a
 * PersonLifeEvent for onSave only when the save button is pressed. Each field is seeded once from
 * the passed event, or from fixed defaults when it is null. On every recomposition the fields are
 * compared with the same values to compute a dirty flag, which is reported to the caller. One
 * private generic dropdown serves both the event type and the relationship picker. The date
 * modifier lives in a MutableState object that a small private setter writes. Cancel just calls
 * onCancel, and the form itself stores nothing.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DateWithModifier
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.util.displayName

/**
 * Inline form for adding or editing a life event of a person: type, the relationship it belongs
 * to (for relationship events), title, date, place, country and description. onDirtyChanged
 * reports whether the form differs from what it was opened with.
 */
@Composable
fun LifeEventEditForm(
    event: PersonLifeEvent?,
    personId: Int,
    creatorId: Int,
    relationships: List<Relationship>,
    partners: Map<Int, Person>,
    onSave: (PersonLifeEvent) -> Unit,
    onCancel: () -> Unit,
    onDirtyChanged: (Boolean) -> Unit = {},
    readOnly: Boolean = false,
) {
    val context = LocalContext.current
    // Remembered so one logger instance is reused across recompositions instead of being created
    // on each one.
    val logger = remember { DebugLogger(LifeEventEditFormLogger::class) }
    val spacing = dimensionResource(R.dimen.m3_spacing_small)

    // remember has no key, so these states are seeded only on first composition; if a different
    // event is later passed to the same call site, the fields keep their current values. Defaults
    // for a new event are NOTE, DAY precision, no modifier and empty strings.
    var eventType by remember { mutableStateOf(event?.eventType ?: LifeEventType.NOTE) }
    var relationshipId by remember { mutableStateOf(event?.relationshipId) }
    var title by remember { mutableStateOf(event?.title ?: "") }
    var eventDate by remember { mutableStateOf(event?.eventDate) }
    var eventDatePrecision by remember { mutableStateOf(event?.eventDatePrecision ?: DatePrecision.DAY) }
    // Held as a MutableState object instead of a delegated var so that it can be handed to
    // updateDateModifier, which writes value directly.
    val eventDateModifier = remember { mutableStateOf(event?.eventDateModifier ?: DateModifier.NONE) }
    var eventDateRangeEnd by remember { mutableStateOf(event?.eventDateRangeEnd) }
    var eventDateRangeEndPrecision by remember { mutableStateOf(event?.eventDateRangeEndPrecision ?: DatePrecision.DAY) }
    var place by remember { mutableStateOf(event?.place ?: "") }
    var country by remember { mutableStateOf(event?.country ?: "") }
    var description by remember { mutableStateOf(event?.description ?: "") }

    // Each comparison uses the same fallback as the initial state. So a new form (event null)
    // starts clean, and typing a title and deleting it again makes it clean again. Trailing spaces
    // count as a change here even though save trims them.
    val isDirty = eventType != (event?.eventType ?: LifeEventType.NOTE) ||
        relationshipId != event?.relationshipId ||
        title != (event?.title ?: "") ||
        eventDate != event?.eventDate ||
        eventDatePrecision != (event?.eventDatePrecision ?: DatePrecision.DAY) ||
        eventDateModifier.value != (event?.eventDateModifier ?: DateModifier.NONE) ||
        eventDateRangeEnd != event?.eventDateRangeEnd ||
        eventDateRangeEndPrecision != (event?.eventDateRangeEndPrecision ?: DatePrecision.DAY) ||
        place != (event?.place ?: "") ||
        country != (event?.country ?: "") ||
        description != (event?.description ?: "")
    // Keyed on isDirty, so onDirtyChanged runs once on first composition and then only when the
    // flag flips, not on every keystroke.
    LaunchedEffect(isDirty) { onDirtyChanged(isDirty) }

    // The partner is the side of the relationship that is not person1Id matching personId: for
    // person1Id 3, person2Id 7 and personId 3 the partner is 7, otherwise person1Id is taken.
    fun partnerName(relationship: Relationship): String {
        val partnerId = if (relationship.person1Id == personId) relationship.person2Id else relationship.person1Id
        // Joins the non-null birth first and last names with a space; if the partner is absent
        // from partners, the relationship id is shown instead, e.g. "17".
        return partners[partnerId]?.let { listOfNotNull(it.birthFirstName, it.birthLastName).joinToString(" ") }
            ?: relationship.id.toString()
    }

    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.m3_card_padding))) {
            Text(
                text = stringResource(if (event == null) R.string.life_event_add_title else R.string.life_event_edit_title),
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(spacing))
            // Offers every LifeEventType entry under its localized name; choosing one only updates
            // eventType.
            OptionDropdown(
                label = stringResource(R.string.life_event_type_label),
                selectedLabel = eventType.displayName(context),
                options = LifeEventType.entries.map { it to it.displayName(context) },
                enabled = !readOnly,
                onSelect = { eventType = it },
            )
            // With no relationships the picker is replaced by a hint, and relationshipId keeps
            // whatever value the event already had, which is still saved.
            if (relationships.isEmpty()) {
                Text(
                    text = stringResource(R.string.life_event_no_relationships),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                // The leading null entry with an empty label lets the user unlink the event. A
                // relationshipId not present in the list shows an empty label but is saved
                // unchanged.
                OptionDropdown(
                    label = stringResource(R.string.life_event_relationship_label),
                    selectedLabel = relationships.firstOrNull { it.id == relationshipId }?.let { partnerName(it) } ?: "",
                    options = listOf<Pair<Int?, String>>(null to "") + relationships.map { it.id to partnerName(it) },
                    enabled = !readOnly,
                    onSelect = { relationshipId = it },
                )
            }
            M3FormField(
                label = stringResource(R.string.life_event_title_label),
                value = title,
                onValueChange = { title = it },
                placeholder = stringResource(R.string.life_event_title_hint),
                enabled = !readOnly,
                singleLine = true,
            )
            // Start and range end are edited together here, and both are saved whatever modifier
            // is chosen.
            M3DateWithModifier(
                label = stringResource(R.string.life_event_date_label),
                date = eventDate,
                precision = eventDatePrecision,
                dateModifier = eventDateModifier.value,
                date1 = eventDateRangeEnd,
                precision1 = eventDateRangeEndPrecision,
                onDateChange = { date, precision -> eventDate = date; eventDatePrecision = precision },
                onModifierChange = { updateDateModifier(it, eventDateModifier) },
                onEndDateChange = { date, precision -> eventDateRangeEnd = date; eventDateRangeEndPrecision = precision },
                enabled = !readOnly,
            )
            M3FormField(
                label = stringResource(R.string.life_event_place_label),
                value = place,
                onValueChange = { place = it },
                placeholder = stringResource(R.string.life_event_place_hint),
                enabled = !readOnly,
                singleLine = true,
            )
            M3FormField(
                label = stringResource(R.string.life_event_country_label),
                value = country,
                onValueChange = { country = it },
                placeholder = stringResource(R.string.life_event_country_hint),
                enabled = !readOnly,
                singleLine = true,
            )
            M3FormField(
                label = stringResource(R.string.life_event_description_label),
                value = description,
                onValueChange = { description = it },
                placeholder = stringResource(R.string.life_event_description_hint),
                enabled = !readOnly,
            )
            Spacer(modifier = Modifier.height(spacing))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Cancel stays enabled in read-only mode so the form can always be closed.
                TextButton(onClick = onCancel) { Text(stringResource(R.string.btn_cancel)) }
                Spacer(modifier = Modifier.width(spacing))
                // Save copies the original event, so fields not edited here (such as its id) are
                // kept. A new event starts from personId and creatorId. Text fields are trimmed
                // and stored as null when empty, e.g. "  " becomes null while " Rome " becomes
                // "Rome".
                Button(
                    enabled = !readOnly,
                    onClick = {
                        val saved = (event ?: PersonLifeEvent(personId = personId, creatorId = creatorId)).copy(
                            eventType = eventType,
                            relationshipId = relationshipId,
                            title = title.trim().ifEmpty { null },
                            eventDate = eventDate,
                            eventDatePrecision = eventDatePrecision,
                            eventDateModifier = eventDateModifier.value,
                            eventDateRangeEnd = eventDateRangeEnd,
                            eventDateRangeEndPrecision = eventDateRangeEndPrecision,
                            place = place.trim().ifEmpty { null },
                            country = country.trim().ifEmpty { null },
                            description = description.trim().ifEmpty { null },
                        )
                        logger.log(2) { "Life event saved: ${saved.eventType}" }
                        onSave(saved)
                    },
                ) {
                    Text(stringResource(R.string.btn_save))
                }
            }
        }
    }
}

/**
 * Writing value triggers recomposition, which updates the date component and re-evaluates the
 * dirty check.
 */
private fun updateDateModifier(modifier: DateModifier, state: MutableState<DateModifier>) {
    state.value = modifier
}

/**
 * Shows a read-only text field with the selected label that opens a menu of value and label pairs,
 * and reports the chosen value through onSelect. T is nullable for the relationship picker so an
 * empty choice can be offered. Disabled instances never open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> OptionDropdown(
    label: String,
    selectedLabel: String,
    options: List<Pair<T, String>>,
    enabled: Boolean,
    onSelect: (T) -> Unit,
) {
    // Expansion state is local to each dropdown instance, so the type and relationship menus open
    // independently.
    var expanded by remember { mutableStateOf(false) }
    // Expansion requests are ignored while disabled, so in read-only mode the menu stays closed
    // even if the anchor is tapped.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { if (enabled) expanded = it }) {
        // The text field is never edited directly: onValueChange does nothing and the label only
        // changes through onSelect. The PrimaryNotEditable anchor makes a tap on it toggle the
        // menu.
        OutlinedTextField(
            value = selectedLabel,
            onValueChange = {},
            readOnly = true,
            enabled = enabled,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        // Dismissing closes the menu without a selection; picking an item reports its value first
        // and then closes the menu.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { (value, text) ->
                DropdownMenuItem(
                    text = { Text(text) },
                    onClick = {
                        onSelect(value)
                        expanded = false
                    },
                )
            }
        }
    }
}
