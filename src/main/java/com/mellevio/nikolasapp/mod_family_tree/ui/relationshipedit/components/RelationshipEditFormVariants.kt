/*
 * Backs the relationship edit form: plain wrappers forward field callbacks to their bodies, and
 * readField/writeField helpers get and set single Compose states. `hasUnsavedChanges` and
 * `retainResult` together decide whether closing the form asks for confirmation first.
 * `onSaveClicked` checks the partner and the date order, orders the two person ids, and builds a
 * `Relationship` plus start and end `PersonLifeEvent`s into one `RelationshipSaveData`. Three
 * composable forms keep their fields in remembered states. The second loads existing life events
 * through `FamilyTreeDataService` and saves through `onSaveClicked`; the third validates and
 * builds a `Relationship` directly.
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
import androidx.lifecycle.r_2
import b0.d_2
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
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NotesField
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
import v2.i4_2
import java.time.LocalDate

// Other versions of the relationship edit form from the pieces of RelationshipEditForm.kt, with
// their field callbacks and state accessors. Nothing calls them; RelationshipEditForm.kt holds the
// version the tabs call. This file stays out of the build.

// Thin wrappers that forward the relationship edit form's field callbacks and
// small composables to their bodies.

fun labelFor(isRequired: Boolean, isEnabled: Boolean, label: MutableState<String>, value: MutableState<String>): String = labelTextBody(isRequired, isEnabled, label, value)

/**
 * Forwards a typed given name. The wrapper takes the text first, but the body takes the state
 * first, so callers must not mix up the two orders.
 */
fun onGivenNameChange(it: String, state: MutableState<String>){
    // Same swap of argument order as the other text handlers: the state goes first, the new text
    // second.
    onGivenNameChangeBody(state, it)
}

/**
 * Composable pass-through for a dropdown field. Every argument reaches `dropdownFieldBody`
 * unchanged and in the same order, so the field's look and behaviour are decided there.
 */
@Composable
fun dropdownField(
    isExpanded: Boolean,
    width: Float,
    selected: MutableState<String>,
    expanded: MutableState<Boolean>,
    scope: i4_2,
) {
    dropdownFieldBody(isExpanded, width, selected, expanded, scope)
}

/**
 * Takes the state first and the chosen confession second, the same order the body uses, so nothing
 * is reordered here.
 */
fun onConfessionChange(
    state: MutableState<Confession>,
    selected: Confession
){
    onConfessionChangeBody(state, selected)
}

/**
 * The surname text comes first in the wrapper and second in the body call.
 */
fun onSurnameChange(
    it: String,
    state: MutableState<String>
){
    onSurnameChangeBody(state, it)
}

/**
 * Same reordering as the surname handler: the text is declared first but passed second.
 */
fun onOccupationChange(
    it: String,
    state: MutableState<String>
){
    onOccupationChangeBody(state, it)
}

/**
 * State first, chosen nationality second, both here and in the body, matching the confession
 * handler.
 */
fun onNationalityChange(
    state: MutableState<Nationality>,
    it: Nationality
){
    onNationalityChangeBody(state, it)
}

/**
 * Hands over the date state and the precision state together with the picked values, so the body
 * can update date and precision in one call.
 */
fun onStartDateChange(
    state: MutableState<LocalDate?>,
    precisionState: MutableState<DatePrecision>,
    it: LocalDate,
    datePrecision: DatePrecision
){
    onStartDateChangeBody(state, precisionState, it, datePrecision)
}

/**
 * Composable wrapper that gets the surrounding `ColumnScope` as a plain parameter, so the body can
 * lay out menu items in that column without being an extension on the scope itself.
 */
@Composable
fun dropdownMenuContent(
    selected: MutableState<String>,
    expanded: MutableState<Boolean>,
    columnScope: ColumnScope,
) {
    dropdownMenuContentBody(selected, expanded, columnScope)
}

/**
 * Receives the chosen person and three text states, so one selection can fill given name, surname
 * and place at once through the body.
 */
fun onPersonSelected(
    it: Person,
    givenName: MutableState<String>,
    surname: MutableState<String>,
    place: MutableState<String>
){
    onPersonSelectedBody(it, givenName, surname, place)
}

/**
 * The place text is declared first but passed second, with the state leading.
 */
fun onPlaceChange(
    it: String,
    state: MutableState<String>
){
    onPlaceChangeBody(state, it)
}

/**
 * Same reordering as the other text handlers: the state is passed first, the alias second.
 */
fun onAliasChange(
    it: String,
    state: MutableState<String>
){
    onAliasChangeBody(state, it)
}

/**
 * Forwards both the current `checked` flag and the new value `it`, leaving the body to compare or
 * pick between them before writing the state.
 */
fun onToggleChange(
    checked: Boolean,
    state: MutableState<Boolean>,
    it: Boolean
){
    onToggleChangeBody(checked, state, it)
}

/**
 * End-date twin of `onStartDateChange`: the date state, precision state, date and precision reach
 * the body in the same order.
 */
fun onEndDateChange(
    state: MutableState<LocalDate?>,
    precisionState: MutableState<DatePrecision>,
    it: LocalDate,
    datePrecision: DatePrecision
){
    onEndDateChangeBody(state, precisionState, it, datePrecision)
}

/**
 * Unlike the other change handlers it gets no state to write into; only the new switch value is
 * forwarded.
 */
fun onSwitchChange(
    it: Boolean
){
    onSwitchChangeBody(it)
}

/**
 * Composable wrapper that hands one text state to the body that draws the action row.
 */
@Composable
fun actionRow(state: MutableState<String>){
    actionRowBody(state)
}

/**
 * The city text is declared first but reaches the body second, after the state.
 */
fun onCityChange(
    it: String,
    state: MutableState<String>
){
    onCityChangeBody(state, it)
}

/**
 * Accepts a Boolean and returns Unit without reading its argument.
 */
private fun ignoreBoolean(
    ignore: Boolean
) = Unit

/**
 * Each readFieldN returns the state's current value. When read during composition or inside a
 * derivedStateOf block, Compose records the read and re-runs that reader when the value changes.
 * For readField121 to readField154 the number matches the writeField with the same number, and
 * hasUnsavedChanges passes its stateN parameter to readFieldN on the baseline side, e.g.
 * readField124(state124).
 */
internal fun readField101(
    val0: MutableState<String>
): String = val0.value
internal fun readField104(
    val0: MutableState<String>
): String = val0.value
private fun readField11(
    val0: MutableState<String>
): String = val0.value
private fun readField14(
    val0: MutableState<String>
): String = val0.value
private fun readField17(
    val0: MutableState<String>
): String = val0.value

/**
 * Each writeFieldN replaces the whole value of one state. Compose marks every reader of that state
 * for recomposition, even when the new value is equal to the old one only by content.
 */
private fun writeField12(
    val16: MutableState<String>,
    val16Internal: String
): Unit {
    val16.value = val16Internal}

private fun writeField15(
    val17: MutableState<String>,
    val17Internal: String
): Unit {
    val17.value = val17Internal}

private fun writeField18(
    val18: MutableState<String>,
    val18Internal: String
): Unit {
    val18.value = val18Internal}

internal fun writeField102(
    val30: MutableState<String>,
    val30Internal: String
): Unit {
    val30.value = val30Internal}

internal fun writeField105(
    val31: MutableState<String>,
    val31Internal: String
): Unit {
    val31.value = val31Internal}

/**
 * Reads the Boolean passed in; `hasUnsavedChanges` uses it for its initialization flag.
 */
private fun readField121(
    val32: MutableState<Boolean>
): Boolean {
    return val32.value}

private fun readField124(
    val33: MutableState<RelationshipType>
): RelationshipType {
    return val33.value}

/**
 * The date readers return a non-null `LocalDate` because these states are typed non-null; they do
 * not handle an unset date.
 */
private fun readField127(
    val34: MutableState<LocalDate>
): LocalDate {
    return val34.value}

private fun readField130(
    val35: MutableState<DatePrecision>
): DatePrecision {
    return val35.value}

private fun readField133(
    val36: MutableState<DateModifier>
): DateModifier {
    return val36.value}

private fun readField136(
    val37: MutableState<LocalDate>
): LocalDate {
    return val37.value}

private fun readField139(
    val38: MutableState<DatePrecision>
): DatePrecision {
    return val38.value}

private fun readField142(
    val39: MutableState<LocalDate>
): LocalDate {
    return val39.value}

private fun readField145(
    val40: MutableState<DatePrecision>
): DatePrecision {
    return val40.value}

private fun readField148(
    val41: MutableState<DateModifier>
): DateModifier {
    return val41.value}

private fun readField151(
    val42: MutableState<LocalDate>
): LocalDate {
    return val42.value}

private fun readField154(
    val43: MutableState<DatePrecision>
): DatePrecision {
    return val43.value}

private fun readField157(
    val44: MutableState<String>
): String {
    return val44.value}

private fun readField160(
    val45: MutableState<String>
): String {
    return val45.value}

private fun readField163(
    val46: MutableState<String>
): String {
    return val46.value}

private fun readField166(
    val47: MutableState<String>
): String {
    return val47.value}

private fun readField169(
    val48: MutableState<String>
): String {
    return val48.value}

private fun readField172(
    val49: MutableState<String>
): String {
    return val49.value}

/**
 * Returns the list as stored in the state, without making a copy.
 */
private fun readField176(
    val50: MutableState<List<Person>>
): List<Person> {
    return val50.value}

private fun readField179(
    val51: MutableState<Person>
): Person {
    return val51.value}

/**
 * Reads a read-only `State`, so it also accepts a state from derivedStateOf; `retainResult` uses
 * it to read the changes flag.
 */
private fun readField183(
    val52: State<Boolean>
): Boolean {
    return val52.value}

/**
 * Boolean writer with the same number as the reader used for the initialization flag in
 * hasUnsavedChanges.
 */
internal fun writeField121(
    val50Internal: MutableState<Boolean>,
    val50Value: Boolean
): Unit {
    val50Internal.value = val50Value}

internal fun writeField124(
    val51Internal: MutableState<RelationshipType>,
    val51Primary: RelationshipType
): Unit {
    val51Internal.value = val51Primary
}

internal fun writeField127(
    val52Internal: MutableState<LocalDate>,
    val52Primary: LocalDate
): Unit {
    val52Internal.value = val52Primary
}

internal fun writeField130(
    val53Internal: MutableState<DatePrecision>,
    val53Primary: DatePrecision
): Unit {
    val53Internal.value = val53Primary
}

internal fun writeField133(
    state: MutableState<DateModifier>,
    modifier: DateModifier
): Unit {
    state.value = modifier
}

internal fun writeField136(
    state: MutableState<LocalDate>,
    date: LocalDate
): Unit {
    state.value = date
}

internal fun writeField139(
    state: MutableState<DatePrecision>,
    precision: DatePrecision
): Unit {
    state.value = precision
}

internal fun writeField142(
    state: MutableState<LocalDate>,
    date: LocalDate
): Unit {
    state.value = date
}

internal fun writeField145(
    state: MutableState<DatePrecision>,
    precision: DatePrecision
): Unit {
    state.value = precision
}

internal fun writeField148(
    state: MutableState<DateModifier>,
    modifier: DateModifier
): Unit {
    state.value = modifier
}

internal fun writeField151(
    state: MutableState<LocalDate>,
    date: LocalDate
): Unit {
    state.value = date
}

internal fun writeField154(
    state: MutableState<DatePrecision>,
    precision: DatePrecision
): Unit {
    state.value = precision
}

internal fun writeField158(
    state: MutableState<String>,
    value: String
): Unit {
    state.value = value
}

internal fun writeField161(
    state: MutableState<String>,
    value: String
): Unit {
    state.value = value
}

internal fun writeField164(
    state: MutableState<String>,
    value: String
): Unit {
    state.value = value
}

internal fun writeField167(
    state: MutableState<String>,
    value: String
): Unit {
    state.value = value
}

internal fun writeField170(
    state: MutableState<String>,
    value: String
): Unit {
    state.value = value
}

internal fun writeField173(
    state: MutableState<String>,
    value: String
): Unit {
    state.value = value
}

/**
 * Replaces the whole person list in one write, so readers see either the old list or the new one,
 * never a partly changed list.
 */
private fun writeField176(
    state: MutableState<List<Person>>,
    list: List<Person>
): Unit {
    state.value = list
}

private fun writeField179(
    state: MutableState<Person>,
    person: Person
): Unit {
    state.value = person
}

// True once the form is initialized and any field differs from its starting value.
private fun hasUnsavedChanges(
    initialType: Int,
    type0: String,
    person1: String,
    person2: String,
    confession0: Confession,
    nationality0: Nationality,
    parentId: String,
    startDate: String,
    tag4: String,
    startLocation: String,
    tag6: String,
    confession1: Confession,
    nationality1: Nationality,
    tag16: String,
    tag17: String,
    initializedState: MutableState<Boolean>,
    state5: MutableState<Int>,
    state8: MutableState<RelationshipType>,
    state124: MutableState<RelationshipType>,
    state11: MutableState<String>,
    state14: MutableState<String>,
    state17: MutableState<String>,
    state20: MutableState<Confession>,
    state23: MutableState<Nationality>,
    state26: MutableState<String>,
    state29: MutableState<String>,
    state32: MutableState<String>,
    state35: MutableState<String>,
    state38: MutableState<String>,
    state41: MutableState<Confession>,
    state44: MutableState<Nationality>,
    state47: MutableState<String>,
    state50: MutableState<String>,
    state59: MutableState<LocalDate>,
    state127: MutableState<LocalDate>,
    state62: MutableState<DatePrecision>,
    state130: MutableState<DatePrecision>,
    state65: MutableState<DateModifier>,
    state133: MutableState<DateModifier>,
    state68: MutableState<LocalDate>,
    state136: MutableState<LocalDate>,
    state71: MutableState<DatePrecision>,
    state139: MutableState<DatePrecision>,
    state74: MutableState<LocalDate>,
    state142: MutableState<LocalDate>,
    state77: MutableState<DatePrecision>,
    state145: MutableState<DatePrecision>,
    state80: MutableState<DateModifier>,
    state148: MutableState<DateModifier>,
    state83: MutableState<LocalDate>,
    state151: MutableState<LocalDate>,
    state86: MutableState<DatePrecision>,
    state154: MutableState<DatePrecision>,
    state89: MutableState<String>,
    state157: MutableState<String>,
    state92: MutableState<String>,
    state160: MutableState<String>,
    state95: MutableState<String>,
    state163: MutableState<String>,
    state98: MutableState<String>,
    state166: MutableState<String>,
    state101: MutableState<String>,
    state169: MutableState<String>,
    state104: MutableState<String>,
    state172: MutableState<String>,
): Boolean {
    // Until the flag read from `initializedState` is true, the answer is false whatever the other
    // states hold.
    if (!readField121(initializedState)) {
        return false
    }
    // There are 32 comparisons joined by ||, and evaluation stops at the first one that differs.
    // The first 16 check a current state against a plain starting value passed in, such as state5
    // against initialType. The other 16 check one state against a second baseline state, such as
    // state59 against state127. Strings, enums and dates compare by content, so typing a name and
    // then restoring its old text counts as unchanged. If only state172 differs, all 32
    // comparisons run and the last one returns true.
    return readField5(state5) != initialType || 
        readField8(state8) != readField124(state124) || 
        readField11(state11) != type0 || 
        readField14(state14) != person1 || 
        readField17(state17) != person2 || 
        readField20(state20) != confession0 || 
        readField23(state23) != nationality0 || 
        readField26(state26) != parentId || 
        readField29(state29) != startDate || 
        readField32(state32) != tag4 || 
        readField35(state35) != startLocation || 
        readField38(state38) != tag6 || 
        readField41(state41) != confession1 || 
        readField44(state44) != nationality1 || 
        readField47(state47) != tag16 || 
        readField50(state50) != tag17 || 
        readField59(state59) != readField127(state127) ||
        readField62(state62) != readField130(state130) || 
        readField65(state65) != readField133(state133) || 
        readField68(state68) != readField136(state136) || 
        readField71(state71) != readField139(state139) || 
        readField74(state74) != readField142(state142) || 
        readField77(state77) != readField145(state145) || 
        readField80(state80) != readField148(state148) || 
        readField83(state83) != readField151(state151) || 
        readField86(state86) != readField154(state154) || 
        readField89(state89) != readField157(state157) || 
        readField92(state92) != readField160(state160) || 
        readField95(state95) != readField163(state163) || 
        readField98(state98) != readField166(state166) || 
        readField101(state101) != readField169(state169) || 
        readField104(state104) != readField172(state172)
}

// Shows the confirmation dialog when there are unsaved changes, otherwise dismisses right away.
private fun retainResult(
    dialogState: MutableState<Boolean>,
    onDismiss: () -> Unit,
    hasChangesState: State<Boolean>,
) {
    // The flag is read once, when this runs. True sets dialogState so the confirmation dialog can
    // open; false calls onDismiss directly. Nothing in this function resets dialogState to false.
    if (readField183(hasChangesState)) {
        dialogState.value = true
    } else {
        onDismiss()
    }
}

// Reports false to the callback when the effect leaves composition.
private fun disposeEffectFor(
    onChangesChanged: (Boolean) -> Unit,
    scope: DisposableEffectScope,
): DisposableEffectResult = scope.onDispose { onChangesChanged(false) }

/**
 * Simple form: each field has its own remembered state and writes straight into it. Only the two
 * dropdowns receive isEditMode; the date picker and the witness fields do not get it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RelationshipEditForm(
    isSaving: Boolean,
    partners: List<Person>,
    isEditMode: Boolean,
    onNavigateBack: () -> Unit,
    onSave: (Relationship) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A new form starts as a marriage until the type dropdown changes it.
    val relationType = remember { mutableStateOf(RelationshipType.MARRIAGE) }
    // The partner id starts at -1 before any partner is picked.
    val partnerId = remember { mutableStateOf(-1) }

    // Keyed on partners: when a different list is passed, remember creates a new state holding
    // that list, and any value written into the old state is dropped.
    val availablePartners = remember(partners) { mutableStateOf(partners) }
    // Null until a partner is chosen in `PartnerDropdown`.
    val selectedPartner = remember { mutableStateOf<Person?>(null) }

    val partnerDropdownExpanded = remember { mutableStateOf(false) }
    val typeDropdownExpanded = remember { mutableStateOf(false) }

    // Date and precision are held apart so the picker can report a precision without a date, or
    // the other way round.
    val eventDate = remember { mutableStateOf<LocalDate?>(null) }
    val eventDatePrecision = remember { mutableStateOf<DatePrecision?>(null) }

    val firstWitnessName = remember { mutableStateOf("") }
    // Confession and nationality stay null until chosen, while text fields start as empty strings,
    // so "never set" and "set to empty" look different only for the dropdown values.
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

    // The same radius goes to both dropdowns so their corners match.
    val cornerRadius = 1.dp

    Column(modifier = modifier) {
        // The states are passed in whole rather than as values, so `PartnerDropdown` can change
        // the selection, the id and the expanded flag itself.
        PartnerDropdown(
            isEditing = isEditMode,
            cornerRadius = cornerRadius,
            partnerId = partnerId,
            partners = availablePartners,
            selectedPartner = selectedPartner,
            partnerDropdownExpanded = partnerDropdownExpanded
        )

        // Gets the type state and its own expanded flag, so opening this menu does not open the
        // partner menu.
        TypeDropdown(
            isEditing = isEditMode,
            cornerRadius = cornerRadius,
            relationType = relationType,
            typeDropdownExpanded = typeDropdownExpanded
        )

        // The date is always replaced with what the picker reports, including when it reports no
        // date.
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

        // Each text field shows the state's value and writes every keystroke back into it. The
        // text shown is therefore exactly what the state holds, and the field keeps no text of its
        // own.
        TextField(
            value = firstWitnessName.value,
            onValueChange = { firstWitnessName.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        // The first witness gets a confession, a residence and a nationality field; the second
        // witness below gets the same three, in the same order.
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
        // Place, officiant and registry note sit between the two witness blocks and are plain text
        // states.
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
        // The free note is the last field, and no button follows it inside this form.
        TextField(
            value = noteText.value,
            onValueChange = { noteText.value = it },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

// Sets the second date of a start-date range; the precision is only replaced when one is given.
private fun onDateChanged(
    startDateOverride: MutableState<LocalDate?>,
    startPrecisionOverride: MutableState<DatePrecision?>,
    date: LocalDate?,
    precision: DatePrecision?
) {
    // The date is written even when it is null, which clears a date chosen before. For example,
    // date 1880-05-01 with precision null sets the date and keeps the old precision, while date
    // null with EXACT clears the date but sets EXACT.
    startDateOverride.value = date
    if (precision != null) {
        startPrecisionOverride.value = precision
    }
}

/**
 * Used by the start `DateModifierSelector` in the second form and writes the chosen modifier as it
 * is.
 */
private fun onDateModifierChanged(
    startModifier: MutableState<DateModifier?>,
    modifier: DateModifier
) {
    startModifier.value = modifier
}

/**
 * Plain setter that the start place note field calls on each keystroke.
 */
private fun onStartPlaceNoteChanged(
    startPlaceNote: MutableState<String>,
    value: String
) {
    startPlaceNote.value = value
}

/**
 * Builds the start-date log line from the two states and the two flags worked out in
 * `onSaveClicked`.
 */
private fun saveStartLog(
    startDateState: MutableState<LocalDate?>,
    startPrecisionState: MutableState<DatePrecision?>,
    isStartDateUnknown: Boolean,
    hasStartData: Boolean
): String {
    // The `by` delegates read each state's value through the imported getValue. Null values print
    // as "null", so an empty start with EXACT gives "SAVE START: date=null, precision=EXACT,
    // isUnknown=false, hasData=false".
    val startDate by startDateState
    val startPrecision by startPrecisionState
    return "SAVE START: date=$startDate, precision=$startPrecision, isUnknown=$isStartDateUnknown, hasData=$hasStartData"
}

/**
 * End-date twin of `saveStartLog`, with the prefix "SAVE END".
 */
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
 * Runs when Save is tapped in the second form. Each check that fails shows a message and returns
 * before anything is built, so onSave is not called. The wife_* states carry the current person's
 * side (givenName to birthPlace) and the other person's side (startPlace to endPlace) under the
 * names they have here.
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
    // 0 is the second form's starting value for a new relationship, so saving without picking a
    // partner stops here with error_select_partner.
    if (is_partnerId.value == 0) {
        dialogMessage.show(string.error_select_partner)
        return
    }
    // Copying into locals lets the null checks smart-cast before isBefore is called.
    val startDate = is_startDate.value
    val endDate = is_endDate.value
    // Only two set dates are compared. isBefore is strict, so equal start and end pass. A start of
    // 1900-06-01 and an end of 1899-01-01 stop the save.
    if (startDate != null && endDate != null && endDate.isBefore(startDate)) {
        dialogMessage.show(string.error_end_date_before_start)
        return
    }

    // -1 stands for an unknown partner
    val targetPartnerId = if (is_partnerId.value == -1) null else is_partnerId.value

    // The lower id is always stored as the first person of the relationship
    val idPair = if (targetPartnerId == null) {
        // With no partner, the current person is first and the second id is null.
        id to null
    } else if (id < targetPartnerId) {
        // For example, id 12 with partner 7 falls to the else branch and gives the pair (7, 12).
        id to targetPartnerId
    } else {
        targetPartnerId to id
    }
    val (husbandId, wifeId) = idPair

    // The creator comes from the stored relationship first, then from the person, then falls back
    // to 0.
    val creatorId = relationship?.creatorId ?: person?.creatorId ?: 0

    // husbandId equals id when the current person ends up first, either with no partner or with
    // the lower id. Each branch puts the current person's fields on that person's side and the
    // other person's fields on the other side. For id 12 and partner 7 the else branch runs, so
    // person2GivenName gets givenName. That matches how the second form reads person2 fields back
    // when isFirstPerson is false. ifEmpty turns "" into null but keeps " ".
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

    // Only marriage, engagement and partnership get their own event type; any other relationship
    // type is saved as GENERIC_EVENT.
    val eventType = when (relationshipType.value) {
        RelationshipType.MARRIAGE -> LifeEventType.MARRIAGE
        RelationshipType.ENGAGEMENT -> LifeEventType.ENGAGEMENT
        RelationshipType.PARTNERSHIP -> LifeEventType.PARTNERSHIP
        else -> LifeEventType.GENERIC_EVENT
    }

    // "Unknown" means there is no date but the precision is explicitly UNKNOWN, which counts as
    // data the user entered.
    val isStartDateUnknown = is_startDate.value == null && startPrecision.value == DatePrecision.UNKNOWN
    // A date, the unknown flag, a note or a description each counts as start data. The place note,
    // modifier and override alone do not.
    val hasStartData = is_startDate.value != null || isStartDateUnknown ||
        startNote.value.isNotBlank() || startDescription.value.isNotBlank()
    // The message is passed as a lambda, and level 1 is the only level these save logs use.
    saveLogger.log(1) { saveStartLog(is_startDate, startPrecision, isStartDateUnknown, hasStartData) }

    // A start event is built in both branches, so onSave always receives one. It keeps the id of
    // the loaded event, or 0 when there is none, so a save can target the stored event.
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
        // Without start data, only the ids, creator, link, type and precision are set, and every
        // other field is left to the event's defaults.
        PersonLifeEvent(
            id = is_startEvent.value?.id ?: 0,
            personId = id,
            creatorId = creatorId,
            linkedRelationshipId = relationship?.id ?: 0,
            eventType = eventType,
            datePrecision = startPrecision.value
        )
    }

    // Same rule as for the start: no date but precision UNKNOWN counts as a known "unknown".
    val isEndDateUnknown = is_endDate.value == null && endPrecision.value == DatePrecision.UNKNOWN
    val hasEndData = is_endDate.value != null || isEndDateUnknown ||
        endNote.value.isNotBlank() || endDescription.value.isNotBlank()
    // Logs the end flags before deciding, so the log shows the values the decision used.
    saveLogger.log(1) { saveEndLog(is_endDate, endPrecision, isEndDateUnknown, hasEndData) }

    // End events are always of type DIVORCE, whatever the relationship type. A full event is built
    // only when the type can have an end date and there is end data.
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

    // linkingFromId is passed along so the receiver of onSave gets the other person's id from the
    // stored relationship, or null for a new one.
    onSave(RelationshipSaveData(newRelationship, startEvent, endEvent, eventType, linkingFromId))
}

/**
 * Info row drawn inside a card above the name fields. The icon's contentDescription is null, so
 * screen readers read only the hint text.
 */
@Composable
private fun nameChangeHint(contentPadding: Dp, itemSpacing: Dp) {
    Row(
        modifier = Modifier.padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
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
 * Logs first and then calls onCancel, so the log entry is written even if onCancel closes the
 * screen.
 */
private fun onDiscardConfirmed(logger: DebugLogger, onCancel: () -> Unit) {
    logger.log(2) { "User confirmed discard" }
    onCancel()
}

/**
 * Full form: it loads stored start and end events, lays out the fields in a scrolling column above
 * fixed Cancel and Save buttons, and hands every state to onSaveClicked on Save.
 */
@Composable
private fun RelationshipEditForm(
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
    // remember keeps one DialogMessage and one logger across recompositions, so a message shown
    // from the save stays on the same instance.
    val dialogMessage = remember { DialogMessage() }
    val logger = remember { DebugLogger("RelationshipEditForm") }

    // A new relationship treats the current person as first. Otherwise the person is first only
    // when they are stored as person1.
    val isFirstPerson = relationship == null || relationship.person1Id == personId
    // The other person's id: for person1Id 7, person2Id 12 and personId 12, isFirstPerson is false
    // and linkingFromId is 7. It is null for a new relationship.
    val linkingFromId = relationship?.let { if (isFirstPerson) it.person2Id else it.person1Id }

    // 0 for a new relationship, so onSaveClicked asks for a partner. It is the other person's id
    // for a stored one, or -1 when the stored relationship has no other person.
    val partnerId = remember { mutableStateOf(if (relationship == null) 0 else linkingFromId ?: -1) }
    // The stored type is kept; a new relationship starts as a marriage.
    val relationshipType = remember { mutableStateOf(relationship?.type ?: RelationshipType.MARRIAGE) }

    // The own-side fields read person1 columns when the current person is first and person2
    // columns otherwise; null becomes "" for text fields.
    val givenName = remember { mutableStateOf((if (isFirstPerson) relationship?.person1GivenName else relationship?.person2GivenName) ?: "") }
    val middleName = remember { mutableStateOf((if (isFirstPerson) relationship?.person1MiddleName else relationship?.person2MiddleName) ?: "") }
    val familyName = remember { mutableStateOf((if (isFirstPerson) relationship?.person1FamilyName else relationship?.person2FamilyName) ?: "") }
    // Confession and nationality keep null, since their states are nullable.
    val confession = remember { mutableStateOf(if (isFirstPerson) relationship?.person1Confession else relationship?.person2Confession) }
    val occupation = remember { mutableStateOf((if (isFirstPerson) relationship?.person1Occupation else relationship?.person2Occupation) ?: "") }
    val nationality = remember { mutableStateOf(if (isFirstPerson) relationship?.person1Nationality else relationship?.person2Nationality) }
    val birthPlace = remember { mutableStateOf((if (isFirstPerson) relationship?.person1BirthPlace else relationship?.person2BirthPlace) ?: "") }

    // The states named start* and end* hold the other person's columns, the mirror of the own-side
    // block above, and onSaveClicked writes them back to the same side.
    val startPlace = remember { mutableStateOf((if (isFirstPerson) relationship?.person2GivenName else relationship?.person1GivenName) ?: "") }
    val startRegion = remember { mutableStateOf((if (isFirstPerson) relationship?.person2MiddleName else relationship?.person1MiddleName) ?: "") }
    val startCity = remember { mutableStateOf((if (isFirstPerson) relationship?.person2FamilyName else relationship?.person1FamilyName) ?: "") }
    val endConfession = remember { mutableStateOf(if (isFirstPerson) relationship?.person2Confession else relationship?.person1Confession) }
    val endOccupation = remember { mutableStateOf((if (isFirstPerson) relationship?.person2Occupation else relationship?.person1Occupation) ?: "") }
    val endNationality = remember { mutableStateOf(if (isFirstPerson) relationship?.person2Nationality else relationship?.person1Nationality) }
    val endPlace = remember { mutableStateOf((if (isFirstPerson) relationship?.person2BirthPlace else relationship?.person1BirthPlace) ?: "") }

    // Start and end event states stay empty until the LaunchedEffect below fills them from the
    // stored events.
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

    // An existing relationship fills the fields above from its start and end life events, so a
    // save updates those events instead of adding new ones.
    val context = LocalContext.current
    // remember keeps one service per composition instead of creating one on every recomposition.
    val familyDataService = remember { FamilyTreeDataService(context) }
    // Keyed on relationship, the effect restarts with the new relationship when a different one is
    // passed, and returns at once for a new relationship.
    LaunchedEffect(relationship) {
        if (relationship == null) return@LaunchedEffect
        // Asks for the events of this relationship and this person, so only the current person's
        // events are loaded.
        val lifeEvents = familyDataService.getLifeEventsForRelationship(relationship.id, personId)
        // Only the first event whose type is in startEventTypes is used; later matches are
        // ignored.
        lifeEvents.find { it.eventType in RelationshipType.startEventTypes }?.let { event ->
            startEvent.value = event
            startDate.value = event.date
            startPrecision.value = event.datePrecision
            startModifier.value = event.dateModifier
            startDateOverride.value = event.dateOverride
            startPrecisionOverride.value = event.precisionOverride
            // Null texts become "" for the text fields; on save, ifBlank turns them back into
            // null.
            startNote.value = event.note ?: ""
            startPlaceNote.value = event.placeNote ?: ""
            startDescription.value = event.description ?: ""
        }
        // The end event is the first DIVORCE event found, the same type onSaveClicked writes.
        lifeEvents.find { it.eventType == LifeEventType.DIVORCE }?.let { event ->
            endEvent.value = event
            endDate.value = event.date
            endPrecision.value = event.datePrecision
            endModifier.value = event.dateModifier
            endDateOverride.value = event.dateOverride
            endPrecisionOverride.value = event.precisionOverride
            endNote.value = event.note ?: ""
            endPlaceNote.value = event.placeNote ?: ""
            endDescription.value = event.description ?: ""
        }
    }

    val showDiscardDialog = remember { mutableStateOf(false) }
    // System back only opens the discard dialog, while the Cancel button below calls onCancel
    // without asking.
    BackHandler { showDiscardDialog.value = true }

    // The same two dimensions set padding and spacing in the scroll area, the hint row and the
    // button row.
    val contentPadding = dimensionResource(dimen.name_change_spacing)
    val itemSpacing = dimensionResource(dimen.name_change_icon_spacing)

    Column(Modifier.fillMaxWidth()) {
        // weight(1f) gives the scroll area the height left over, so the button row under it stays
        // visible while the fields scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            // The selector gets the id as a value and writes back through onSelect, so partnerId
            // holds the last choice.
            PartnerSelector(people = people, selectedId = partnerId.value, onSelect = { partnerId.value = it })
            RelationshipTypeSelector(selected = relationshipType.value, onSelect = { relationshipType.value = it })

            // The date is always replaced, but a null precision keeps the one chosen before, as
            // onDateChanged does for the override.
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
            // A second date and precision pair for the start, stored as the event's dateOverride
            // and precisionOverride.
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

            // Card with the name-change hint, placed before the name fields it refers to.
            Card(Modifier.fillMaxWidth()) {
                nameChangeHint(contentPadding, itemSpacing)
            }
            // Only the given and family names of the current person are editable here; middle
            // name, confession, occupation, nationality and birth place keep their loaded values
            // until saved.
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

            // The end fields show only for types that can end. Their states keep their values
            // while hidden, and an existing end event is still sent by onSaveClicked.
            if (relationshipType.value.canHaveEndDate()) {
                // End date and precision use the same rule as the start: a null precision keeps
                // the old one.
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
                // End override twin of the start override field.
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

        // spacedBy with Alignment.End packs the buttons against the right edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing, Alignment.End)
        ) {
            // Cancel calls onCancel directly, without the discard dialog.
            TextButton(onClick = { onCancel() }) {
                Text(stringResource(android.R.string.cancel))
            }
            // Disabled while isSaving is true, so a second tap cannot start another save.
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
                // The Save label comes from the app's strings, while Cancel and OK use the
                // platform's strings.
                Text(stringResource(string.save))
            }
        }
    }

    // Shown while the flag is set; back press is the only place above that sets it.
    if (showDiscardDialog.value) {
        // Tapping outside or Cancel only closes the dialog. OK closes it and then discards through
        // onDiscardConfirmed.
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



/**
 * Card-style form that builds a `Relationship` itself: the current person is always person1 and
 * the chosen partner person2, with no ordering by id. With readOnly set, the fields are disabled
 * and the save button is hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RelationshipEditForm(
    existingRelationship: Relationship?,
    currentPerson: Person?,
    allPersons: List<Person>,
    currentPersonId: Int,
    readOnly: Boolean,
    message: DialogMessage,
    onSave: (Relationship) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // ---- Dimensions ----
    val cardPadding = 16.dp
    // Spacing values in dp used only by this form.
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
        // The current person is left out, so they cannot pick themselves; the list is rebuilt when
        // allPersons or currentPersonId changes.
        mutableStateOf(allPersons.filter { it?.id != currentPersonId })
    }

    // For a stored relationship it looks up the other person in partners. It is null for a new
    // one, or when that person is missing from the list.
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
        // relationship or a stored partner missing from partners therefore starts at 0, while a
        // stored relationship with no second person starts at -1. A partner at position 2 of the
        // list starts at 3.
        val otherId = if (existingRelationship?.person1Id == currentPersonId) existingRelationship?.person2Id else existingRelationship?.person1Id
        mutableStateOf(if (existingRelationship != null && otherId == null) -1 else partners.indexOfFirst { it == selectedPartner } + 1)
    }
    // These fields are keyed on existingRelationship and reset when a different relationship is
    // passed. The name and confession fields below use remember without a key and keep what was
    // typed.
    var type by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.type ?: RelationshipType.MARRIAGE)
    }
    var startDate by remember(existingRelationship) {
        mutableStateOf(existingRelationship?.startDate)
    }
    var startPrecision by remember(existingRelationship) {
        // A missing stored precision or modifier falls back to EXACT.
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

    // The override fields start from fixed defaults, not from the stored relationship.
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
        // A pending error is shown through message, and nothing is saved.
        if (validation != null) {
            message.setTextResource(validation)
            return
        }

        // Null when the partner is "not in the list", so person2Id is stored as null.
        val person2Id = selectedPartner?.id

        // A new relationship gets id 0; a stored one keeps its id so the save replaces it.
        val relationship = Relationship(
            id = existingRelationship?.id ?: 0,
            person1Id = currentPersonId,
            person2Id = person2Id,
            type = type,
            startDate = startDate,
            startPrecision = startPrecision,
            startModifier = startModifier,
            endDate = endDate,
            endPrecision = endPrecision,
            location = location,
            country = country,
            notes = notes
        )

        onSave(relationship)
    }

    // ---- UI Composable ----
    Card(modifier = modifier) {
        // The Box lets the button row overlay the top end of the card above the column.
        Box(modifier = Modifier.fillMaxWidth()) {
            // The two paddings add up, so the top inset is 16 + 8 = 24.dp, while the other sides
            // get 16.dp.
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
                    // Each menu has its own expanded flag, kept by remember inside its column.
                    var partnerExpanded by remember { mutableStateOf(false) }
                    // In read-only mode, requests to open the menu are ignored, so it stays
                    // closed.
                    ExposedDropdownMenuBox(
                        expanded = partnerExpanded,
                        onExpandedChange = { if (!readOnly) partnerExpanded = it }
                    ) {
                        // The text is read-only and changes only through the menu. 0 shows
                        // nothing, -1 shows the not-in-list label, and any other index shows the
                        // partner's birth first name.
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
                            // Positions are stored 1-based, so the first partner gives
                            // partnerIndex 1 and 0 stays free for "nothing chosen".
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
                            // The last item sets -1 and clears the selected partner.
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
                        // Shows the enum constant's name as it is, without a translated label.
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
                            // values() lists every type in declaration order, so new constants
                            // show up in this menu on their own.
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
                        // The date label follows the chosen type, and other types use the plain
                        // start date label.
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
                // onDateChange and onEndDateChange write date and precision exactly as given, with
                // no keep-old-precision rule as in the second form.
                Spacer(modifier = Modifier.height(fieldSpacing))

                // Location and country
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(rowSpacing)
                ) {
                    // Both fields use weight(1f), so location and country split the row width
                    // equally.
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

                // Notes are stored on the relationship itself; saveRelationship copies them as
                // they are.
                M3NotesField(
                    value = notes,
                    onValueChange = { notes = it },
                    label = stringResource(R.string.person_notes_label),
                    enabled = !readOnly
                )

                // ---- Name changes during the relationship (only once a partner choice was made) ----
                if (partnerIndex != 0) {
                    // Partner index -1 also opens this section, since only 0 hides it.
                    Spacer(modifier = Modifier.height(sectionSpacing))
                    HorizontalDivider()
                    Spacer(modifier = Modifier.height(sectionSpacing))
                    // The hint card is shown only while the form can be edited.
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
                    // Each name field repeats the leave-empty hint as supporting text and
                    // capitalises each word on the keyboard.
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
                    // Divider between the current person's block and the partner's block.
                    Spacer(modifier = Modifier.height(sectionSpacing))
                    HorizontalDivider()
                    Spacer(modifier = Modifier.height(sectionSpacing))

                    // Partner
                    Text(
                        text = stringResource(
                            R.string.name_during_relationship_format,
                            if (partnerIndex == -1) {
                                // With "not in the list" chosen, the header names that choice
                                // instead of a person.
                                stringResource(R.string.person_not_in_list)
                            } else {
                                // Falls back to the generic partner label when the partner has no
                                // birth first name.
                                selectedPartner?.birthFirstName ?: stringResource(R.string.partner_label)
                            }
                        ),
                        modifier = Modifier.padding(bottom = labelSpacing),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Partner name fields mirror the current person's fields, with their own
                    // states.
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

                    // Partner confession and nationality start from the same defaults as the
                    // current person's.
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
                // Close calls onDismiss directly, even in read-only mode and even when fields have
                // changed.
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
                // The save button exists only when editing is allowed, so saveRelationship cannot
                // run in read-only mode.
                if (!readOnly) {
                    // Calls saveRelationship, which validates first and then hands the
                    // relationship to onSave.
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
