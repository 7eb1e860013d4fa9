package com.mellevio.nikolasapp.mod_core.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationMode
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumStatus
import r1.n1_2

// Read and write helpers for the Compose state holders of the account settings screen.

private fun readText11(s: MutableState<String?>) = s.value

/**
 * The text writers take a non-null String, so none of them can set a state back to null once it
 * holds text.
 */
private fun writeText12(s: MutableState<String?>, v: String) { s.value = v }

/**
 * intValue on MutableIntState holds the Int without boxing, unlike value on a MutableState<Int>.
 */
private fun readCount14(s: MutableIntState) = s.intValue

private fun writeCount15(s: MutableIntState, v: Int) { s.intValue = v }

private fun readFlag17(s: MutableState<Boolean>) = s.value

private fun writeFlag18(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag2(s: MutableState<Boolean>) = s.value

private fun readFlag20(s: MutableState<Boolean>) = s.value

private fun writeFlag21(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag23(s: MutableState<Boolean>) = s.value

private fun writeFlag24(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readText26(s: MutableState<String?>) = s.value

private fun writeText27(s: MutableState<String?>, v: String) { s.value = v }

private fun writeFlag3(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readStatus30(s: MutableState<PremiumStatus>) = s.value

private fun writeStatus31(s: MutableState<PremiumStatus>, v: PremiumStatus) { s.value = v }

private fun readFlag33(s: MutableState<Boolean>) = s.value

private fun writeFlag34(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag36(s: MutableState<Boolean>) = s.value

private fun writeFlag37(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun writeFlag40(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag42(s: MutableState<Boolean>) = s.value

private fun writeFlag43(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readMode45(s: MutableState<UserRegistrationMode>) = s.value

private fun writeMode46(s: MutableState<UserRegistrationMode>, v: UserRegistrationMode) { s.value = v }

private fun readFlag48(s: MutableState<Boolean>) = s.value

private fun writeFlag49(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag5(s: MutableState<Boolean>) = s.value

private fun readText51(s: MutableState<String?>) = s.value

private fun writeText52(s: MutableState<String?>, v: String) { s.value = v }

private fun readText54(s: MutableState<String?>) = s.value

private fun writeText55(s: MutableState<String?>, v: String) { s.value = v }

private fun readText57(s: MutableState<String?>) = s.value

private fun writeText58(s: MutableState<String?>, v: String) { s.value = v }

/**
 * Starts at null, so the text readers return null until the first write.
 */
private fun createText59(): MutableState<String?> = mutableStateOf<String?>(null)

private fun writeFlag6(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readText60(s: MutableState<String?>) = s.value

private fun writeText61(s: MutableState<String?>, v: String) { s.value = v }

private fun readFlag63(s: MutableState<Boolean>) = s.value

private fun writeFlag64(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun createText65(): MutableState<String?> = mutableStateOf<String?>(null)

private fun readText66(s: MutableState<String?>) = s.value

private fun writeText67(s: MutableState<String?>, v: String) { s.value = v }

/**
 * Starts at -1L rather than 0, so readLong69 returns -1 until writeLong70 stores another value.
 */
private fun createCount68(): MutableState<Long> = mutableStateOf(-1L)

private fun readLong69(s: MutableState<Long>) = s.value

private fun writeLong70(s: MutableState<Long>, v: Long) { s.value = v }

private fun readText72(s: MutableState<String?>) = s.value

private fun writeText73(s: MutableState<String?>, v: String) { s.value = v }

private fun createText74(): MutableState<String?> = mutableStateOf<String?>(null)

private fun readText75(s: MutableState<String?>) = s.value

private fun writeText76(s: MutableState<String?>, v: String) { s.value = v }

/**
 * False when g() on a returns zero or a negative number.
 */
private fun hasItems(r: n1_2) = r.a.g() > 0

private fun readText8(s: MutableState<String?>) = s.value

/**
 * Takes read-only State, so derived or non-writable state can be read here too; this file has no
 * matching writer.
 */
private fun readFlag80(s: State<Boolean>) = s.value

// True while the first counter is below a positive second counter.
private fun sizeBelowLimit(r: n1_2) = r.a.g() < r.e.g() && r.e.g() > 0

private fun readFlag82(s: State<Boolean>) = s.value
