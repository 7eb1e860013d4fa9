package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelector
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelector
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DateWithModifier
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NotesField
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RelationshipEditForm(
    existingRelationship: Relationship?,
    currentPerson: Person?,
    allPersons: List<Person>,
    currentPersonId: String,
    readOnly: Boolean,
    message: DialogMessage,
    onSave: (Relationship) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // ---- Dimensions ----
    val cardPadding = 16.dp
    val titleTopPadding = 8.dp
    val actionsPadding = 8.dp
    val sectionSpacing = 16.dp
    val fieldGroupSpacing = 12.dp
    val fieldSpacing = 12.dp
    val rowSpacing = 8.dp
    val labelSpacing = 4.dp
    val fieldCornerRadius = 8.dp

    // ---- Partner selection ----
    val partners by remember(allPersons, currentPersonId) {
        // The current person is filtered out so they can't be picked as their own partner. The
        // list is rebuilt when allPersons or currentPersonId change.
        mutableStateOf(allPersons.filter { it?.id != currentPersonId })
    }

    // This picks whichever side of the stored relationship is not the current person. It is null
    // for a new relationship, and also when that side's id is not among partners.
    var selectedPartner by remember(existingRelationship) {
        mutableStateOf(
            when (existingRelationship) {
                null -> null
                else -> when {
                    existingRelationship?.person1Id == currentPersonId -> partners.find { it?.id == existingRelationship?.person2Id }
                    else -> partners.find { it?.id == existingRelationship?.person1Id }
                }
            }
        )
    }
    // 0 = no partner chosen, -1 = partner is not in the list, otherwise the 1-based position in partners
    var partnerIndex by remember(existingRelationship) {
        // indexOfFirst gives -1 when no element matches, so adding 1 maps "not found" to 0. A new
        // relationship (selectedPartner null) or a stored partner missing from partners therefore
        // starts at 0, never at -1. A partner at position 2 of the list starts at 3.
        mutableStateOf(partners.indexOfFirst { it == selectedPartner } + 1)
    }
    var type by remember(existingRelationship) {
        // A new relationship starts as MARRIAGE with EXACT precision and modifier, no dates and
        // empty text fields. All of these reset when existingRelationship changes.
        mutableStateOf(existingRelationship?.type ?: RelationshipType.MARRIAGE)
    }
    var startDate by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.startDate)
    }
    var startPrecision by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.startPrecision ?: DatePrecision.EXACT)
    }
    var startModifier by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.startModifier ?: DateModifier.EXACT)
    }
    var endDate by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.endDate)
    }
    var endPrecision by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.endPrecision ?: DatePrecision.EXACT)
    }
    var location by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.location ?: "")
    }
    var country by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.country ?: "")
    }
    var notes by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.notes ?: "")
    }

    // ---- Person details ----
    var newFirstName by remember { mutableStateOf("") }
    var newNickname by remember { mutableStateOf("") }
    var newLastName by remember { mutableStateOf("") }

    // These are the initial selector values for both people, the same whether adding or editing.
    var customConfession by remember { mutableStateOf(Confession.ATHEIST) }
    var customConfessionText by remember { mutableStateOf("") }
    var customNationality by remember { mutableStateOf(Nationality.CZECH) }
    var customNationalityText by remember { mutableStateOf("") }

    // ---- Partner details ----
    var partnerFirstName by remember { mutableStateOf("") }
    var partnerNickname by remember { mutableStateOf("") }
    var partnerLastName by remember { mutableStateOf("") }

    var partnerConfession by remember { mutableStateOf(Confession.ATHEIST) }
    var partnerConfessionText by remember { mutableStateOf("") }
    var partnerNationality by remember { mutableStateOf(Nationality.CZECH) }
    var partnerNationalityText by remember { mutableStateOf("") }

    // ---- Validation helper ----
    val validation = remember(partnerIndex, startDate) {
        when {
            partnerIndex == 0 -> R.string.error_select_partner
            startDate == null -> R.string.error_select_marriage_date
            else -> null
        }
    }

    // ---- Save handler ----
    fun saveRelationship() {
        // When validation fails, the error is shown through message and onSave is not called. The
        // form keeps its current values.
        if (validation != null) {
            message.setTextResource(validation)
            return
        }

        // This is null when "not in list" was chosen.
        val person2Id = selectedPartner?.id

        // person1Id is always currentPersonId and person2Id is always the chosen partner. Editing
        // a relationship in which the current person was person2 saves it with the two sides
        // swapped. A new relationship is sent with id 0.
        val relationship = Relationship(
            id = existingRelationship?.id ?: 0,
            person1Id = currentPersonId,
            person2Id = person2Id,
            type = type,
            startDate = startDate,
            startPrecision = startPrecision,
            endDate = endDate,
            endPrecision = endPrecision,
            location = location
        )

        onSave(relationship)
    }

    // ---- UI Composable ----
    Card(modifier = modifier) {
        // The Box lets the close and save buttons sit over the top-right corner of the form
        // instead of taking a row of their own.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(cardPadding)
                    .padding(top = titleTopPadding)
            ) {
                Text(
                    text = if (existingRelationship == null) {
                        stringResource(R.string.btn_add_relationship)
                    } else {
                        stringResource(R.string.edit_relationship)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = sectionSpacing),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )

                // Partner selector
                Column(modifier = Modifier.padding(bottom = fieldGroupSpacing)) {
                    Text(
                        text = stringResource(R.string.partner_label),
                        modifier = Modifier.padding(bottom = labelSpacing),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The open state lives only in this composition and is not tied to
                    // existingRelationship.
                    var partnerExpanded by remember { mutableStateOf(false) }
                    ExposedDropdownMenuBox(
                        expanded = partnerExpanded,
                        onExpandedChange = { if (!readOnly) partnerExpanded = it }
                    ) {
                        // The field only displays the selection; typing is blocked. menuAnchor
                        // ties the dropdown's position to this field.
                        OutlinedTextField(
                            value = when (partnerIndex) {
                                0 -> ""
                                -1 -> stringResource(R.string.person_not_in_list)
                                else -> selectedPartner?.birthFirstName ?: ""
                            },
                            onValueChange = {},
                            readOnly = true,
                            enabled = !readOnly,
                            shape = RoundedCornerShape(fieldCornerRadius),
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = partnerExpanded) },
                            modifier = Modifier
                                .menuAnchor()
                                .fillMaxWidth()
                        )
                        ExposedDropdownMenu(
                            expanded = partnerExpanded,
                            onDismissRequest = { partnerExpanded = false }
                        ) {
                            // The index is shifted by one so that 0 stays reserved for "no partner
                            // chosen". The first list entry (index 0) is stored as 1.
                            partners.forEachIndexed { index, partner ->
                                DropdownMenuItem(
                                    text = { Text(partner.birthFirstName ?: "") },
                                    onClick = {
                                        partnerIndex = index + 1
                                        selectedPartner = partner
                                        partnerExpanded = false
                                    }
                                )
                            }
                            // This entry is always offered after the real partners. It sets -1 and
                            // clears selectedPartner, so the saved relationship gets a null
                            // person2Id.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.person_not_in_list)) },
                                onClick = {
                                    partnerIndex = -1
                                    selectedPartner = null
                                    partnerExpanded = false
                                }
                            )
                        }
                    }
                }

                // Relationship type selector
                Column(modifier = Modifier.padding(bottom = fieldGroupSpacing)) {
                    Text(
                        text = stringResource(R.string.relationship_type_label),
                        modifier = Modifier.padding(bottom = labelSpacing),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    var typeExpanded by remember { mutableStateOf(false) }
                    ExposedDropdownMenuBox(
                        expanded = typeExpanded,
                        onExpandedChange = { if (!readOnly) typeExpanded = it }
                    ) {
                        OutlinedTextField(
                            value = type.name,
                            onValueChange = {},
                            readOnly = true,
                            enabled = !readOnly,
                            shape = RoundedCornerShape(fieldCornerRadius),
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = typeExpanded) },
                            modifier = Modifier
                                .menuAnchor()
                                .fillMaxWidth()
                        )
                        ExposedDropdownMenu(
                            expanded = typeExpanded,
                            onDismissRequest = { typeExpanded = false }
                        ) {
                            // Every RelationshipType value is listed, and each shows its enum name
                            // as the label.
                            RelationshipType.values().forEach { option ->
                                DropdownMenuItem(
                                    text = { Text(option.name) },
                                    onClick = {
                                        type = option
                                        typeExpanded = false
                                    }
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(sectionSpacing))
                HorizontalDivider()
                Spacer(modifier = Modifier.height(sectionSpacing))

                // Start date
                M3DateWithModifier(
                    label = when (type) {
                        RelationshipType.MARRIAGE -> stringResource(R.string.marriage_date)
                        RelationshipType.ENGAGEMENT -> stringResource(R.string.engagement_date)
                        RelationshipType.PARTNERSHIP -> stringResource(R.string.partnership_date)
                        else -> stringResource(R.string.start_date)
                    },
                    date = startDate,
                    precision = startPrecision,
                    dateModifier = startModifier,
                    date1 = endDate,
                    precision1 = endPrecision,
                    onDateChange = { date, precision ->
                        startDate = date
                        startPrecision = precision
                    },
                    onModifierChange = { startModifier = it },
                    onEndDateChange = { date, precision ->
                        endDate = date
                        endPrecision = precision
                    },
                    enabled = !readOnly
                )
                Spacer(modifier = Modifier.height(fieldSpacing))

                // Location and country
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(rowSpacing)
                ) {
                    M3FormField(
                        label = stringResource(R.string.location_label),
                        value = location,
                        onValueChange = { location = it },
                        modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                        enabled = !readOnly
                    )

                    M3FormField(
                        label = stringResource(R.string.country_label),
                        value = country,
                        onValueChange = { country = it },
                        modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                        enabled = !readOnly
                    )
                }
                Spacer(modifier = Modifier.height(fieldSpacing))

                M3NotesField(
                    value = notes,
                    onValueChange = { notes = it },
                    label = stringResource(R.string.person_notes_label),
                    enabled = !readOnly
                )

                // ---- Name changes during the relationship (only once a partner choice was made) ----
                if (partnerIndex != 0) {
                    Spacer(modifier = Modifier.height(sectionSpacing))
                    HorizontalDivider()
                    Spacer(modifier = Modifier.height(sectionSpacing))
                    // The "leave empty if unchanged" hint card is shown only when editing is
                    // possible.
                    if (!readOnly) {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.tertiaryContainer
                            )
                        ) {
                            Row(
                                modifier = Modifier.padding(fieldSpacing),
                                horizontalArrangement = Arrangement.spacedBy(rowSpacing)
                            ) {
                                Icon(Icons.Default.Info, contentDescription = null)
                                Text(
                                    text = stringResource(R.string.leave_empty_if_unchanged),
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(sectionSpacing))

                    // Current person
                    Text(
                        text = stringResource(
                            R.string.name_during_relationship_format,
                            currentPerson?.birthFirstName ?: ""
                        ),
                        modifier = Modifier.padding(bottom = labelSpacing),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                    M3FormField(
                        label = stringResource(R.string.first_name_changed_label),
                        value = newFirstName,
                        onValueChange = { newFirstName = it },
                        supportingText = stringResource(R.string.leave_empty_if_unchanged),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            keyboardType = KeyboardType.Text
                        ),
                        enabled = !readOnly
                    )

                    M3FormField(
                        label = stringResource(R.string.nickname_changed_label),
                        value = newNickname,
                        onValueChange = { newNickname = it },
                        supportingText = stringResource(R.string.leave_empty_if_unchanged),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            keyboardType = KeyboardType.Text
                        ),
                        enabled = !readOnly
                    )

                    M3FormField(
                        label = stringResource(R.string.last_name_changed_label),
                        value = newLastName,
                        onValueChange = { newLastName = it },
                        supportingText = stringResource(R.string.leave_empty_if_unchanged),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            keyboardType = KeyboardType.Text
                        ),
                        enabled = !readOnly
                    )

                    // Confession with custom
                    M3ConfessionSelector(
                        confession = customConfession,
                        onConfessionChange = { customConfession = it },
                        enabled = !readOnly,
                        customConfessionText = customConfessionText,
                        onCustomConfessionChange = { customConfessionText = it },
                        allowCustom = true,
                        showLabel = true
                    )

                    // Nationality with custom
                    M3NationalitySelector(
                        label = stringResource(R.string.nationality_changed_label),
                        nationality = customNationality,
                        onNationalityChange = { customNationality = it },
                        enabled = !readOnly,
                        customNationalityText = customNationalityText,
                        onCustomNationalityChange = { customNationalityText = it },
                        allowCustom = true,
                        showLabel = true
                    )
                    Spacer(modifier = Modifier.height(sectionSpacing))
                    HorizontalDivider()
                    Spacer(modifier = Modifier.height(sectionSpacing))

                    // Partner
                    Text(
                        text = stringResource(
                            R.string.name_during_relationship_format,
                            if (partnerIndex == -1) {
                                stringResource(R.string.person_not_in_list)
                            } else {
                                selectedPartner?.birthFirstName ?: stringResource(R.string.partner_label)
                            }
                        ),
                        modifier = Modifier.padding(bottom = labelSpacing),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                    M3FormField(
                        label = stringResource(R.string.first_name_changed_label),
                        value = partnerFirstName,
                        onValueChange = { partnerFirstName = it },
                        supportingText = stringResource(R.string.leave_empty_if_unchanged),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            keyboardType = KeyboardType.Text
                        ),
                        enabled = !readOnly
                    )

                    M3FormField(
                        label = stringResource(R.string.nickname_changed_label),
                        value = partnerNickname,
                        onValueChange = { partnerNickname = it },
                        supportingText = stringResource(R.string.leave_empty_if_unchanged),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            keyboardType = KeyboardType.Text
                        ),
                        enabled = !readOnly
                    )

                    M3FormField(
                        label = stringResource(R.string.last_name_changed_label),
                        value = partnerLastName,
                        onValueChange = { partnerLastName = it },
                        supportingText = stringResource(R.string.leave_empty_if_unchanged),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            keyboardType = KeyboardType.Text
                        ),
                        enabled = !readOnly
                    )

                    M3ConfessionSelector(
                        confession = partnerConfession,
                        onConfessionChange = { partnerConfession = it },
                        enabled = !readOnly,
                        customConfessionText = partnerConfessionText,
                        onCustomConfessionChange = { partnerConfessionText = it },
                        allowCustom = true,
                        showLabel = true
                    )

                    M3NationalitySelector(
                        label = stringResource(R.string.nationality_changed_label),
                        nationality = partnerNationality,
                        onNationalityChange = { partnerNationality = it },
                        enabled = !readOnly,
                        customNationalityText = partnerNationalityText,
                        onCustomNationalityChange = { partnerNationalityText = it },
                        allowCustom = true,
                        showLabel = true
                    )
                }
            }

            // ---- Cancel / save buttons ----
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(actionsPadding),
                horizontalArrangement = Arrangement.spacedBy(actionsPadding)
            ) {
                // Close calls onDismiss directly, without validation or saving.
                Surface(
                    onClick = { onDismiss() },
                    modifier = Modifier.size(dimensionResource(R.dimen.m3_fab_small_size)),
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shadowElevation = dimensionResource(R.dimen.m3_elevation_level2)
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
                // Close is always available, but save is shown only when editing is allowed.
                if (!readOnly) {
                    Surface(
                        onClick = { saveRelationship() },
                        modifier = Modifier.size(dimensionResource(R.dimen.m3_fab_small_size)),
                        shape = CircleShape,
                        color = MaterialTheme.colorScheme.primary,
                        shadowElevation = dimensionResource(R.dimen.m3_elevation_level2)
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Icon(Icons.Default.Check, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}
