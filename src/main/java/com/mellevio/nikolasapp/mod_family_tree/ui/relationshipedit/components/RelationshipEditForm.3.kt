package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import java.time.LocalDate

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RelationshipEditForm(
    isSaving: Boolean,
    partners: List<Person>,
    isEditMode: Boolean,
    onNavigateBack: () -> Unit,
    onSave: (Relationship) -> Unit,
    modifier: Modifier = Modifier,
) {
    // New relationships default to marriage. Only the four types offered by TypeDropdown can be
    // picked from here.
    val relationType = remember { mutableStateOf(RelationshipType.MARRIAGE) }
    // Starting at -1 makes the form open with "person not in list" selected rather than the select
    // prompt, even when no partners exist.
    val partnerId = remember { mutableStateOf(-1) }

    // Keyed on partners, so a new list passed in replaces the shown options. selectedPartner and
    // partnerId are not keyed and keep their values.
    val availablePartners = remember(partners) { mutableStateOf(partners) }
    val selectedPartner = remember { mutableStateOf<Person?>(null) }

    val partnerDropdownExpanded = remember { mutableStateOf(false) }
    val typeDropdownExpanded = remember { mutableStateOf(false) }

    val eventDate = remember { mutableStateOf<LocalDate?>(null) }
    val eventDatePrecision = remember { mutableStateOf<DatePrecision?>(null) }

    val firstWitnessName = remember { mutableStateOf("") }
    val firstWitnessConfession = remember { mutableStateOf<Confession?>(null) }
    val firstWitnessNationality = remember { mutableStateOf<Nationality?>(null) }
    val firstWitnessResidence = remember { mutableStateOf("") }
    val place = remember { mutableStateOf("") }
    val officiant = remember { mutableStateOf("") }
    val registryNote = remember { mutableStateOf("") }
    val secondWitnessName = remember { mutableStateOf("") }
    val secondWitnessConfession = remember { mutableStateOf<Confession?>(null) }
    val secondWitnessNationality = remember { mutableStateOf<Nationality?>(null) }
    val secondWitnessResidence = remember { mutableStateOf("") }
    val noteText = remember { mutableStateOf("") }

    // Shared by both dropdown fields so their corners match.
    val cornerRadius = 1.dp

    Column(modifier = modifier) {
        // While editing, the partner and type dropdowns are locked. The relationship's partner and
        // kind can only be chosen when it is created.
        PartnerDropdown(
            isEditing = isEditMode,
            cornerRadius = cornerRadius,
            partnerId = partnerId,
            partners = availablePartners,
            selectedPartner = selectedPartner,
            partnerDropdownExpanded = partnerDropdownExpanded
        )

        TypeDropdown(
            isEditing = isEditMode,
            cornerRadius = cornerRadius,
            relationType = relationType,
            typeDropdownExpanded = typeDropdownExpanded
        )

        DatePrecisionPicker(
            date = eventDate.value,
            precision = eventDatePrecision.value,
            onDateSelected = { date, precision ->
                eventDate.value = date
                // A missing precision keeps the previously chosen one
                if (precision != null) {
                    eventDatePrecision.value = precision
                }
            }
        )

        // First witness group: name, confession, residence, nationality. The second witness group
        // below uses the same order.
        TextField(
            value = firstWitnessName.value,
            onValueChange = { firstWitnessName.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        ConfessionDropdown(
            selectedConfession = firstWitnessConfession.value,
            onConfessionSelected = { firstWitnessConfession.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        TextField(
            value = firstWitnessResidence.value,
            onValueChange = { firstWitnessResidence.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        NationalityDropdown(
            selectedNationality = firstWitnessNationality.value,
            onNationalitySelected = { firstWitnessNationality.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        // Place, officiant and registry note sit between the two witness groups.
        TextField(
            value = place.value,
            onValueChange = { place.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        TextField(
            value = officiant.value,
            onValueChange = { officiant.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        TextField(
            value = registryNote.value,
            onValueChange = { registryNote.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        TextField(
            value = secondWitnessName.value,
            onValueChange = { secondWitnessName.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        ConfessionDropdown(
            selectedConfession = secondWitnessConfession.value,
            onConfessionSelected = { secondWitnessConfession.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        TextField(
            value = secondWitnessResidence.value,
            onValueChange = { secondWitnessResidence.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        NationalityDropdown(
            selectedNationality = secondWitnessNationality.value,
            onNationalitySelected = { secondWitnessNationality.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        TextField(
            value = noteText.value,
            onValueChange = { noteText.value = it },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PartnerDropdown(
    isEditing: Boolean,
    cornerRadius: Dp,
    partnerId: MutableState<Int>,
    partners: MutableState<List<Person>>,
    selectedPartner: MutableState<Person?>,
    partnerDropdownExpanded: MutableState<Boolean>
) {
    ExposedDropdownMenuBox(
        expanded = partnerDropdownExpanded.value,
        onExpandedChange = { if (!isEditing) partnerDropdownExpanded.value = !partnerDropdownExpanded.value },
    ) {
        TextField(
            value = when {
                // -1 marks a partner who is not in the tree
                partnerId.value == -1 -> stringResource(R.string.person_not_in_list)
                // Only positive ids are looked up. Ids of 0 or below other than -1 fall through to
                // the empty-list or prompt text.
                partnerId.value > 0 -> {
                    // An id no longer in the list, for example after the partners change, falls
                    // back to the select prompt instead of showing a stale name.
                    val person = partners.value.firstOrNull { it.id == partnerId.value }
                    // Missing name parts become empty strings. "Ana" with no last name shows as
                    // "Ana " and a person with neither shows a single space.
                    person?.let { "${it.birthFirstName ?: ""} ${it.birthLastName ?: ""}" }
                        ?: stringResource(R.string.select_partner)
                }
                partners.value.isEmpty() -> stringResource(R.string.no_partners_available)
                else -> stringResource(R.string.select_partner)
            },
            onValueChange = {},
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth(),
            enabled = !isEditing && partners.value.isNotEmpty(),
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(partnerDropdownExpanded.value) },
            shape = RoundedCornerShape(cornerRadius),
            colors = TextFieldDefaults.colors()
        )

        if (partners.value.isNotEmpty()) {
            ExposedDropdownMenu(
                expanded = partnerDropdownExpanded.value,
                onDismissRequest = { partnerDropdownExpanded.value = false }
            ) {
                // Partners appear in list order. Picking one stores both its id and the Person so
                // later code can use either.
                partners.value.forEach { person ->
                    DropdownMenuItem(
                        text = { Text("${person.birthFirstName ?: ""} ${person.birthLastName ?: ""}") },
                        onClick = {
                            partnerId.value = person.id
                            selectedPartner.value = person
                            partnerDropdownExpanded.value = false
                        },
                    )
                }

                // The divider separates real tree members from the "not in list" choice, which
                // always comes last.
                HorizontalDivider()

                // Choosing this resets to the -1 marker and clears the selected Person, so the two
                // never disagree.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.person_not_in_list)) },
                    onClick = {
                        partnerId.value = -1
                        selectedPartner.value = null
                        partnerDropdownExpanded.value = false
                    }
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TypeDropdown(
    isEditing: Boolean,
    cornerRadius: Dp,
    relationType: MutableState<RelationshipType>,
    typeDropdownExpanded: MutableState<Boolean>
) {
    ExposedDropdownMenuBox(
        expanded = typeDropdownExpanded.value,
        onExpandedChange = { if (!isEditing) typeDropdownExpanded.value = !typeDropdownExpanded.value },
    ) {
        TextField(
            value = when (relationType.value) {
                RelationshipType.MARRIAGE -> stringResource(R.string.relationship_marriage)
                RelationshipType.ENGAGEMENT -> stringResource(R.string.relationship_engagement)
                RelationshipType.PARTNERSHIP -> stringResource(R.string.relationship_partnership)
                RelationshipType.OTHER -> stringResource(R.string.relationship_other)
                // Ended types reuse their base type's label. A divorced relationship reads as
                // "marriage", an annulled engagement as "engagement", an ended partnership as
                // "partnership".
                RelationshipType.DIVORCED -> stringResource(R.string.relationship_marriage)
                RelationshipType.ENGAGEMENT_ANNULLED -> stringResource(R.string.relationship_engagement)
                RelationshipType.PARTNERSHIP_ENDED -> stringResource(R.string.relationship_partnership)
            },
            onValueChange = {},
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth(),
            enabled = !isEditing,
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(typeDropdownExpanded.value) },
            shape = RoundedCornerShape(cornerRadius),
            colors = TextFieldDefaults.colors()
        )

        ExposedDropdownMenu(
            expanded = typeDropdownExpanded.value,
            onDismissRequest = { typeDropdownExpanded.value = false }
        ) {
            // Only the four base types can be picked. Divorced, annulled and ended states can
            // still be displayed above but not chosen here.
            listOf(
                RelationshipType.MARRIAGE,
                RelationshipType.ENGAGEMENT,
                RelationshipType.PARTNERSHIP,
                RelationshipType.OTHER
            ).forEach { type ->
                DropdownMenuItem(
                    text = {
                        Text(
                            when (type) {
                                // Labels match the field text above, so the open menu and the
                                // closed field read the same.
                                RelationshipType.MARRIAGE -> stringResource(R.string.relationship_marriage)
                                RelationshipType.ENGAGEMENT -> stringResource(R.string.relationship_engagement)
                                RelationshipType.PARTNERSHIP -> stringResource(R.string.relationship_partnership)
                                else -> stringResource(R.string.relationship_other)
                            }
                        )
                    },
                    onClick = {
                        relationType.value = type
                        typeDropdownExpanded.value = false
                    }
                )
            }
        }
    }
}
