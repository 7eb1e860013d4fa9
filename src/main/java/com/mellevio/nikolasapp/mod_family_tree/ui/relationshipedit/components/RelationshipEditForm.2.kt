package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import java.time.LocalDate

/**
 * Discards its argument and always returns Unit, whatever the value.
 */
private fun ignoreBoolean(
    ignore: Boolean
) = Unit

/**
 * Each reader returns the state's current value. A read made during composition or inside a
 * snapshot observer registers that state as a dependency, so the caller recomposes or recomputes
 * whenever the state is written.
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
 * Each writer replaces the held value outright, which invalidates every reader that observed this
 * state.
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

private fun readField121(
    val32: MutableState<Boolean>
): Boolean {
    return val32.value}

private fun readField124(
    val33: MutableState<RelationshipType>
): RelationshipType {
    return val33.value}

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

private fun readField176(
    val50: MutableState<List<Person>>
): List<Person> {
    return val50.value}

private fun readField179(
    val51: MutableState<Person>
): Person {
    return val51.value}

/**
 * Takes a read-only State, so the change flag can be read here but never set through this helper.
 */
private fun readField183(
    val52: State<Boolean>
): Boolean {
    return val52.value}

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
    // Until the initialized flag is set, no field is compared and the result is always false.
    // Values written before that point never count as edits, and none of the field states are read
    // in that case.
    if (!readField121(initializedState)) {
        return false
    }
    // Fields are checked in two ways. Some are compared to plain start values passed in
    // (initialType, type0, person1 and so on). The rest are compared to a second state that holds
    // the start value (state8 with state124, state59 with state127, up to state104 with state172).
    // Keep each pair matched by position. A swapped pair of the same type still compiles but
    // misreports changes. Because || stops at the first difference, later states are not read once
    // one differs. Of the 32 comparisons, if only state71 differs from state139, the first 20 are
    // false, the 21st makes the result true, and the last 11 are never evaluated.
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
    // The flag is read once, at the moment dismissal is requested. Edits made after this call do
    // not change which branch was taken.
    if (readField183(hasChangesState)) {
        // onDismiss is not called on this path, so the form stays open while the confirmation
        // dialog is shown.
        dialogState.value = true
    } else {
        // With no unsaved changes there is nothing to lose, so no confirmation is asked.
        onDismiss()
    }
}

// Reports false to the callback when the effect leaves composition.
private fun disposeEffectFor(
    onChangesChanged: (Boolean) -> Unit,
    scope: DisposableEffectScope,
): DisposableEffectResult = scope.onDispose { onChangesChanged(false) }
