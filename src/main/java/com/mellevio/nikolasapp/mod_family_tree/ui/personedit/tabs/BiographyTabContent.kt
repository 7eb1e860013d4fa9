/*
 * Builds the Biography tab of the person editor: a sorted list of life event cards, or an inline
 * form that replaces the list while one event is being edited or created. The state `editingEvent`
 * decides which of the two is shown, and the form's dirty flag is passed up to the caller only
 * while the form is open. Every add, edit or delete builds a complete new event list and hands it
 * to `onLifeEventsChanged`, so the caller owns the list and any saving. Deletes are refused for
 * birth events and for the event that `RelationshipStartRule` protects as a relationship's start.
 * New events carry id 0 while being edited and get a negative temporary id when saved.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.buttons.M3AddButton
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipStartRule
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditForm
import com.mellevio.nikolasapp.mod_family_tree.ui.util.displayName
import com.mellevio.nikolasapp.mod_family_tree.ui.util.getDisplayName
import java.time.LocalDate

/**
 * Biography tab content for the Edit Person screen.
 * Displays a list of life events with controls for adding, editing and deleting.
 */
@Composable
fun BiographyTabContent(
    personId: Int,
    person: Person?,
    relationships: List<Relationship>,
    partnerPersons: Map<Int, Person>,
    lifeEvents: List<PersonLifeEvent>,
    isLoading: Boolean,
    isNewPerson: Boolean,
    lifecycleScope: LifecycleCoroutineScope,
    famTreeDataService: FamilyTreeDataService,
    onLifeEventsChanged: (List<PersonLifeEvent>) -> Unit,
    onInlineFormDirtyChanged: (Boolean) -> Unit = {},
    readOnly: Boolean = false
) {
    val context = LocalContext.current
    val message = rememberDialogMessage()

    // Kept in `remember` so the same logger instance is reused on every recomposition instead of
    // being built again.
    val logger = remember {
        DebugLogger(BiographyTabLogger::class)
    }

    // When this is null the list is shown; when it is set, the edit form is shown for it, and an
    // id of 0 marks an event that has not been saved yet.
    var editingEvent by remember {
        mutableStateOf<PersonLifeEvent?>(null)
    }
    var isLifeEventFormDirty by remember { mutableStateOf(false) }

    fun setLifeEventFormDirty(dirty: Boolean) {
        isLifeEventFormDirty = dirty
    }

    // Runs again whenever either key changes, so the caller hears "dirty" only while a form is
    // open. When the form closes with the flag still set, the flag is cleared so the next form
    // starts clean; that clearing runs the effect once more, which reports false again.
    LaunchedEffect(editingEvent, isLifeEventFormDirty) {
        onInlineFormDirtyChanged(
            editingEvent != null && isLifeEventFormDirty
        )

        if (editingEvent == null && isLifeEventFormDirty) {
            setLifeEventFormDirty(false)
        }
    }

    val normalSpacing = dimensionResource(R.dimen.spacing_normal)
    val smallSpacing = dimensionResource(R.dimen.m3_spacing_small)

    // The sort is redone only when a different `lifeEvents` list arrives. Items are ordered by
    // `sortPriority` first, and ties are ordered by `sortDate`, with a null date treated as
    // `LocalDate.MAX`. For example, three items with the same priority dated 1950, none and 1920
    // end up as 1920, 1950, undated.
    val sortedLifeEvents = remember(lifeEvents) {
        lifeEvents
            .map { event ->
                BiographyItem.LifeEventItem(event)
            }
            .sortedWith(
                compareBy<BiographyItem.LifeEventItem> {
                    it.sortPriority
                }.thenBy {
                    it.sortDate ?: LocalDate.MAX
                }
            )
    }

    // Returns null as soon as any link is missing: no relationship id, no matching relationship,
    // no partner id for this person, or no partner in the map. Otherwise it joins the birth first
    // name (skipped if blank) and the birth last name with a space; a blank first name with the
    // last name "Petrov" gives "Petrov", and a result that is blank becomes null.
    fun computePartnerLabel(event: PersonLifeEvent): String? {
        val relId = event.relationshipId ?: return null

        val rel = relationships.find {
            it.id == relId
        } ?: return null

        val partnerId = rel.getPartnerId(personId) ?: return null

        val partner = partnerPersons[partnerId] ?: return null

        val name = listOfNotNull(
            partner.birthFirstName.takeIf {
                it.isNotBlank()
            },
            partner.birthLastName
        ).joinToString(
            separator = " "
        )

        return name.takeIf {
            it.isNotBlank()
        }
    }

    fun startEditingLifeEvent(item: BiographyItem.LifeEventItem) {
        editingEvent = item.event
    }

    // A null relationship id is treated as 0, which means the event is not linked to a
    // relationship, so it is not checked against the rule.
    fun confirmDeleteLifeEvent(item: BiographyItem.LifeEventItem) {
        val linkedRelationshipId = item.event.relationshipId ?: 0

        val canDelete = if (linkedRelationshipId != 0) {
            // Every event that shares the relationship becomes a candidate: its type goes in as
            // the enum name and its date as a string or null. The rule then decides whether this
            // event is that relationship's protected start.
            val relationshipEvents = lifeEvents
                .filter { it.relationshipId == linkedRelationshipId }
                .map { event ->
                    RelationshipStartRule.Candidate(
                        id = event.id,
                        type = event.eventType.name,
                        date = event.eventDate?.toString()
                    )
                }

            !RelationshipStartRule.isProtectedStart(
                eventId = item.event.id,
                candidates = relationshipEvents
            )
        } else {
            true
        }

        when {
            // Birth is checked first, so a linked birth event still shows the birth message and
            // never the relationship one.
            item.event.eventType == LifeEventType.BIRTH -> {
                message.show(
                    R.string.life_event_cannot_delete_birth
                )
            }

            !canDelete -> {
                message.show(
                    R.string.life_event_cannot_delete_relationship
                )
            }

            else -> {
                // The event is only removed from the list handed to the caller, which is why the
                // message says the event will be removed rather than that it has been.
                val updated = lifeEvents.filter {
                    it.id != item.event.id
                }

                onLifeEventsChanged(updated)

                message.show(
                    R.string.life_events_will_be_removed
                )
            }
        }
    }

    // Builds a NOTE template with id 0, with the creator id taken from the person or, failing
    // that, from `personId`. Setting it as the editing event opens the form in create mode.
    fun startNewNoteEvent() {
        val newEvent = PersonLifeEvent(
            0,
            personId,
            person?.creatorId ?: personId,
            null,
            LifeEventType.NOTE,
            null,
            null,
            DatePrecision.DAY,
            DateModifier.NONE,
            null,
            DatePrecision.DAY,
            null,
            null,
            null,
            null,
            0
        )

        editingEvent = newEvent
    }

    fun saveLifeEventInline(savedEvent: PersonLifeEvent, isNew: Boolean) {
        // `isNew` comes from the id being 0 when the form was opened, not from the id of the event
        // the form returns.
        val updated = if (isNew) {
            // New events get a negative temporary id that no other event in the list uses
            var tempId = -(lifeEvents.size + 1)
            while (lifeEvents.any { it.id == tempId }) {
                tempId--
            }

            lifeEvents + savedEvent.copy(
                id = tempId
            )
        } else {
            // The saved event replaces the one with the same id, including events that still have
            // a negative temporary id. If no event has that id, the list comes back unchanged.
            lifeEvents.map {
                if (it.id == savedEvent.id) {
                    savedEvent
                } else {
                    it
                }
            }
        }

        logger.log(2) {
            "Life event saved inline: isNew=$isNew, id=${savedEvent.id}, type=${savedEvent.eventType}, list size=${updated.size}"
        }

        // The caller is given the new list before the form closes; setting `editingEvent` to null
        // afterwards also lets the effect above clear the dirty flag.
        onLifeEventsChanged(updated)
        editingEvent = null
    }

    fun cancelLifeEditing() {
        logger.log(2) {
            "Life event edit cancelled"
        }

        editingEvent = null
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = normalSpacing,
                vertical = 0.dp
            )
    ) {
        // Copied into a local `val` so the null check below lets the compiler treat it as
        // non-null, which it cannot do with the delegated state property.
        val currentEditingEvent = editingEvent

        if (currentEditingEvent != null) {
            val isNewEvent = currentEditingEvent.id == 0
            // A new event goes to the form as null, so only the template's id 0 is used here and
            // the form starts from its own defaults.
            val eventToEdit = if (isNewEvent) {
                null
            } else {
                currentEditingEvent
            }

            LifeEventEditForm(
                event = eventToEdit,
                personId = personId,
                creatorId = person?.creatorId ?: personId,
                relationships = relationships,
                partners = partnerPersons,
                onSave = { saved ->
                    saveLifeEventInline(saved, isNewEvent)
                },
                onCancel = {
                    cancelLifeEditing()
                },
                onDirtyChanged = { dirty ->
                    setLifeEventFormDirty(dirty)
                },
                readOnly = readOnly
            )
        } else {
            // A person who has not been saved yet sees only this hint, with no list and no add
            // button.
            if (isNewPerson) {
                Text(
                    text = stringResource(
                        R.string.life_events_info_new_person
                    ),
                    modifier = Modifier
                        .padding(
                            bottom = normalSpacing
                        ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                Text(
                    text = stringResource(
                        R.string.biography_info_existing
                    ),
                    modifier = Modifier
                        .padding(
                            bottom = normalSpacing
                        ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )

                // The spinner appears above the list; events that are already present still render
                // while loading goes on.
                if (isLoading) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                vertical = normalSpacing
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }

                // The empty message waits until loading has finished, so it does not flash up
                // before the events arrive.
                if (sortedLifeEvents.isEmpty() && !isLoading) {
                    Text(
                        text = stringResource(
                            R.string.biography_empty
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier
                            .padding(
                                vertical = normalSpacing
                            )
                    )
                } else {
                    sortedLifeEvents.forEach { item ->
                        val partnerLabel =
                            computePartnerLabel(
                                item.event
                            )

                        // In read-only mode both callbacks are null, and `BiographyListItem` uses
                        // that to drop the click handler and the edit and delete buttons.
                        val onEdit =
                            if (readOnly) {
                                null
                            } else {
                                {
                                    startEditingLifeEvent(item)
                                }
                            }

                        val onDelete =
                            if (readOnly) {
                                null
                            } else {
                                {
                                    confirmDeleteLifeEvent(item)
                                }
                            }

                        BiographyListItem(
                            item = item,
                            subtitle = partnerLabel,
                            onEdit = onEdit,
                            onDelete = onDelete,
                            disabled = readOnly
                        )

                        Spacer(
                            modifier = Modifier.height(
                                smallSpacing
                            )
                        )
                    }
                }

                if (!readOnly) {
                    M3AddButton(
                        textResId =
                            R.string.btn_add_life_event,
                        onClick = {
                            startNewNoteEvent()
                        },
                        modifier = Modifier.padding(
                            top = normalSpacing
                        )
                    )
                }
            }
        }
    }

}

/**
 * Draws one life event as a card showing its type label, an optional custom title, the date, a
 * partner and place line, and up to two lines of description. `disabled` fades the whole card,
 * while the item's own `isReadOnly` removes the click handler, the edit and delete buttons and the
 * primary colouring.
 */
@Composable
fun BiographyListItem(
    item: BiographyItem,
    subtitle: String? = null,
    onEdit: (() -> Unit)?,
    onDelete: (() -> Unit)?,
    disabled: Boolean = false
) {
    val context = LocalContext.current
    val dateTimeUtils = remember { DateTimeUtils(context) }

    // Destructures a Triple of icon, type label and base colour; the when has a branch only for
    // `LifeEventItem`.
    val (iconRes, typeLabel, baseContainerColor) = when (item) {
        is BiographyItem.LifeEventItem -> Triple(
            R.drawable.ic_todo_placeholder,
            item.event.eventType.displayName(context),
            MaterialTheme.colorScheme.surfaceVariant
        )
    }

    val dateText = formatBiographyDate(item, dateTimeUtils)
    val detailLine = buildDetailLine(item, subtitle)

    // An unchecked `as` cast, so any item that is not a `LifeEventItem` throws here.
    val lifeEventItem = item as BiographyItem.LifeEventItem
    val event = lifeEventItem.event

    // The title is only shown when it differs from the event type's default name
    val customTitle =
        if (event.hasTitle() && event.title != event.eventType.displayName(context)) {
            event.title
        } else {
            null
        }
    val description = event.description

    // The disabled alpha is read as a float from a dimension resource and applied to the whole
    // card, text and icons included.
    val contentAlpha = if (disabled) {
        LocalContext.current.resources.getFloat(R.dimen.m3_disabled_alpha)
    } else {
        1.0f
    }

    // Tapping the card edits the event only when the item is not read-only and an edit callback
    // was given.
    val clickModifier = if (!lifeEventItem.isReadOnly && onEdit != null) {
        Modifier.clickable { onEdit() }
    } else {
        Modifier
    }

    val containerColor = if (lifeEventItem.isReadOnly) {
        baseContainerColor
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(contentAlpha)
            .then(clickModifier),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.m3_spacing_small)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (lifeEventItem.isReadOnly) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.primary
                }
            )

            Spacer(modifier = Modifier.width(12.dp))

            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = typeLabel,
                    color = if (lifeEventItem.isReadOnly) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.primary
                    },
                    style = MaterialTheme.typography.labelSmall
                )

                if (customTitle != null) {
                    Text(
                        text = customTitle,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleSmall
                    )
                }

                // Events without a date produce an empty string, so the date row is left out.
                if (dateText.isNotBlank()) {
                    Text(
                        text = dateText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                if (detailLine.isNotBlank()) {
                    Text(
                        text = detailLine,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Shown whenever the description is not null, even when it is empty, and clipped
                // to two lines.
                if (description != null) {
                    Text(
                        text = description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // Read-only items get no buttons at all; otherwise each button appears only when its
            // callback is not null.
            if (!lifeEventItem.isReadOnly) {
                if (onEdit != null) {
                    IconButton(onClick = onEdit) {
                        Icon(Icons.Default.Edit, contentDescription = null)
                    }
                }
                if (onDelete != null) {
                    IconButton(onClick = onDelete) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Formats the start date at its stored precision and then applies the modifier. BET adds " - " and
 * the end date at that date's own precision, or shows only the start when there is no end. ABT,
 * CAL and EST prefix "~ ", BEF prefixes "< " and AFT prefixes "> ". An event without a date gives
 * an empty string.
 */
@Composable
private fun formatBiographyDate(item: BiographyItem, dateTimeUtils: DateTimeUtils): String =
    when (item) {
        is BiographyItem.LifeEventItem -> {
            val event = item.event
            val eventDate = event.eventDate
            if (eventDate != null) {
                val formatted = dateTimeUtils.formatDateWithPrecision(eventDate, event.eventDatePrecision)
                when (event.eventDateModifier) {
                    DateModifier.BET -> {
                        val rangeEnd = event.eventDateRangeEnd
                        if (rangeEnd != null) {
                            formatted + " - " + dateTimeUtils.formatDateWithPrecision(
                                rangeEnd,
                                event.eventDateRangeEndPrecision
                            )
                        } else {
                            formatted
                        }
                    }

                    DateModifier.ABT, DateModifier.CAL, DateModifier.EST -> "~ $formatted"
                    DateModifier.BEF -> "< $formatted"
                    DateModifier.AFT -> "> $formatted"
                    DateModifier.NONE -> formatted
                }
            } else {
                ""
            }
        }
    }

/**
 * Joins place and country with ", " and then joins the partner label and a non-blank location with
 * a bullet. For example, partner "Ana Petrova", place "Split" and no country give "Ana Petrova •
 * Split"; with no partner and no place or country the line is empty and the caller hides it.
 */
private fun buildDetailLine(item: BiographyItem, partnerLabel: String?): String =
    when (item) {
        is BiographyItem.LifeEventItem -> {
            val location = listOfNotNull(item.event.place, item.event.country).joinToString(", ")
            listOfNotNull(partnerLabel, location.takeIf { it.isNotBlank() }).joinToString(" \u2022 ")
        }
    }
