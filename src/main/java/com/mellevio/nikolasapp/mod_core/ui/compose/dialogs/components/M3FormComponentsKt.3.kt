@file:JvmName("M3FormComponentsKt")

package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import d5.f0_2
import d5.g0_2
import app.compose2.b1_2
import he.c_2
import he.e_2
import he.h_2
import java.time.LocalDate
import n3.o_2
import n3.r_2
import n4.f_2
import v2.c1_2
import v2.cb_2
import v2.d1_2
import v2.gb_2
import v2.p6_2
import v2.x6_2
import v2.xb_2
import v2.yb
import x1.n1_2
import x1.t_2
import y4.e0_2
import y4.n0_2
import z2.l1_2
import z2.l_2
import z2.m_2
import z2.p1_2
import z2.q_2
import z2.s_2
import z2.u2_2
import z2.x0_2

// Builds the chosen date(s) and precision from the dialog state and hands them to the confirm callback.
private fun `M3DateWithModifierDialog$lambda$49$0$0$2$0$0`(
    onConfirm: h_2,
    noDateState: x0_2,
    unknownDateState: x0_2,
    yearState: x0_2,
    monthState: x0_2,
    dayState: x0_2,
    modifierState: x0_2,
    secondYearState: x0_2,
    secondMonthState: x0_2,
    secondDayState: x0_2
) {
    val noDate = `M3DateWithModifierDialog$lambda$44`(noDateState)
    // A date is built only when a real year was entered. Month or day 0 means "not given" and
    // becomes 1. For example, year 1850 with month 0 and day 0 gives 1850-01-01, with precision
    // YEAR below. LocalDate.of throws DateTimeException for an impossible date such as day 31 in
    // month 2.
    val date: LocalDate? = if (!noDate && !`M3DateWithModifierDialog$lambda$47`(unknownDateState)
        && `M3DateWithModifierDialog$lambda$11`(yearState) != 0
    ) {
        LocalDate.of(
            `M3DateWithModifierDialog$lambda$11`(yearState),
            if (`M3DateWithModifierDialog$lambda$17`(monthState) == 0) 1 else `M3DateWithModifierDialog$lambda$17`(monthState),
            if (`M3DateWithModifierDialog$lambda$20`(dayState) == 0) 1 else `M3DateWithModifierDialog$lambda$20`(dayState)
        )
    } else {
        null
    }
    val precision: DatePrecision
    // The order matters. "No date" is checked first and yields DAY even though date is null.
    // "Unknown" comes next, then year 0 also falls back to DAY.
    if (`M3DateWithModifierDialog$lambda$44`(noDateState)) {
        precision = DatePrecision.DAY
    } else if (`M3DateWithModifierDialog$lambda$47`(unknownDateState)) {
        precision = DatePrecision.UNKNOWN
    } else if (`M3DateWithModifierDialog$lambda$11`(yearState) == 0) {
        precision = DatePrecision.DAY
    } else if (`M3DateWithModifierDialog$lambda$17`(monthState) == 0) {
        precision = DatePrecision.YEAR
    } else if (`M3DateWithModifierDialog$lambda$20`(dayState) == 0) {
        precision = DatePrecision.MONTH
    } else {
        precision = DatePrecision.DAY
    }
    // A second date is built only for BET and only when a date is given. Its year is passed as
    // entered, with no check for 0. Month and day 0 become 1, as for the first date.
    val secondDate: LocalDate? = if (`M3DateWithModifierDialog$lambda$4`(modifierState) == DateModifier.BET
        && !`M3DateWithModifierDialog$lambda$44`(noDateState) && !`M3DateWithModifierDialog$lambda$47`(unknownDateState)
    ) {
        LocalDate.of(
            `M3DateWithModifierDialog$lambda$29`(secondYearState),
            if (`M3DateWithModifierDialog$lambda$35`(secondMonthState) == 0) 1 else `M3DateWithModifierDialog$lambda$35`(secondMonthState),
            if (`M3DateWithModifierDialog$lambda$38`(secondDayState) != 0) `M3DateWithModifierDialog$lambda$38`(secondDayState) else 1
        )
    } else {
        null
    }
    // The first date's precision is also passed as the second date's precision.
    onConfirm.d(date, precision, `M3DateWithModifierDialog$lambda$4`(modifierState), secondDate, precision)
}

internal fun `M3DateWithModifierDialog$lambda$5`(state: x0_2, modifier: DateModifier) {
    state.value = modifier
}

private fun `M3DateWithModifierDialog$lambda$50`(
    date: LocalDate?,
    precision: DatePrecision,
    modifier: DateModifier,
    secondDate: LocalDate?,
    secondPrecision: DatePrecision,
    thirdDate: LocalDate?,
    onConfirm: h_2,
    onDismiss: he.a_2,
    changed: Int,
    composer: m_2?,
    force: Int
) {
    // Re-enters the dialog with bit 0 of changed set.
    M3DateWithModifierDialog(
        date, precision, modifier, secondDate, secondPrecision, thirdDate, onConfirm, onDismiss, composer,
        s_2.I(changed or 1)
    )
}

private fun `M3DateWithModifierDialog$lambda$8`(state: x0_2): Int {
    // Reads the stored value as a Number and narrows it to Int.
    return (state.value as Number).toInt()
}

private fun `M3DateWithModifierDialog$lambda$9`(state: x0_2, newValue: Int) {
    state.value = newValue
}

fun M3FormField(
    label: String,
    value: String,
    onValueChange: c_2,
    modifier: r_2?,
    placeholder: String?,
    isError: Boolean,
    errorText: String?,
    helperText: String?,
    keyboardOptions: b1_2?,
    visualTransformation: g0_2?,
    trailingIcon: e_2?,
    leadingIcon: e_2?,
    enabled: Boolean,
    readOnly: Boolean,
    singleLine: Boolean,
    contentType: o3.n_2?,
    maxLines: Int,
    clearOnFocus: Boolean,
    composer: m_2?,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var dirty = changed
    var dirty1 = changed1
    var currentIsError = isError
    var currentEnabled = enabled
    var currentReadOnly = readOnly
    var currentSingleLine = singleLine
    var currentMaxLines = maxLines
    var currentClearOnFocus = clearOnFocus
    // A null composer fails this cast.
    val composerImpl = composer as q_2
    composerImpl.e0(1284713532)
    // Each parameter owns a three-bit field: label 0x6, value 0x30, onValueChange 0x180, then
    // three bits higher for each next one. After 0x30000000 in dirty, the fields continue in
    // dirty1. A field the caller already set is left as it is.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(label)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(onValueChange)) 256 else 128)
    }
    // defaults holds one bit per parameter, from 0x8 for modifier up to 0x20000 for clearOnFocus.
    // A defaulted parameter gets its whole field set, here 0xc00.
    val defaultModifier = defaults and 8
    var currentModifier: r_2?
    if (defaultModifier != 0) {
        dirty = dirty or 0xc00
        currentModifier = modifier
    } else if ((changed and 0xc00) == 0) {
        currentModifier = modifier
        dirty = dirty or (if (composerImpl.g(modifier)) 2048 else 1024)
    } else {
        currentModifier = modifier
    }
    val defaultPlaceholder = defaults and 0x10
    var currentPlaceholder: String?
    if (defaultPlaceholder != 0) {
        dirty = dirty or 0x6000
        currentPlaceholder = placeholder
    } else if ((changed and 0x6000) == 0) {
        currentPlaceholder = placeholder
        dirty = dirty or (if (composerImpl.g(placeholder)) 16384 else 8192)
    } else {
        currentPlaceholder = placeholder
    }
    val defaultIsError = defaults and 0x20
    if (defaultIsError != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.h(isError)) 131072 else 65536)
    }
    val defaultErrorText = defaults and 0x40
    var currentErrorText: String?
    if (defaultErrorText != 0) {
        dirty = dirty or 0x180000
        currentErrorText = errorText
    } else {
        currentErrorText = errorText
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composerImpl.g(errorText)) 1048576 else 524288)
        }
    }
    val defaultHelperText = defaults and 0x80
    if (defaultHelperText != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.g(helperText)) 8388608 else 4194304)
    }
    val defaultKeyboardOptions = defaults and 0x100
    var currentKeyboardOptions: b1_2?
    if (defaultKeyboardOptions != 0) {
        dirty = dirty or 0x6000000
        currentKeyboardOptions = keyboardOptions
    } else {
        currentKeyboardOptions = keyboardOptions
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composerImpl.g(keyboardOptions)) 67108864 else 33554432)
        }
    }
    val defaultVisualTransformation = defaults and 0x200
    if (defaultVisualTransformation != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.g(visualTransformation)) 536870912 else 268435456)
    }
    val defaultTrailingIcon = defaults and 0x400
    if (defaultTrailingIcon != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composerImpl.i(trailingIcon)) 4 else 2)
    }
    val defaultLeadingIcon = defaults and 0x800
    if (defaultLeadingIcon != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(leadingIcon)) 32 else 16)
    }
    val defaultEnabled = defaults and 0x1000
    if (defaultEnabled != 0) {
        dirty1 = dirty1 or 0x180
    } else {
        dirty1 = if ((changed1 and 0x180) == 0) dirty1 or (if (composerImpl.h(enabled)) 256 else 128) else dirty1
    }
    val defaultSingleLine = defaults and 0x4000
    if (defaultSingleLine != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.h(singleLine)) 16384 else 8192)
    }
    val defaultContentType = defaults and 0x8000
    if (defaultContentType != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(contentType)) 131072 else 65536)
    }
    // When maxLines is defaulted, the field always takes the lower value, 524288, whatever
    // maxLines holds.
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x10000) == 0 && composerImpl.e(maxLines)) 1048576 else 524288)
    }
    val defaultClearOnFocus = defaults and 0x20000
    if (defaultClearOnFocus != 0) {
        dirty1 = dirty1 or 0xc00000
    } else if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.h(clearOnFocus)) 8388608 else 4194304)
    }
    val currentHelperText: String?
    val currentVisualTransformation: g0_2?
    val currentTrailingIcon: e_2?
    val currentLeadingIcon: e_2?
    val currentContentType: o3.n_2?
    if (composerImpl.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x492093) != 4792466)) {
        composerImpl.Y()
        val plainModifier: r_2 = o_2.a
        var placeholderContent: h3.g_2? = null
        // In this branch the caller's values are kept as passed, even those whose defaults bit is
        // set. Only the maxLines field is cleared.
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.W()
            dirty1 = if ((defaults and 0x10000) != 0) dirty1 and 0x380000.inv() else dirty1
            currentHelperText = helperText
            currentVisualTransformation = visualTransformation
            currentTrailingIcon = trailingIcon
            currentContentType = contentType
            currentLeadingIcon = leadingIcon
        } else {
            if (defaultModifier != 0) {
                currentModifier = plainModifier
            }
            if (defaultPlaceholder != 0) {
                currentPlaceholder = null
            }
            if (defaultIsError != 0) {
                currentIsError = false
            }
            if (defaultErrorText != 0) {
                currentErrorText = null
            }
            if (defaultHelperText != 0) {
                currentHelperText = null
            } else {
                currentHelperText = helperText
            }
            if (defaultKeyboardOptions != 0) {
                currentKeyboardOptions = b1_2.e
            }
            if (defaultVisualTransformation != 0) {
                currentVisualTransformation = f0_2.X
            } else {
                currentVisualTransformation = visualTransformation
            }
            if (defaultTrailingIcon != 0) {
                currentTrailingIcon = null
            } else {
                currentTrailingIcon = trailingIcon
            }
            currentLeadingIcon = if (defaultLeadingIcon != 0) null else leadingIcon
            if (defaultEnabled != 0) {
                currentEnabled = true
            }
            if ((defaults and 0x2000) != 0) {
                currentReadOnly = false
            }
            if (defaultSingleLine != 0) {
                currentSingleLine = true
            }
            currentContentType = if (defaultContentType != 0) null else contentType
            // This depends on singleLine already being defaulted above. Single-line means 1,
            // otherwise Int.MAX_VALUE. The maxLines field is then cleared so the defaulted value
            // is not treated as caller-supplied.
            if ((defaults and 0x10000) != 0) {
                if (currentSingleLine) {
                    currentMaxLines = 1
                } else {
                    currentMaxLines = Int.MAX_VALUE
                }
                dirty1 = dirty1 and 0x380000.inv()
            }
            if (defaultClearOnFocus != 0) {
                currentClearOnFocus = false
            }
        }
        composerImpl.r()
        val cornerRadius = fg.g_2.p(composerImpl, R.dimen.m3_form_field_corner_radius)
        val fieldHeight: k5.f_2?
        if (currentSingleLine) {
            composerImpl.c0(1954147979)
            val height = fg.g_2.p(composerImpl, R.dimen.m3_form_field_height)
            composerImpl.q(false)
            fieldHeight = k5.f_2(height)
        } else {
            composerImpl.c0(449096449)
            composerImpl.q(false)
            fieldHeight = null
        }
        val bottomSpacing = fg.g_2.p(composerImpl, R.dimen.m3_form_field_bottom_spacing)
        val labelBottomSpacing = fg.g_2.p(composerImpl, R.dimen.m3_form_label_bottom_spacing)
        val errorTopSpacing = fg.g_2.p(composerImpl, R.dimen.m3_form_error_top_spacing)
        val columnModifier = x1.b_2.y(n1_2.f(currentModifier, 1.0f), 0.0f, 0.0f, 0.0f, bottomSpacing, 7)
        val measurePolicy: t_2 = x1.s_2.a(x1.h_2.c, n3.c_2.j0, composerImpl, 0)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap: l1_2 = composerImpl.m()
        val materializedModifier = n3.a_2.c(columnModifier, composerImpl)
        val nodeFactory: f_2 = n4.g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.q0()
        }
        s_2.F(n4.g_2.f, measurePolicy, composerImpl)
        s_2.F(n4.g_2.e, localMap, composerImpl)
        s_2.x(composerImpl, compositeKeyHash, n4.g_2.g)
        s_2.B(composerImpl, n4.g_2.h)
        s_2.F(n4.g_2.d, materializedModifier, composerImpl)
        val typography: u2_2 = yb.a
        val labelStyle: n0_2 = (composerImpl.k(typography) as xb_2).k
        val colorScheme: u2_2 = d1_2.a
        val labelColor = (composerImpl.k(colorScheme) as c1_2).q
        gb_2.b(
            label, x1.b_2.y(plainModifier, 0.0f, 0.0f, 0.0f, labelBottomSpacing, 7), labelColor, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, dirty and 0xe, 0, 131064
        )
        // On the first pass the slot is filled with value and a range of length to length. Later
        // passes reuse that slot.
        var textFieldValueSlot = composerImpl.Q()
        val empty: z2.e_2 = l_2.a
        if (textFieldValueSlot === empty) {
            val length = value.length
            textFieldValueSlot = s_2.z(d5.x_2(4, value, e0_2.b(length, length)))
            composerImpl.n0(textFieldValueSlot)
        }
        val textFieldValueState = textFieldValueSlot as x0_2
        // The stored value is rebuilt only when the outside text differs. Both range arguments
        // become the new length, for example 3 and 3 for "abc".
        if ((textFieldValueState.value as d5.x_2).a.Y != value) {
            val current = textFieldValueState.value as d5.x_2
            val length = value.length
            textFieldValueState.value = d5.x_2.a(current, value, e0_2.b(length, length), 4)
        }
        // The initial value is stored once, on the first pass. Later changes to value do not
        // update it, so clear-on-focus always compares against the first value given.
        var initialValueSlot = composerImpl.Q()
        if (initialValueSlot === empty) {
            composerImpl.n0(value)
            initialValueSlot = value
        }
        val initialValue = initialValueSlot as String
        var wasFocusedSlot = composerImpl.Q()
        if (wasFocusedSlot === empty) {
            wasFocusedSlot = s_2.z(false)
            composerImpl.n0(wasFocusedSlot)
        }
        val wasFocusedState = wasFocusedSlot as x0_2
        val currentTextFieldValue = textFieldValueState.value as d5.x_2
        val shownPlaceholder: String?
        if (currentPlaceholder != null && currentEnabled) {
            shownPlaceholder = currentPlaceholder
        } else {
            shownPlaceholder = null
        }
        if (shownPlaceholder == null) {
            composerImpl.c0(470405704)
        } else {
            composerImpl.c0(470405705)
            placeholderContent = h3.m_2.c(
                113287690,
                e_2 { placeholderComposer, placeholderChanged ->
                    `M3FormField$lambda$0$4$0`(shownPlaceholder, placeholderComposer as m_2?, placeholderChanged as Int)
                },
                composerImpl
            )
        }
        composerImpl.q(false)
        composerImpl.c0(-538979424)
        val fullWidthModifier = n1_2.f(plainModifier, 1.0f)
        val semanticsModifier: r_2
        if (currentContentType != null) {
            composerImpl.c0(-538997890)
            val contentTypeChanged = composerImpl.i(currentContentType)
            var semanticsBlock = composerImpl.Q()
            if (contentTypeChanged || semanticsBlock === empty) {
                semanticsBlock = c_2 { scope -> `M3FormField$lambda$0$5$0`(currentContentType, scope as v4.z_2) }
                composerImpl.n0(semanticsBlock)
            }
            semanticsModifier = v4.p_2.a(plainModifier, false, semanticsBlock as c_2)
            composerImpl.q(false)
        } else {
            composerImpl.c0(-538995686)
            composerImpl.q(false)
            semanticsModifier = plainModifier
        }
        val combinedModifier = fullWidthModifier.e(semanticsModifier)
        val onValueChangeBits = dirty and 0x380
        // The focus block is rebuilt when the clearOnFocus field holds 8388608 or the
        // onValueChange field holds 256. These are the values set when the composer check returned
        // true at 266 and 165.
        val focusBlockChanged = ((dirty1 and 0x1c00000) == 8388608) or (onValueChangeBits == 256)
        var focusBlock = composerImpl.Q()
        if (focusBlockChanged || focusBlock === empty) {
            focusBlock = c_2 { state ->
                `M3FormField$lambda$0$6$0`(
                    currentClearOnFocus, wasFocusedState, initialValue, textFieldValueState, onValueChange,
                    state as s3.z_2
                )
            }
            composerImpl.n0(focusBlock)
        }
        val focusModifier = s3.d_2.s(combinedModifier, focusBlock as c_2)
        val fieldModifier: r_2
        // A single-line field gets a fixed height. A multi-line field gets only a minimum height,
        // so it can grow.
        if (fieldHeight != null) {
            composerImpl.c0(396466388)
            composerImpl.q(false)
            fieldModifier = n1_2.h(focusModifier, fieldHeight.X)
        } else {
            composerImpl.c0(396468014)
            fieldModifier = n1_2.j(focusModifier, fg.g_2.p(composerImpl, R.dimen.m3_form_field_multiline_min_height), 0.0f, 2)
            composerImpl.q(false)
        }
        composerImpl.q(false)
        val colors: cb_2 = p6_2.c(composerImpl, 6)
        val shape: e2.d_2 = e2.e_2.a(cornerRadius)
        val textStyle: n0_2 = (composerImpl.k(typography) as xb_2).j
        val valueChangeBlockChanged = onValueChangeBits == 256
        var valueChangeBlock = composerImpl.Q()
        if (valueChangeBlockChanged || valueChangeBlock === empty) {
            valueChangeBlock = c_2 { newValue ->
                `M3FormField$lambda$0$8$0`(textFieldValueState, onValueChange, newValue as d5.x_2)
            }
            composerImpl.n0(valueChangeBlock)
        }
        // The shifts move each field to the position the callee expects. For example, enabled at
        // 0x180 in dirty1, shifted left by 3, lands inside 0x1c00.
        x6_2.a(
            currentTextFieldValue, valueChangeBlock as c_2, fieldModifier, currentEnabled, textStyle, null,
            placeholderContent, currentLeadingIcon, currentTrailingIcon, null, currentIsError,
            currentVisualTransformation, currentKeyboardOptions, null, currentSingleLine, currentMaxLines, 0, shape,
            colors, composerImpl,
            ((dirty1 shl 3) and 0x1c00) or ((dirty1 shl 21) and 0xe000000) or ((dirty1 shl 27) and 0x70000000),
            ((dirty shr 6) and 0x1c00) or ((dirty shr 15) and 0xe000) or ((dirty shr 9) and 0x70000)
                or ((dirty1 shl 9) and 0x1c00000) or ((dirty1 shl 6) and 0xe000000),
            1645648
        )
        // The error text wins over the helper text, and only when isError is true and errorText is
        // non-null. With neither, no supporting line is drawn.
        if (currentIsError && currentErrorText != null) {
            composerImpl.c0(472013613)
            val errorColor = (composerImpl.k(colorScheme) as c1_2).w
            val supportingStyle: n0_2 = (composerImpl.k(typography) as xb_2).l
            gb_2.b(
                currentErrorText, x1.b_2.y(plainModifier, labelBottomSpacing, errorTopSpacing, 0.0f, 0.0f, 12),
                errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, supportingStyle, composerImpl,
                (dirty shr 18) and 0xe, 0, 131064
            )
            composerImpl.q(false)
        } else if (currentHelperText != null) {
            composerImpl.c0(472328480)
            val helperColor = (composerImpl.k(colorScheme) as c1_2).s
            val supportingStyle: n0_2 = (composerImpl.k(typography) as xb_2).l
            gb_2.b(
                currentHelperText, x1.b_2.y(plainModifier, labelBottomSpacing, errorTopSpacing, 0.0f, 0.0f, 12),
                helperColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, supportingStyle, composerImpl,
                (dirty shr 21) and 0xe, 0, 131064
            )
            composerImpl.q(false)
        } else {
            composerImpl.c0(472599792)
            composerImpl.q(false)
        }
        composerImpl.q(true)
    } else {
        composerImpl.W()
        currentVisualTransformation = visualTransformation
        currentLeadingIcon = leadingIcon
        currentContentType = contentType
        currentHelperText = helperText
        currentTrailingIcon = trailingIcon
    }
    val scope: p1_2? = composerImpl.u()
    if (scope != null) {
        val restartModifier = currentModifier
        val restartPlaceholder = currentPlaceholder
        val restartIsError = currentIsError
        val restartErrorText = currentErrorText
        val restartKeyboardOptions = currentKeyboardOptions
        val restartEnabled = currentEnabled
        val restartReadOnly = currentReadOnly
        val restartSingleLine = currentSingleLine
        val restartMaxLines = currentMaxLines
        val restartClearOnFocus = currentClearOnFocus
        // The resolved values are captured, but changed, changed1 and defaults go back unchanged,
        // so defaults are worked out again on the next call.
        scope.d = e_2 { nextComposer, force ->
            `M3FormField$lambda$1`(
                label, value, onValueChange, restartModifier, restartPlaceholder, restartIsError, restartErrorText,
                currentHelperText, restartKeyboardOptions, currentVisualTransformation, currentTrailingIcon,
                currentLeadingIcon, restartEnabled, restartReadOnly, restartSingleLine, currentContentType,
                restartMaxLines, restartClearOnFocus, changed, changed1, defaults, nextComposer as m_2?, force as Int
            )
        }
    }
}

private fun `M3FormField$lambda$0$4$0`(text: String, composer: m_2?, changed: Int) {
    // The body runs unless the low two bits of changed equal 2, or when bit 0 asks for it.
    val shouldCompose = (changed and 3) != 2
    val forceBit = changed and 1
    val composerImpl = composer as q_2
    if (composerImpl.T(forceBit, shouldCompose)) {
        gb_2.b(
            text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            (composerImpl.k(yb.a) as xb_2).j, composerImpl, 0, 0, 131070
        )
    } else {
        composerImpl.W()
    }
}

private fun `M3FormField$lambda$0$5$0`(contentType: o3.n_2?, semanticsScope: v4.z_2) {
    v4.x_2.d(contentType, semanticsScope)
}

// Clears the field the first time it gains focus while it still holds its initial value.
private fun `M3FormField$lambda$0$6$0`(
    clearOnFocus: Boolean,
    wasFocusedState: x0_2,
    initialValue: String,
    textFieldValueState: x0_2,
    onValueChange: c_2,
    state: s3.z_2
) {
    // Clears only on the step from not-focused to focused: wasFocusedState must still hold false
    // and the text must still equal the remembered initial value. For example, initial "John"
    // still showing clears to "" and reports "". After an edit to "Johnny" nothing is cleared. An
    // empty initial value never triggers this.
    if (clearOnFocus && (state as s3.a0_2).b() && !(wasFocusedState.value as Boolean) && initialValue.length > 0
        && (textFieldValueState.value as d5.x_2).a.Y == initialValue
    ) {
        textFieldValueState.value = d5.x_2(4, "", e0_2.b(0, 0))
        onValueChange.invoke("")
    }
    // This is recorded after the check, so staying focused on later calls cannot clear the field
    // again.
    wasFocusedState.value = (state as s3.a0_2).b()
}

private fun `M3FormField$lambda$0$8$0`(textFieldValueState: x0_2, onValueChange: c_2, newValue: d5.x_2) {
    // The local state is updated before the callback, so the selection in newValue is kept. On the
    // next pass the check at 388 finds the text equal to value and leaves the cursor where it is.
    textFieldValueState.value = newValue
    onValueChange.invoke(newValue.a.Y)
}

private fun `M3FormField$lambda$1`(
    label: String,
    value: String,
    onValueChange: c_2,
    modifier: r_2?,
    placeholder: String?,
    isError: Boolean,
    errorText: String?,
    helperText: String?,
    keyboardOptions: b1_2?,
    visualTransformation: g0_2?,
    trailingIcon: e_2?,
    leadingIcon: e_2?,
    enabled: Boolean,
    readOnly: Boolean,
    singleLine: Boolean,
    contentType: o3.n_2?,
    maxLines: Int,
    clearOnFocus: Boolean,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: m_2?,
    force: Int
) {
    // Bit 0 of changed is set before re-entering.
    M3FormField(
        label, value, onValueChange, modifier, placeholder, isError, errorText, helperText, keyboardOptions,
        visualTransformation, trailingIcon, leadingIcon, enabled, readOnly, singleLine, contentType, maxLines,
        clearOnFocus, composer, s_2.I(changed or 1), s_2.I(changed1), defaults
    )
}
