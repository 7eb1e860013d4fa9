package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import v2.i4_2
import java.time.LocalDate

// Thin wrappers that forward the relationship edit form's field callbacks and
// small composables to their bodies.

fun labelFor(isRequired: Boolean, isEnabled: Boolean, label: MutableState<String>, value: MutableState<String>): String = labelTextBody(isRequired, isEnabled, label, value)

/**
 * Takes the value first and the state second, but the body takes state first. onSurnameChange,
 * onOccupationChange, onPlaceChange, onAliasChange and onCityChange swap the same way, so keep
 * that order when editing them.
 */
fun onGivenNameChange(it: String, state: MutableState<String>){
    onGivenNameChangeBody(state, it)
}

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

fun onConfessionChange(
    state: MutableState<Confession>,
    selected: Confession
){
    onConfessionChangeBody(state, selected)
}

fun onSurnameChange(
    it: String,
    state: MutableState<String>
){
    onSurnameChangeBody(state, it)
}

fun onOccupationChange(
    it: String,
    state: MutableState<String>
){
    onOccupationChangeBody(state, it)
}

fun onNationalityChange(
    state: MutableState<Nationality>,
    it: Nationality
){
    onNationalityChangeBody(state, it)
}

/**
 * Date and precision arrive in one call, so a caller cannot change one without the other through
 * this wrapper. onEndDateChange works the same way.
 */
fun onStartDateChange(
    state: MutableState<LocalDate?>,
    precisionState: MutableState<DatePrecision>,
    it: LocalDate,
    datePrecision: DatePrecision
){
    onStartDateChangeBody(state, precisionState, it, datePrecision)
}

@Composable
fun dropdownMenuContent(
    selected: MutableState<String>,
    expanded: MutableState<Boolean>,
    columnScope: ColumnScope,
) {
    dropdownMenuContentBody(selected, expanded, columnScope)
}

/**
 * Of the form's states, only these three are passed to the body.
 */
fun onPersonSelected(
    it: Person,
    givenName: MutableState<String>,
    surname: MutableState<String>,
    place: MutableState<String>
){
    onPersonSelectedBody(it, givenName, surname, place)
}

fun onPlaceChange(
    it: String,
    state: MutableState<String>
){
    onPlaceChangeBody(state, it)
}

fun onAliasChange(
    it: String,
    state: MutableState<String>
){
    onAliasChangeBody(state, it)
}

/**
 * Both checked and it are passed on unchanged; this wrapper does not reconcile them.
 */
fun onToggleChange(
    checked: Boolean,
    state: MutableState<Boolean>,
    it: Boolean
){
    onToggleChangeBody(checked, state, it)
}

fun onEndDateChange(
    state: MutableState<LocalDate?>,
    precisionState: MutableState<DatePrecision>,
    it: LocalDate,
    datePrecision: DatePrecision
){
    onEndDateChangeBody(state, precisionState, it, datePrecision)
}

fun onSwitchChange(
    it: Boolean
){
    onSwitchChangeBody(it)
}

@Composable
fun actionRow(state: MutableState<String>){
    actionRowBody(state)
}

fun onCityChange(
    it: String,
    state: MutableState<String>
){
    onCityChangeBody(state, it)
}
