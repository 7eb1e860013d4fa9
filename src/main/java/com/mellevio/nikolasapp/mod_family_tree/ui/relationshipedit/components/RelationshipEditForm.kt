/*
 * Builds a Compose card for creating or editing a relationship between the current person and a
 * partner, and hands the result to onSave as RelationshipSaveData. Each field is seeded once from
 * the relationship, taking the person1 or person2 side by comparing with currentPersonId. An
 * effect then loads the relationship's start and end life events, and a snapshot taken after that
 * load becomes the baseline for hasUnsavedChanges, which is reported to the caller and decides
 * whether cancelling asks first. Partners come from a generation pass over all persons and
 * relationships of the same creator. PartnerDropdown and TypeDropdown write into state owned by
 * the form and are locked while an existing relationship is edited.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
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
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.R.dimen
import com.mellevio.nikolasapp.R.string
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberDialogState
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ConfirmDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelector
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DateWithModifier
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelector
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.FatherInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipSaveData
import java.time.LocalDate


// Assigns a generation level to every person (roots start at 0, children get their
// parents' level + 1, partners share the higher level) and returns the ids of persons
// whose generation differs from the selected person's, leaving out unconnected roots.
private fun collectDifferentGenerationPersons(
    selectedPersonId: Int,
    allPersons: List<Person>,
    allRships: List<Relationship>
): Set<Int> {

    // With no persons there is nothing to compare, so no one is excluded.
    if (allPersons.isEmpty()) return emptySet()
    val rshipMap = allRships.associateBy { it.id }
    // Keys are relationship ids, taken from each person's parentsRShipId, so a couple's
    // relationship id leads to all children recorded under it.
    val parentToChildren = mutableMapOf<Int, MutableList<Int>>()
    allPersons.forEach { person ->
        person.parentsRShipId?.let { parentRshipId ->
            parentToChildren.getOrPut(parentRshipId) { mutableListOf() }.add(person.id)
        }
    }
    // A relationship id is added once for each non-null side, so a person lists every relationship
    // in which they are person1 or person2.
    val personToRships = mutableMapOf<Int, MutableList<Int>>()
    allRships.forEach { rship ->
        rship.person1Id?.let { personToRships.getOrPut(it) { mutableListOf() }.add(rship.id) }
        rship.person2Id?.let { personToRships.getOrPut(it) { mutableListOf() }.add(rship.id) }
    }
    val rshipToPersons = allRships.associate { rship ->
        rship.id to listOfNotNull(rship.person1Id, rship.person2Id)
    }

    // Only persons without recorded parents are seeded with generation 0. Everyone else starts
    // absent and gets a level only by propagation below.
    val personGenerations = mutableMapOf<Int, Int>()
    allPersons.forEach { person ->
        if (person.parentsRShipId == null) personGenerations[person.id] = 0
    }

    // The passes repeat until nothing changes. Levels only ever rise, so looping data, such as a
    // person who is their own ancestor, would keep raising levels; the cap of 50 passes ends the
    // loop in that case.
    var changed = true
    var iterations = 0
    val maxIterations = 50

    while (changed && iterations < maxIterations) {
        changed = false
        // Within one pass, levels set earlier are visible to later persons. This lets a chain
        // spread through several generations in a single pass when the list order allows it.
        iterations++

        allPersons.forEach { person ->
            val personGeneration = personGenerations[person.id] ?: return@forEach

            // Each child of any relationship this person belongs to is raised to at least this
            // person's level + 1. A child is never lowered, so with parents at 0 and 1 the child
            // ends at 2.
            personToRships[person.id]?.forEach { rshipId ->
                parentToChildren[rshipId]?.forEach { childId ->
                    val childGeneration = personGenerations[childId]
                    // A missing child level counts like a lower one, so the first parent reached
                    // assigns it.
                    if (childGeneration == null || childGeneration < personGeneration + 1) {
                        personGenerations[childId] = personGeneration + 1
                        changed = true
                    }
                }
            }
        }

        // Partners are forced onto one level. Example: root A (0) has child C, so C gets 1; C's
        // spouse D has no parents and was seeded 0; this step sets D to 1 as well.
        allRships.forEach { rship ->
            val persons = listOfNotNull(rship.person1Id, rship.person2Id)
            // Relationships with one side missing have no partner to align, so they are skipped
            // here.
            if (persons.size == 2) {
                val gen1 = personGenerations[persons[0]]
                val gen2 = personGenerations[persons[1]]

                // Unequal levels are resolved upward to the higher one, which keeps the monotonic
                // rise that the iteration cap relies on.
                if (gen1 != null && gen2 != null && gen1 != gen2) {
                    val maxGen = maxOf(gen1, gen2)
                    personGenerations[persons[0]] = maxGen
                    personGenerations[persons[1]] = maxGen
                    changed = true
                } else if (gen1 != null && gen2 == null) {
                    personGenerations[persons[1]] = gen1
                    changed = true
                } else if (gen2 != null && gen1 == null) {
                    personGenerations[persons[0]] = gen2
                    changed = true
                }
            }
        }
    }

    // If the selected person never received a level, no generation can be compared, and no one is
    // excluded.
    val selectedGen = personGenerations[selectedPersonId] ?: return emptySet()

    // Persons with no parents and no relationship at all sit at level 0 but are linked to no one.
    // The check is true both for a missing entry (null != false) and for an empty list. They are
    // kept out of the result so they remain selectable.
    val topAncestorIds = allPersons
        .filter { person ->
            person.parentsRShipId == null &&
                    (personToRships[person.id]?.isEmpty() != false)
        }
        .map { it.id }
        .toSet()

    // The selected person is left out here, and callers filter them separately. A person whose
    // level stayed unknown has null, which differs from selectedGen, so that person is counted as
    // a different generation.
    val differentGenIds = allPersons
        .filter { person ->
            person.id != selectedPersonId &&
                    person.id !in topAncestorIds &&
                    personGenerations[person.id] != selectedGen
        }
        .map { it.id }
        .toSet()

    return differentGenIds
}

// ========== FORMULÁŘ ÚPRAV VZTAHŮ ==========

/**
 * Formulář pro úpravy vztahu mezi dvěma osobami.
 *
 * @param relationship Existující vztah k úpravě nebo null pro nový
 * @param currentPersonId ID aktuální osoby
 * @param currentPerson Aktuální osoba (pokud je nastavena)
 * @param fatherInfoMap Informace o otcích podle ID osoby
 * @param onSave Callback při uložení vztahu
 * @param onCancel Callback při zrušení
 * @param lifecycleScope Životní cyklus pro coroutines
 */
@Composable
fun RelationshipEditForm(
    relationship: Relationship?,
    currentPersonId: Int,
    currentPerson: Person?,
    fatherInfoMap: Map<Int, FatherInfo>,
    onSave: (RelationshipSaveData) -> Unit,
    onCancel: () -> Unit,
    lifecycleScope: LifecycleCoroutineScope,
    onUnsavedChangesChanged: (Boolean) -> Unit = {},
    returnToPersonEditOnSaveCommit: Boolean = false
) {
    // The context serves both the data service and the getString calls that build validation
    // messages on save.
    val context = LocalContext.current
    // Shows the validation errors raised by the save button.
    val dialogMessage = rememberDialogMessage()
    // Remembered so the same service instance survives recompositions and is shared by both
    // loading effects.
    val familyDataService = remember { FamilyTreeDataService(context) }
    // Passed into the load block below.
    val logger = remember { DebugLogger(RelationshipEditFormLogger::class) }

    // ========== STABILNÍ PARTNER ID ==========
    // Pokud je currentPersonId shodné s person1Id, partner je person2Id, jinak person1Id
    val determinePartnerId = remember {
        // Remembered without keys, so the partner is fixed from the relationship of the first
        // composition. Example: person1Id=5, person2Id=9 and currentPersonId=9 gives 5; any id
        // that is not person1 picks person1Id.
        if (relationship == null) null
        else if (relationship.person1Id == currentPersonId) relationship.person2Id
        else relationship.person1Id
    }

    // The value encodes three cases: a real partner id (>0); -1 for an existing relationship with
    // no partner id, which the dropdown shows as a person not in the list; and 0 for a new
    // relationship with nothing chosen yet, which saving rejects.
    val selectedPartnerIdState = remember { mutableStateOf(determinePartnerId ?: if (relationship != null) -1 else 0) }
    // Delegating through the state object keeps reads observable, so hasUnsavedChanges and the
    // dropdown react to changes.
    var selectedPartnerId by selectedPartnerIdState
    // Starts from the relationship's type, or MARRIAGE for a new one. The original below is
    // copied from this state, so an untouched type never counts as a change.
    val relationshipType = remember { mutableStateOf(relationship?.relationshipType ?: RelationshipType.MARRIAGE) }

    // ========== ÚDAJE AKTUÁLNÍ OSOBY ==========
    val receiverFirstName = remember {
        // Receiver fields hold the current person's side: person1 fields when currentPersonId is
        // person1Id, otherwise person2 fields. Null text becomes "", and saving turns "" back into
        // null through ifEmpty.
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person1FirstName ?: ""
                else -> relationship.person2FirstName ?: ""
            }
        )
    }
    val receiverNickname = remember {
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person1Nickname ?: ""
                else -> relationship.person2Nickname ?: ""
            }
        )
    }
    val receiverLastName = remember {
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person1LastName ?: ""
                else -> relationship.person2LastName ?: ""
            }
        )
    }
    // Enum fields stay nullable, since an unset confession or nationality has no empty-text
    // equivalent.
    val receiverConfession = remember {
        mutableStateOf<Confession?>(
            when {
                relationship == null -> null
                relationship.person1Id == currentPersonId -> relationship.person1ConfessionEnum
                else -> relationship.person2ConfessionEnum
            }
        )
    }
    val receiverNationality = remember {
        mutableStateOf<Nationality?>(
            when {
                relationship == null -> null
                relationship.person1Id == currentPersonId -> relationship.person1NationalityEnum
                else -> relationship.person2NationalityEnum
            }
        )
    }
    val receiverConfessionDetail = remember {
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person1ConfessionDetail ?: ""
                else -> relationship.person2ConfessionDetail ?: ""
            }
        )
    }
    val receiverNationalityDetail = remember {
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person1NationalityDetail ?: ""
                else -> relationship.person2NationalityDetail ?: ""
            }
        )
    }

    // ========== ÚDAJE PARTNERA ==========
    val partnerFirstName = remember {
        // Partner fields mirror the receiver fields with the sides swapped. Every pair of blocks
        // here must use the same side rule as the initial values below, or untouched fields would
        // look edited.
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person2FirstName ?: ""
                else -> relationship.person1FirstName ?: ""
            }
        )
    }
    val partnerNickname = remember {
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person2Nickname ?: ""
                else -> relationship.person1Nickname ?: ""
            }
        )
    }
    val partnerLastName = remember {
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person2LastName ?: ""
                else -> relationship.person1LastName ?: ""
            }
        )
    }
    val partnerConfession = remember {
        mutableStateOf<Confession?>(
            when {
                relationship == null -> null
                relationship.person1Id == currentPersonId -> relationship.person2ConfessionEnum
                else -> relationship.person1ConfessionEnum
            }
        )
    }
    val partnerNationality = remember {
        mutableStateOf<Nationality?>(
            when {
                relationship == null -> null
                relationship.person1Id == currentPersonId -> relationship.person2NationalityEnum
                else -> relationship.person1NationalityEnum
            }
        )
    }
    val partnerConfessionDetail = remember {
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person2ConfessionDetail ?: ""
                else -> relationship.person1ConfessionDetail ?: ""
            }
        )
    }
    val partnerNationalityDetail = remember {
        mutableStateOf(
            when {
                relationship == null -> ""
                relationship.person1Id == currentPersonId -> relationship.person2NationalityDetail ?: ""
                else -> relationship.person1NationalityDetail ?: ""
            }
        )
    }

    // ========== DATUM A PERIODA ==========
    val startDateError = remember { mutableStateOf<String?>(null) }
    // Start-date state begins empty with DAY precision and no modifier. The load block fills it
    // for an existing relationship.
    val relationshipTypeError = remember { mutableStateOf<String?>(null) }
    val startDate = remember { mutableStateOf<LocalDate?>(null) }
    val startPrecision = remember { mutableStateOf<DatePrecision?>(DatePrecision.DAY) }
    val startModifier = remember { mutableStateOf<DateModifier?>(DateModifier.NONE) }
    val startDateTo = remember { mutableStateOf<LocalDate?>(null) }
    val startPrecisionTo = remember { mutableStateOf<DatePrecision?>(DatePrecision.DAY) }

    // End-date state uses the same defaults as the start date, so for a new relationship both
    // match their originals until the user edits them.
    val endDate = remember { mutableStateOf<LocalDate?>(null) }
    val endPrecision = remember { mutableStateOf<DatePrecision?>(DatePrecision.DAY) }
    val endModifier = remember { mutableStateOf<DateModifier?>(DateModifier.NONE) }
    val endDateTo = remember { mutableStateOf<LocalDate?>(null) }
    val endPrecisionTo = remember { mutableStateOf<DatePrecision?>(DatePrecision.DAY) }

    // These texts and notes are compared in hasUnsavedChanges just like the dates.
    val startDateText = remember { mutableStateOf("") }
    val startDateToText = remember { mutableStateOf("") }
    val startNote = remember { mutableStateOf("") }
    val endDateText = remember { mutableStateOf("") }
    val endDateToText = remember { mutableStateOf("") }
    val endNote = remember { mutableStateOf("") }

    // Set by requestCancel and consumed by the ConfirmDialog at the bottom of the form.
    val showDiscardDialog = rememberDialogState()

    // ========== PŮVODNÍ HODNOTY PRO DETEKCI ZMĚN ==========
    val initialPartnerId = determinePartnerId ?: if (relationship != null) -1 else 0
    // The baselines use the same side rule as the live fields, but are keyed on relationship, so
    // they are recomputed when a different relationship object is passed in.
    val initialReceiverFirstName = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person1FirstName ?: ""
            else -> relationship.person2FirstName ?: ""
        }
    }
    val initialReceiverNickname = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person1Nickname ?: ""
            else -> relationship.person2Nickname ?: ""
        }
    }
    val initialReceiverLastName = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person1LastName ?: ""
            else -> relationship.person2LastName ?: ""
        }
    }
    val initialReceiverConfession = remember(relationship) {
        when {
            relationship == null -> null
            relationship.person1Id == currentPersonId -> relationship.person1ConfessionEnum
            else -> relationship.person2ConfessionEnum
        }
    }
    val initialReceiverNationality = remember(relationship) {
        when {
            relationship == null -> null
            relationship.person1Id == currentPersonId -> relationship.person1NationalityEnum
            else -> relationship.person2NationalityEnum
        }
    }
    val initialReceiverConfessionDetail = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person1ConfessionDetail ?: ""
            else -> relationship.person2ConfessionDetail ?: ""
        }
    }
    val initialReceiverNationalityDetail = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person1NationalityDetail ?: ""
            else -> relationship.person2NationalityDetail ?: ""
        }
    }
    val initialPartnerFirstName = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person2FirstName ?: ""
            else -> relationship.person1FirstName ?: ""
        }
    }
    val initialPartnerNickname = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person2Nickname ?: ""
            else -> relationship.person1Nickname ?: ""
        }
    }
    val initialPartnerLastName = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person2LastName ?: ""
            else -> relationship.person1LastName ?: ""
        }
    }
    val initialPartnerConfession = remember(relationship) {
        when {
            relationship == null -> null
            relationship.person1Id == currentPersonId -> relationship.person2ConfessionEnum
            else -> relationship.person1ConfessionEnum
        }
    }
    val initialPartnerNationality = remember(relationship) {
        when {
            relationship == null -> null
            relationship.person1Id == currentPersonId -> relationship.person2NationalityEnum
            else -> relationship.person1NationalityEnum
        }
    }
    val initialPartnerConfessionDetail = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person2ConfessionDetail ?: ""
            else -> relationship.person1ConfessionDetail ?: ""
        }
    }
    val initialPartnerNationalityDetail = remember(relationship) {
        when {
            relationship == null -> ""
            relationship.person1Id == currentPersonId -> relationship.person2NationalityDetail ?: ""
            else -> relationship.person1NationalityDetail ?: ""
        }
    }

    // Nový vztah nemá co načítat, proto jsou původní hodnoty hned připravené
    val originalValuesLoaded = remember(relationship) { mutableStateOf(relationship == null) }
    // The baseline type starts at MARRIAGE and is overwritten with the live type once loading
    // finishes.
    val originalRelationshipType = remember(relationship) { mutableStateOf(RelationshipType.MARRIAGE) }
    // Every original starts at the same default as its live field, so the two agree before any
    // load.
    val originalStartDate = remember(relationship) { mutableStateOf<LocalDate?>(null) }
    val originalStartPrecision = remember(relationship) { mutableStateOf<DatePrecision?>(DatePrecision.DAY) }
    val originalStartModifier = remember(relationship) { mutableStateOf<DateModifier?>(DateModifier.NONE) }
    val originalStartDateTo = remember(relationship) { mutableStateOf<LocalDate?>(null) }
    val originalStartPrecisionTo = remember(relationship) { mutableStateOf<DatePrecision?>(DatePrecision.DAY) }
    val originalEndDate = remember(relationship) { mutableStateOf<LocalDate?>(null) }
    val originalEndPrecision = remember(relationship) { mutableStateOf<DatePrecision?>(DatePrecision.DAY) }
    val originalEndModifier = remember(relationship) { mutableStateOf<DateModifier?>(DateModifier.NONE) }
    val originalEndDateTo = remember(relationship) { mutableStateOf<LocalDate?>(null) }
    val originalEndPrecisionTo = remember(relationship) { mutableStateOf<DatePrecision?>(DatePrecision.DAY) }
    val originalStartDateText = remember(relationship) { mutableStateOf("") }
    val originalStartDateToText = remember(relationship) { mutableStateOf("") }
    val originalStartNote = remember(relationship) { mutableStateOf("") }
    val originalEndDateText = remember(relationship) { mutableStateOf("") }
    val originalEndDateToText = remember(relationship) { mutableStateOf("") }
    val originalEndNote = remember(relationship) { mutableStateOf("") }

    // ========== NAČTENÍ PŮVODNÍCH HODNOT VZTAHU ==========
    // The relationship's start and end life events, loaded for an existing relationship.
    val marriageEvent = remember { mutableStateOf<PersonLifeEvent?>(null) }
    // When set, the loaded events are reused on save, so their ids and other fields are carried
    // into the copies built there.
    val divorceEvent = remember { mutableStateOf<PersonLifeEvent?>(null) }
    // Calling remember inside List(8) is stable only because the count is constant; each slot
    // keeps its position in the composition across recompositions.
    val eventTexts = List(8) { remember { mutableStateOf("") } }
    // Two slots for types handed to the load block, one paired with the start event and one with
    // the end event.
    val loadedTypes = List(2) { remember { mutableStateOf<RelationshipType?>(null) } }
    // Restarts whenever relationship changes. The load block receives the live states, the
    // original states and the loaded flag, and the snapshot lines below run only after its
    // invocation returns.
    LaunchedEffect(relationship) {
        RelationshipLoadBlock(relationship, familyDataService, currentPersonId, logger, marriageEvent, startDate,
            startPrecision, startModifier, startDateTo, startPrecisionTo, eventTexts[0], eventTexts[1], startNote,
            loadedTypes[0], divorceEvent, endDate, endPrecision, endModifier, endDateTo, endPrecisionTo, eventTexts[2],
            eventTexts[3], endNote, loadedTypes[1], originalStartDate, originalStartPrecision, originalStartModifier,
            originalStartDateTo, originalStartPrecisionTo, originalEndDate, originalEndPrecision, originalEndModifier,
            originalEndDateTo, originalEndPrecisionTo, eventTexts[4], eventTexts[5], originalStartNote, eventTexts[6],
            eventTexts[7], originalEndNote, originalValuesLoaded)()
        // Copying the live values into the originals after the load makes loaded data count as
        // unchanged. Example: if the load sets startDate to 1990-05-01 and this copy were skipped,
        // originalStartDate would stay null and the form would report unsaved changes at once.
        originalRelationshipType.value = relationshipType.value
        originalStartDate.value = startDate.value
        originalStartPrecision.value = startPrecision.value
        originalStartModifier.value = startModifier.value
        originalStartDateTo.value = startDateTo.value
        originalStartPrecisionTo.value = startPrecisionTo.value
        originalEndDate.value = endDate.value
        originalEndPrecision.value = endPrecision.value
        originalEndModifier.value = endModifier.value
        originalEndDateTo.value = endDateTo.value
        originalEndPrecisionTo.value = endPrecisionTo.value
        originalStartDateText.value = startDateText.value
        originalStartDateToText.value = startDateToText.value
        originalStartNote.value = startNote.value
        originalEndDateText.value = endDateText.value
        originalEndDateToText.value = endDateToText.value
        originalEndNote.value = endNote.value
        // Set last, after every original holds its loaded value, so hasUnsavedChanges stays false
        // while the snapshot is being taken.
        originalValuesLoaded.value = true
    }

    // ========== DOSTUPNÍ PARTNEŘI ==========
    val availablePartnersState = remember { mutableStateOf<List<Person>>(emptyList()) }
    var availablePartners by availablePartnersState
    // Holds the separately loaded partner, so a name can be shown even for someone left out of
    // availablePartners.
    val selectedPartnerState = remember { mutableStateOf<Person?>(null) }
    var selectedPartner by selectedPartnerState

    // Keyed on Unit, so it runs once per entry into the composition and does not react to later
    // changes of currentPerson.
    LaunchedEffect(Unit) {
        if (currentPerson != null) {
            // Without a creator id this returns from the whole effect. Neither the partner list
            // nor the selected partner is loaded then.
            val creatorId = currentPerson.creatorId ?: return@LaunchedEffect
            val persons = familyDataService.getAllPersons(creatorId)
            val allRelationships = familyDataService.getAllRelationshipsRaw(creatorId)
            // The generation pass uses currentPersonId as the selected person, so only people at
            // the current person's level, or unconnected ones, stay eligible.
            val differentGenerationIds = collectDifferentGenerationPersons(currentPersonId, persons, allRelationships)

            // Also drops the current person and anyone without a gender. Example: if the current
            // person is at level 1, a sibling at level 1 is offered, but a parent at level 0 is
            // not.
            availablePartners = persons.filter { person ->
                person.id != currentPersonId && person.gender != null && person.id !in differentGenerationIds
            }
        }
        // Only a real id (>0) is looked up; 0 and -1 have no person behind them.
        if (selectedPartnerId > 0) {
            selectedPartner = familyDataService.getPersonByIdAsync(selectedPartnerId)
        }
    }

    // Remembered without keys, so the initial* values captured in this lambda come from the first
    // composition. State reads inside it still make it recompute when any live or original field
    // changes.
    val hasUnsavedChanges by remember {
        derivedStateOf {
            // Until the originals are loaded, the result is false no matter what the fields hold.
            originalValuesLoaded.value && (
                selectedPartnerId != initialPartnerId ||
                    relationshipType.value != originalRelationshipType.value ||
                    receiverFirstName.value != initialReceiverFirstName ||
                    receiverNickname.value != initialReceiverNickname ||
                    receiverLastName.value != initialReceiverLastName ||
                    receiverConfession.value != initialReceiverConfession ||
                    receiverNationality.value != initialReceiverNationality ||
                    receiverConfessionDetail.value != initialReceiverConfessionDetail ||
                    receiverNationalityDetail.value != initialReceiverNationalityDetail ||
                    partnerFirstName.value != initialPartnerFirstName ||
                    partnerNickname.value != initialPartnerNickname ||
                    partnerLastName.value != initialPartnerLastName ||
                    partnerConfession.value != initialPartnerConfession ||
                    partnerNationality.value != initialPartnerNationality ||
                    partnerConfessionDetail.value != initialPartnerConfessionDetail ||
                    partnerNationalityDetail.value != initialPartnerNationalityDetail ||
                    startDate.value != originalStartDate.value ||
                    startPrecision.value != originalStartPrecision.value ||
                    startModifier.value != originalStartModifier.value ||
                    startDateTo.value != originalStartDateTo.value ||
                    startPrecisionTo.value != originalStartPrecisionTo.value ||
                    endDate.value != originalEndDate.value ||
                    endPrecision.value != originalEndPrecision.value ||
                    endModifier.value != originalEndModifier.value ||
                    endDateTo.value != originalEndDateTo.value ||
                    endPrecisionTo.value != originalEndPrecisionTo.value ||
                    startDateText.value != originalStartDateText.value ||
                    startDateToText.value != originalStartDateToText.value ||
                    startNote.value != originalStartNote.value ||
                    endDateText.value != originalEndDateText.value ||
                    endDateToText.value != originalEndDateToText.value ||
                    endNote.value != originalEndNote.value
                )
        }
    }

    // Při neuložených změnách se nejdřív zeptá na potvrzení
    val requestCancel: () -> Unit = {
        if (hasUnsavedChanges) {
            // Opening the dialog defers onCancel until the user confirms the discard.
            showDiscardDialog.value = true
        } else {
            // With nothing changed, the form closes straight away.
            onCancel()
        }
    }

    // Reports every change of the flag to the caller, including the first value when the form
    // appears.
    LaunchedEffect(hasUnsavedChanges) {
        onUnsavedChangesChanged(hasUnsavedChanges)
    }

    // When the form leaves the composition, false is reported so the caller does not keep a stale
    // unsaved-changes flag.
    DisposableEffect(Unit) {
        onDispose { onUnsavedChangesChanged(false) }
    }

    // Sizes come from dimension resources, so the layout follows the app's shared M3 spacing
    // values.
    val cardCornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val fieldBottomSpacing = dimensionResource(R.dimen.m3_form_field_bottom_spacing)
    val labelBottomSpacing = dimensionResource(R.dimen.m3_form_label_bottom_spacing)
    val sectionSpacing = dimensionResource(R.dimen.m3_form_section_spacing)
    val fieldCornerRadius = dimensionResource(R.dimen.m3_form_field_corner_radius)
    val touchTargetHeight = dimensionResource(R.dimen.m3_touch_target_height)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    val spacingMedium = dimensionResource(R.dimen.m3_spacing_medium)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)

    // The card holds every input in one column, followed by the action row.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(cardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(cardPadding)) {
            // Passing relationship != null as isEditing locks the partner choice for existing
            // relationships. The expanded flag is remembered at this call site, so it persists
            // across recompositions.
            PartnerDropdown(relationship != null, fieldCornerRadius, selectedPartnerIdState, availablePartnersState,
                selectedPartnerState, remember { mutableStateOf(false) })
            // The type is locked on edit too, so for an existing relationship the live type keeps
            // its stored value.
            TypeDropdown(relationship != null, fieldCornerRadius, relationshipType, remember { mutableStateOf(false) })
            Spacer(modifier = Modifier.height(fieldBottomSpacing))
            // Edits go straight into the partner name states. Saving writes them to the opposite
            // side from the current person.
            OutlinedTextField(
                value = partnerFirstName.value,
                onValueChange = { partnerFirstName.value = it },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(fieldCornerRadius),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(fieldBottomSpacing))
            OutlinedTextField(
                value = partnerNickname.value,
                onValueChange = { partnerNickname.value = it },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(fieldCornerRadius),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(fieldBottomSpacing))
            OutlinedTextField(
                value = partnerLastName.value,
                onValueChange = { partnerLastName.value = it },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(fieldCornerRadius),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(fieldBottomSpacing))
            // An existing relationship's stored type takes precedence, with the live type used for
            // a new one; the base type of that choice picks the label and whether an end date is
            // offered.
            val shownType = (relationship?.relationshipType ?: relationshipType.value).baseType
            M3DateWithModifier(
                label = when (shownType) {
                    RelationshipType.MARRIAGE -> stringResource(R.string.marriage_date)
                    RelationshipType.ENGAGEMENT -> stringResource(R.string.engagement_date)
                    RelationshipType.PARTNERSHIP -> stringResource(R.string.partnership_date)
                    else -> stringResource(R.string.start_date)
                },
                date = startDate.value,
                precision = startPrecision.value ?: DatePrecision.DAY,
                dateModifier = startModifier.value ?: DateModifier.NONE,
                date1 = startDateTo.value,
                precision1 = startPrecisionTo.value ?: DatePrecision.DAY,
                onDateChange = { date, precision -> startDate.value = date; startPrecision.value = precision },
                onModifierChange = { startModifier.value = it },
                onEndDateChange = { date, precision -> startDateTo.value = date; startPrecisionTo.value = precision }
            )
            // The end (divorce) date is offered only for the kinds that can end.
            if (shownType.canHaveEndDate()) {
                // Hidden end-date input keeps its state; saving drops the end event anyway when
                // the type cannot have one.
                Spacer(modifier = Modifier.height(fieldBottomSpacing))
                M3DateWithModifier(
                    label = stringResource(R.string.life_event_type_divorce),
                    date = endDate.value,
                    precision = endPrecision.value ?: DatePrecision.DAY,
                    dateModifier = endModifier.value ?: DateModifier.NONE,
                    date1 = endDateTo.value,
                    precision1 = endPrecisionTo.value ?: DatePrecision.DAY,
                    onDateChange = { date, precision -> endDate.value = date; endPrecision.value = precision },
                    onModifierChange = { endModifier.value = it },
                    onEndDateChange = { date, precision -> endDateTo.value = date; endPrecisionTo.value = precision }
                )
            }
            Spacer(modifier = Modifier.height(sectionSpacing))
            // Buttons are aligned to the end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel goes through requestCancel, so unsaved edits ask for confirmation first.
                TextButton(
                    onClick = requestCancel,
                    modifier = Modifier.height(touchTargetHeight)
                ) {
                    Text(stringResource(android.R.string.cancel))
                }
                // Validation runs in order: first the partner choice, then the date order. Only
                // when both pass is anything built and handed to onSave.
                Button(
                    onClick = {
                        val start = startDate.value
                        val end = endDate.value
                        if (selectedPartnerId == 0) {
                            // Only 0 is rejected; -1 (a partner not in the tree) is a valid
                            // choice.
                            dialogMessage.show(context.getString(string.error_select_partner))
                        } else if (start != null && end != null && end.isBefore(start)) {
                            // Rejected only when both dates are set and the end is strictly
                            // earlier. Example: start 2000-06-10 with end 2000-06-09 fails, while
                            // an end of 2000-06-10 passes.
                            dialogMessage.show(context.getString(string.error_end_date_before_start))
                        } else {
                            // The -1 and 0 markers become a null partner id, so a partner not in
                            // the tree is stored without person2Id.
                            val partnerId = selectedPartnerId.takeIf { it > 0 }
                            // A new relationship puts the current person in person1, so the
                            // receiver writes to person1 fields in that case.
                            val isFirst = relationship == null || relationship.person1Id == currentPersonId
                            // An existing relationship keeps its stored type, matching the locked
                            // type dropdown.
                            val type = relationship?.relationshipType ?: relationshipType.value
                            // A new relationship is created with creatorId 0 when no current
                            // person is given. An existing one is copied, so fields this form does
                            // not touch keep their values.
                            val saved = (relationship ?: Relationship(
                                person1Id = currentPersonId, person2Id = partnerId,
                                creatorId = currentPerson?.creatorId ?: 0, relationshipType = type
                            )).let {
                                // Only these name fields are written from the form. Confession,
                                // nationality and the remaining fields stay as they are in the
                                // base relationship.
                                if (isFirst) it.copy(
                                    person1FirstName = receiverFirstName.value.ifEmpty { null },
                                    person2FirstName = partnerFirstName.value.ifEmpty { null },
                                    person2Nickname = partnerNickname.value.ifEmpty { null },
                                    person2LastName = partnerLastName.value.ifEmpty { null }
                                ) else it.copy(
                                    person2FirstName = receiverFirstName.value.ifEmpty { null },
                                    person1FirstName = partnerFirstName.value.ifEmpty { null },
                                    person1Nickname = partnerNickname.value.ifEmpty { null },
                                    person1LastName = partnerLastName.value.ifEmpty { null }
                                )
                            }
                            // The relationship's base type selects the life event type for the
                            // start event. Any base type other than the three named becomes a
                            // generic event.
                            val eventType = when (type.baseType) {
                                RelationshipType.MARRIAGE -> LifeEventType.MARRIAGE
                                RelationshipType.ENGAGEMENT -> LifeEventType.ENGAGEMENT
                                RelationshipType.PARTNERSHIP -> LifeEventType.PARTNERSHIP
                                else -> LifeEventType.GENERIC_EVENT
                            }
                            // The dates travel as the relationship's start and end life events; a loaded
                            // event is updated, keeping its other fields.
                            val startEvent = if (start == null && marriageEvent.value == null) null else
                                (marriageEvent.value ?: PersonLifeEvent(personId = currentPersonId, creatorId = saved.creatorId)).copy(
                                    eventType = eventType, eventDate = start, eventDatePrecision = startPrecision.value ?: DatePrecision.DAY,
                                    eventDateModifier = startModifier.value ?: DateModifier.NONE, eventDateRangeEnd = startDateTo.value,
                                    eventDateRangeEndPrecision = startPrecisionTo.value ?: DatePrecision.DAY)
                            // No end event is sent for types that cannot end. Otherwise, as with
                            // the start event, a loaded event whose date was cleared is still
                            // sent, now with a null eventDate, so the caller can see the removal.
                            val endEvent = if (!type.baseType.canHaveEndDate() || (end == null && divorceEvent.value == null)) null else
                                (divorceEvent.value ?: PersonLifeEvent(personId = currentPersonId, creatorId = saved.creatorId)).copy(
                                    eventType = LifeEventType.DIVORCE, eventDate = end, eventDatePrecision = endPrecision.value ?: DatePrecision.DAY,
                                    eventDateModifier = endModifier.value ?: DateModifier.NONE, eventDateRangeEnd = endDateTo.value,
                                    eventDateRangeEndPrecision = endPrecisionTo.value ?: DatePrecision.DAY)
                            // determinePartnerId goes along as the partner the form started with,
                            // which is null for a new relationship.
                            onSave(RelationshipSaveData(saved, startEvent, endEvent, eventType, determinePartnerId))
                        }
                    },
                    modifier = Modifier.height(touchTargetHeight)
                ) {
                    // The button shows the app's own save string; the cancel button uses the
                    // platform one.
                    Text(stringResource(string.btn_save))
                }
            }
        }
    }

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the dialog's callbacks.
    val confirmDialogTitle = stringResource(R.string.confirm_discard_changes_title)
    val confirmDialogMessage = stringResource(R.string.confirm_discard_changes_message)

    // Potvrzovací dialog
    ConfirmDialog(showDiscardDialog, confirmDialogTitle, confirmDialogMessage, {
        // Confirming the discard closes the form without saving anything.
        onCancel()
    })
}

/**
 * A read-only, anchored text field with a menu of partners. It writes the chosen id and person
 * into the form's states: -1 with a null person for "not in list", or a real id paired with its
 * person. The menu stays closed while editing.
 */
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
    // While editing, expand requests are ignored, so the menu can never open for an existing
    // relationship.
    ExposedDropdownMenuBox(
        expanded = partnerDropdownExpanded.value,
        onExpandedChange = { if (!isEditing) partnerDropdownExpanded.value = !partnerDropdownExpanded.value },
    ) {
        // The shown text follows the id: -1 means not in the list; a positive id shows a name;
        // with no id chosen, an empty list shows that no partners are available.
        TextField(
            value = when {
                // -1 marks a partner who is not in the tree
                partnerId.value == -1 -> stringResource(R.string.person_not_in_list)
                // The id is looked up first in the offered list, then in the separately loaded
                // partner, but only if that partner's id matches the current one.
                partnerId.value > 0 -> {
                    // An id in neither the list nor the separately loaded partner falls back to
                    // the select prompt instead of showing a stale name.
                    val person = partners.value.firstOrNull { it.id == partnerId.value }
                        ?: selectedPartner.value?.takeIf { it.id == partnerId.value }
                    // Missing birth names become empty strings, so a person with only a surname
                    // shows a leading space.
                    person?.let { "${it.birthFirstName ?: ""} ${it.birthLastName ?: ""}" }
                        ?: stringResource(R.string.select_partner)
                }
                // Reached only for ids ≤ 0 other than -1, which in practice means 0, nothing
                // chosen.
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

        // With an empty list, no menu is rendered, so "not in list" also cannot be picked.
        if (partners.value.isNotEmpty()) {
            ExposedDropdownMenu(
                expanded = partnerDropdownExpanded.value,
                onDismissRequest = { partnerDropdownExpanded.value = false }
            ) {
                // Picking a person stores both the id and the person, so the field can show the
                // name without another lookup.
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

                // Separates real persons from the "not in list" option.
                HorizontalDivider()

                // Clearing selectedPartner here keeps the name fallback in the text field from
                // matching an old person.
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

/**
 * A read-only, anchored field with a menu for the relationship type. It writes the chosen type
 * into the form's state and stays closed while editing.
 */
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
        // The when has no else, so it lists all seven RelationshipType entries, and adding an
        // entry requires a branch here. The ended variants show the label of the kind they end.
        TextField(
            value = when (relationType.value) {
                RelationshipType.MARRIAGE -> stringResource(R.string.relationship_marriage)
                RelationshipType.ENGAGEMENT -> stringResource(R.string.relationship_engagement)
                RelationshipType.PARTNERSHIP -> stringResource(R.string.relationship_partnership)
                RelationshipType.OTHER -> stringResource(R.string.relationship_other)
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

        // Opened only through onExpandedChange, which stays inert while editing.
        ExposedDropdownMenu(
            expanded = typeDropdownExpanded.value,
            onDismissRequest = { typeDropdownExpanded.value = false }
        ) {
            // Only the four base types can be chosen; the ended variants can only arrive with an
            // existing relationship.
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
                                // The labels match those shown in the field above, so a chosen
                                // type reads the same once the menu closes.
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
