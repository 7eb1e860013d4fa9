/*
 * Renders one relationship as a Material card. A LaunchedEffect keyed on the relationship and the
 * current person id loads both partners and the relationship's life events from
 * FamilyTreeDataService into remembered state that starts as null. From the loaded events the card
 * takes its start event, and from that event it derives the relationship type used for the label,
 * the end-date label and the onDelete argument. Names come from loaded birth names when a person
 * id is set, otherwise from the relationship's own name fields. isLoggedIn dims the card, gates
 * clicks and hides the buttons, while isReadOnly swaps edit for view and disables delete.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.FatherInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.util.getDisplayStringRes
import com.mellevio.nikolasapp.mod_family_tree.ui.util.getEndLabelStringRes

/**
 * When isLoggedIn is false the card fades to half opacity, the row ignores taps and neither action
 * button is composed, so onEdit and onDelete cannot fire. formatFullName receives a null id
 * whenever the name comes from the relationship's free-text fields rather than a linked person.
 */
@Composable
fun RelationshipCard(
    relationship: Relationship,
    currentPersonId: Int,
    fatherInfoMap: Map<Int, FatherInfo>,
    formatFullName: (firstName: String?, personId: Int?, lastName: String?) -> String,
    isLoggedIn: Boolean = true,
    isReadOnly: Boolean = false,
    onEdit: () -> Unit,
    onDelete: (relationshipType: RelationshipType) -> Unit
) {
    val context = LocalContext.current
    // Both helpers are remembered without keys, so the instances built from the first context are
    // kept for the life of this card in the composition instead of being rebuilt on every
    // recomposition.
    val dateTimeUtils = remember { DateTimeUtils(context) }
    val familyDataService = remember { FamilyTreeDataService(context) }
    
    // State for person data
    val person1Data = remember { mutableStateOf<Person?>(null) }
    val person2Data = remember { mutableStateOf<Person?>(null) }
    val currentPersonData = remember { mutableStateOf<Person?>(null) }
    val marriageEvent = remember { mutableStateOf<PersonLifeEvent?>(null) }
    val divorceEvent = remember { mutableStateOf<PersonLifeEvent?>(null) }
    
    // Load person data asynchronously
    LaunchedEffect(relationship, currentPersonId) {
        // Load person1
        if (relationship.person1Id != null) {
            // The loads run one after another in the effect's coroutine; if relationship or
            // currentPersonId changes, the running effect is cancelled and restarted with the new
            // keys.
            person1Data.value = familyDataService.getPersonByIdAsync(relationship.person1Id)
        } else {
            // Resetting to null matters when the effect reruns for a relationship without a linked
            // person, otherwise the previous relationship's person would still feed the name and
            // gender.
            person1Data.value = null
        }
        
        // Load person2
        if (relationship.person2Id != null) {
            person2Data.value = familyDataService.getPersonByIdAsync(relationship.person2Id)
        } else {
            person2Data.value = null
        }
        
        // Load current person
        currentPersonData.value = familyDataService.getPersonByIdAsync(currentPersonId)
        
        // Load relationship events
        val events = familyDataService.getLifeEventsForRelationship(relationship.id, currentPersonId)
        // Only the first event whose type is among the start event types is kept, so with several
        // such events the list order decides which one drives the type, date and place.
        marriageEvent.value = events.firstOrNull { 
            RelationshipType.getStartEventTypes().contains(it.eventType) 
        }
        // Only an event of type exactly DIVORCE counts as the end; other event types never fill
        // the end line.
        divorceEvent.value = events.firstOrNull { 
            it.eventType == LifeEventType.DIVORCE 
        }
    }
    
    // Dim the card when it is not enabled
    val cardAlpha by animateFloatAsState(
        targetValue = if (isLoggedIn) 1f else 0.5f,
        animationSpec = tween(durationMillis = 300),
        label = "card_alpha"
    )
    
    // Relationship type derived from the start event
    val relationshipType = RelationshipType.fromLifeEventType(marriageEvent.value?.eventType)
    
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(cardAlpha),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.m3_card_corner_radius)),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
        )
    ) {
        // The whole row opens the editor when logged in, and the edit icon calls the same onEdit,
        // so tapping the text or the icon has the same effect.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isLoggedIn) { onEdit() }
                .padding(dimensionResource(id = R.dimen.m3_card_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width left after the fixed-size buttons,
            // keeping the buttons at the right edge however long the names get.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The label is recomputed from marriageEvent on each recomposition, so it changes
                // once the events arrive.
                Text(
                    text = stringResource(id = relationshipType.getDisplayStringRes()),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
                
                // Display relationship information
                // If person1/person2 exist, use the birth names from the loaded person data
                // Otherwise use firstName/lastName from relationship
                val person1FullName = if (relationship.person1Id != null) {
                    // While person1Data is still loading, this passes null first and last names
                    // together with the id; formatFullName decides what to show for that case.
                    formatFullName(person1Data.value?.birthFirstName, relationship.person1Id, person1Data.value?.birthLastName)
                } else {
                    formatFullName(relationship.person1FirstName, null, relationship.person1LastName)
                }
                val person2FullName = if (relationship.person2Id != null) {
                    formatFullName(person2Data.value?.birthFirstName, relationship.person2Id, person2Data.value?.birthLastName)
                } else {
                    formatFullName(relationship.person2FirstName, null, relationship.person2LastName)
                }
                
                // Get the gender of the person whose perspective this is for:
                // - If person1Id == currentPersonId then we are person1, so get gender from person1
                // - Otherwise we are person2, so get gender from person2
                val genderForPerspective = if (relationship.person1Id != null && relationship.person1Id == currentPersonId) {
                    // The perspective is person1 only when person1Id is set and equals
                    // currentPersonId; for example person1Id 5 and currentPersonId 5 take
                    // person1's gender, while currentPersonId 7 takes person2's, which is null
                    // when person2 is unlinked or not loaded yet.
                    person1Data.value?.gender
                } else {
                    person2Data.value?.gender
                }
                
                // The sentence wording is built by RelationshipEditHelper from both names and the
                // perspective gender; this card only supplies the inputs.
                Text(
                    text = RelationshipEditHelper.getRelationshipDisplayText(
                        relationship,
                        currentPersonId,
                        genderForPerspective,
                        person1FullName,
                        person2FullName,
                        context
                    ),
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.m3_spacing_xs)),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
                
                // Display start date with modifier if present
                marriageEvent.value?.eventDate?.let { eventDate ->
                    val eventPrecision = marriageEvent.value?.eventDatePrecision ?: DatePrecision.DAY
                    // A start event with a date but no stored precision is formatted at DAY
                    // precision.
                    val dateText = dateTimeUtils.formatDateWithPrecision(eventDate, eventPrecision)
                    // BEF maps to "< ", AFT to "> ", and ABT, CAL and EST all to "≈ "; any other
                    // modifier or none gives no prefix, so an AFT date shows as "> " followed by
                    // the formatted date.
                    val modifierPrefix = marriageEvent.value?.eventDateModifier?.let { modifier ->
                        when (modifier) {
                            DateModifier.BEF -> "< "
                            DateModifier.AFT -> "> "
                            DateModifier.ABT -> "≈ "
                            DateModifier.CAL -> "≈ "
                            DateModifier.EST -> "≈ "
                            else -> ""
                        }
                    } ?: ""
                    
                    Text(
                        text = modifierPrefix + dateText,
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.m3_spacing_xs)),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The place line is shown whenever the start event has a place, even without a
                // date; a place "Lyon" with country "France" becomes "Lyon, France", and a null
                // country leaves just the place.
                marriageEvent.value?.place?.let { place ->
                    val placeText = marriageEvent.value?.country?.let { country ->
                        "$place, $country"
                    } ?: place
                    
                    Text(
                        text = placeText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                
                // Display end event info if present
                divorceEvent.value?.eventDate?.let { eventDate ->
                    val eventPrecision = divorceEvent.value?.eventDatePrecision ?: DatePrecision.DAY
                    // The end line appears only when the divorce event has a date, defaults to DAY
                    // precision like the start date, and takes its label from the start-derived
                    // type; the divorce place is not shown.
                    val dateText = dateTimeUtils.formatDateWithPrecision(eventDate, eventPrecision)
                    
                    Text(
                        text = "${stringResource(id = relationshipType.getEndLabelStringRes())}: $dateText",
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.m3_spacing_xs)),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            
            // Action buttons container
            if (isLoggedIn) {
                // In read-only mode this button shows the visibility icon with the view
                // description but still calls the same onEdit.
                IconButton(
                    onClick = { onEdit() },
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.m3_touch_target_height))
                ) {
                    Icon(
                        painter = painterResource(if (isReadOnly) R.drawable.ic_visibility else R.drawable.ic_edit),
                        contentDescription = stringResource(if (isReadOnly) R.string.action_view else R.string.action_edit),
                        modifier = Modifier.size(dimensionResource(id = R.dimen.m3_icon_size_medium)),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                
                // onDelete gets the type derived at the last recomposition, which is the
                // null-derived type if pressed before the events have loaded; the button is
                // disabled when read-only.
                IconButton(
                    onClick = { 
                        onDelete(relationshipType)
                    },
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.m3_touch_target_height)),
                    enabled = !isReadOnly
                ) {
                    // In read-only mode the tint is onSurfaceVariant with its alpha read as a
                    // float from the m3_disabled_alpha dimen resource; otherwise it uses the error
                    // color.
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = stringResource(R.string.btn_delete),
                        modifier = Modifier.size(dimensionResource(id = R.dimen.m3_icon_size_medium)),
                        tint = if (isReadOnly) MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                   alpha = LocalContext.current.resources.getFloat(R.dimen.m3_disabled_alpha)
                               )
                               else MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }
}
