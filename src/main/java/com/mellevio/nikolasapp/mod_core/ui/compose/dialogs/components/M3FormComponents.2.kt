package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import app.calls.s0_2
import fg.y_2
import n3.o_2
import v2.c1_2
import v2.d1_2
import v2.gb_2
import v2.xb_2
import v2.yb
import x1.i1_2
import x1.n1_2
import x1.n_2
import x1.p_2
import z2.l_2
import z2.m_2
import z2.q_2
import z2.s_2
import z2.t2
import z2.x0_2

/**
 * Material 3 Form Components.
 *
 * Date selection built from day, month, period and year wheel pickers.
 */

// Card content of the date dialog: the "to" label and the wheel pickers in the configured date order.
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2`(
    itemHeight: Float,
    order: DateOrder,
    monthNames: List<String>,
    daysInMonth: t2<Int>,
    periods: List<YearPeriod>,
    dayState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    monthState: x0_2<Int>,
    periodState: x0_2<Int>,
    yearState: x0_2<Int>,
    yearOptions: t2<List<Int>>,
    cardScope: x1.u_2,
    composer: m_2,
    changed: Int,
): Unit {
    // With mask 0x11, only the exact value 16 (bit 0x10 set, bit 0 clear) makes parametersChanged
    // false. forceFlag passes bit 0 on separately.
    val parametersChanged = (changed and 0x11) != 16
    val forceFlag = changed and 1
    val composerImpl = composer as q_2
    if (composerImpl.T(forceFlag, parametersChanged)) {
        // The small spacing dimension is applied around the column content and holds the label and
        // the wheel row.
        val spacing = fg.g_2.p(composerImpl, R.dimen.m3_spacing_small)
        val base = o_2.a
        val columnModifier = x1.b_2.u(base, spacing)
        val columnPolicy = x1.s_2.a(x1.h_2.c, n3.c_2.j0, composerImpl, 0)
        val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val columnLocals = composerImpl.m()
        val materializedColumn = n3.a_2.c(columnModifier, composerImpl)
        val nodeFactory = n4.g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = n4.g_2.f
        s_2.F(setMeasurePolicy, columnPolicy, composerImpl)
        val setLocals = n4.g_2.e
        s_2.F(setLocals, columnLocals, composerImpl)
        val setKeyHash = n4.g_2.g
        s_2.x(composerImpl, columnKeyHash, setKeyHash)
        val applyKeyHash = n4.g_2.h
        s_2.B(composerImpl, applyKeyHash)
        val setModifier = n4.g_2.d
        s_2.F(setModifier, materializedColumn, composerImpl)
        // The "to" label sits above the wheel row inside the same column and is followed by a
        // small bottom gap before the pickers.
        val label = y_2.Q(composerImpl, R.string.date_label_to)
        val labelStyle = (composerImpl.k(yb.a) as xb_2).m
        val labelColor = (composerImpl.k(d1_2.a) as c1_2).j
        gb_2.b(label, x1.b_2.y(base, 0.0f, 0.0f, 0.0f, 8.0f, 7), labelColor, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, labelStyle, composerImpl, 48, 0, 131064)
        // The row is as tall as five picker items; for example, an itemHeight of 40 gives 200.
        val rowModifier = n1_2.h(n1_2.f(base, 1.0f), 5 * itemHeight)
        val rowPolicy = i1_2.a(x1.h_2.i(4.0f), n3.c_2.g0, composerImpl, 6)
        val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val rowLocals = composerImpl.m()
        val materializedRow = n3.a_2.c(rowModifier, composerImpl)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.q0()
        }
        s_2.F(setMeasurePolicy, rowPolicy, composerImpl)
        s_2.F(setLocals, rowLocals, composerImpl)
        p2.n_2.k(rowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        s_2.F(setModifier, materializedRow, composerImpl)
        // The ordinal alone picks the column order: 0 gives day, month, period, year; 1 gives
        // month, day, period, year; 2 gives period, year, month, day. Any other ordinal throws, so
        // reordering or adding DateOrder constants changes or breaks this layout.
        val orderIndex = order.ordinal
        val emptyMarker = l_2.a
        val rowScope = x1.l1_2.a
        when (orderIndex) {
            0 -> {
                composerImpl.c0(1184710870)
                val day = `M3DateWithModifierDialog$lambda$38`(dayState)
                val maxDay = `M3DateWithModifierDialog$lambda$41`(daysInMonth)
                var onDayChange: Any? = composerImpl.Q()
                if (onDayChange === emptyMarker) {
                    onDayChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$0$0`(dayState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onDayChange)
                }
                // Each picker keeps the same factor in every order (0.7 day, 1.2 month, 1.1
                // period, 0.9 year), so switching the order moves columns without resizing them.
                DayWheelPicker_hGBTI10(day, maxDay, onDayChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.7f), composerImpl, 3456, 0)
                val month = `M3DateWithModifierDialog$lambda$35`(monthState)
                val daysChanged = composerImpl.g(daysInMonth)
                var onMonthChange: Any? = composerImpl.Q()
                // The month callback is rebuilt whenever daysChanged is true, because it captures
                // daysInMonth to clamp the day. The day, period and year callbacks capture only
                // state holders, so they are built once, while the stored value is still
                // emptyMarker, and then reused.
                if (daysChanged || onMonthChange === emptyMarker) {
                    onMonthChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$1$0`(monthState, secondSpecialOption, firstSpecialOption, dayState, daysInMonth, value)
                    }
                    composerImpl.n0(onMonthChange)
                }
                // The month picker receives monthNames rather than a count, so the number of
                // entries follows that list.
                MonthWheelPicker_hGBTI10(month, monthNames, onMonthChange as (Int) -> Unit, itemHeight, rowScope.a(base, 1.2f), composerImpl, 3072, 0)
                val period = `M3DateWithModifierDialog$lambda$26`(periodState)
                var onPeriodChange: Any? = composerImpl.Q()
                if (onPeriodChange === emptyMarker) {
                    onPeriodChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$2$0`(periodState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onPeriodChange)
                }
                // The period picker gets only the index; periods supplies the entries it is drawn
                // from.
                PeriodWheelPicker_hGBTI10(period, periods, onPeriodChange as (Int) -> Unit, itemHeight, rowScope.a(base, 1.1f), composerImpl, 3456, 0)
                val year = `M3DateWithModifierDialog$lambda$29`(yearState)
                val years = `M3DateWithModifierDialog$lambda$32`(yearOptions)
                var onYearChange: Any? = composerImpl.Q()
                if (onYearChange === emptyMarker) {
                    onYearChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$3$0`(yearState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onYearChange)
                }
                // Years come from yearOptions, so the available range can change between
                // recompositions without rebuilding the callback.
                YearWheelPicker_hGBTI10(year, years, onYearChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.9f), composerImpl, 3456, 0)
                composerImpl.q(false)
            }
            1 -> {
                composerImpl.c0(1185903254)
                val month = `M3DateWithModifierDialog$lambda$35`(monthState)
                val daysChanged = composerImpl.g(daysInMonth)
                var onMonthChange: Any? = composerImpl.Q()
                if (daysChanged || onMonthChange === emptyMarker) {
                    onMonthChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$4$0`(monthState, secondSpecialOption, firstSpecialOption, dayState, daysInMonth, value)
                    }
                    composerImpl.n0(onMonthChange)
                }
                // The month callback here captures daysInMonth, just like the day-first branch.
                MonthWheelPicker_hGBTI10(month, monthNames, onMonthChange as (Int) -> Unit, itemHeight, rowScope.a(base, 1.2f), composerImpl, 3072, 0)
                val day = `M3DateWithModifierDialog$lambda$38`(dayState)
                val maxDay = `M3DateWithModifierDialog$lambda$41`(daysInMonth)
                var onDayChange: Any? = composerImpl.Q()
                if (onDayChange === emptyMarker) {
                    onDayChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$5$0`(dayState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onDayChange)
                }
                DayWheelPicker_hGBTI10(day, maxDay, onDayChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.7f), composerImpl, 3456, 0)
                val period = `M3DateWithModifierDialog$lambda$26`(periodState)
                var onPeriodChange: Any? = composerImpl.Q()
                if (onPeriodChange === emptyMarker) {
                    onPeriodChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$6$0`(periodState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onPeriodChange)
                }
                PeriodWheelPicker_hGBTI10(period, periods, onPeriodChange as (Int) -> Unit, itemHeight, rowScope.a(base, 1.1f), composerImpl, 3456, 0)
                val year = `M3DateWithModifierDialog$lambda$29`(yearState)
                val years = `M3DateWithModifierDialog$lambda$32`(yearOptions)
                var onYearChange: Any? = composerImpl.Q()
                if (onYearChange === emptyMarker) {
                    onYearChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$7$0`(yearState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onYearChange)
                }
                YearWheelPicker_hGBTI10(year, years, onYearChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.9f), composerImpl, 3456, 0)
                composerImpl.q(false)
            }
            2 -> {
                composerImpl.c0(1187095638)
                val period = `M3DateWithModifierDialog$lambda$26`(periodState)
                var onPeriodChange: Any? = composerImpl.Q()
                if (onPeriodChange === emptyMarker) {
                    onPeriodChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$8$0`(periodState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onPeriodChange)
                }
                // In the period-first order the period and year pickers lead the row.
                PeriodWheelPicker_hGBTI10(period, periods, onPeriodChange as (Int) -> Unit, itemHeight, rowScope.a(base, 1.1f), composerImpl, 3456, 0)
                val year = `M3DateWithModifierDialog$lambda$29`(yearState)
                val years = `M3DateWithModifierDialog$lambda$32`(yearOptions)
                var onYearChange: Any? = composerImpl.Q()
                if (onYearChange === emptyMarker) {
                    onYearChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$9$0`(yearState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onYearChange)
                }
                YearWheelPicker_hGBTI10(year, years, onYearChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.9f), composerImpl, 3456, 0)
                val month = `M3DateWithModifierDialog$lambda$35`(monthState)
                val daysChanged = composerImpl.g(daysInMonth)
                var onMonthChange: Any? = composerImpl.Q()
                if (daysChanged || onMonthChange === emptyMarker) {
                    onMonthChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$10$0`(monthState, secondSpecialOption, firstSpecialOption, dayState, daysInMonth, value)
                    }
                    composerImpl.n0(onMonthChange)
                }
                // This is the same month callback as the other orders, rebuilt on the same
                // daysInMonth change.
                MonthWheelPicker_hGBTI10(month, monthNames, onMonthChange as (Int) -> Unit, itemHeight, rowScope.a(base, 1.2f), composerImpl, 3072, 0)
                val day = `M3DateWithModifierDialog$lambda$38`(dayState)
                val maxDay = `M3DateWithModifierDialog$lambda$41`(daysInMonth)
                var onDayChange: Any? = composerImpl.Q()
                if (onDayChange === emptyMarker) {
                    onDayChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$11$0`(dayState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onDayChange)
                }
                // In the period-first order the day picker comes last, after month, so a month
                // change clamps the day before it is shown again.
                DayWheelPicker_hGBTI10(day, maxDay, onDayChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.7f), composerImpl, 3456, 0)
                composerImpl.q(false)
            }
            else -> throw s0_2.i(composerImpl, 453858101, false)
        }
        composerImpl.q(true)
        composerImpl.q(true)
    } else {
        // This branch is taken when neither parametersChanged nor forceFlag calls for new content.
        composerImpl.W()
    }
}

/**
 * Each picker has one callback per order branch (0–3, 4–7, 8–11) with identical bodies, so a
 * change to one must be mirrored in the other two branches.
 */
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$0$0`(
    dayState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$39`(dayState, value)
    // Zero means the field is unset. Picking any non-zero value clears both special options, so a
    // concrete date part and a special option are never both selected. Picking zero leaves the
    // options as they are.
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
}

// A month change clamps the selected day to the days available in that month.
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$1$0`(
    monthState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    dayState: x0_2<Int>,
    daysInMonth: t2<Int>,
    value: Int,
): Unit {
    // The month is stored before the day is checked, so the clamp compares the day against
    // whatever daysInMonth reads at that moment.
    `M3DateWithModifierDialog$lambda$36`(monthState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
    // Day 0 is skipped so an unset day stays unset after a month change. Any other day above the
    // limit drops to it; for example, day 31 with a limit of 30 becomes 30.
    if (`M3DateWithModifierDialog$lambda$38`(dayState) != 0 &&
        `M3DateWithModifierDialog$lambda$38`(dayState) > `M3DateWithModifierDialog$lambda$41`(daysInMonth)
    ) {
        `M3DateWithModifierDialog$lambda$39`(dayState, `M3DateWithModifierDialog$lambda$41`(daysInMonth))
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$10$0`(
    monthState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    dayState: x0_2<Int>,
    daysInMonth: t2<Int>,
    value: Int,
): Unit {
    // This has the same body as the other month callbacks, for the period-first order.
    `M3DateWithModifierDialog$lambda$36`(monthState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
    if (`M3DateWithModifierDialog$lambda$38`(dayState) != 0 &&
        `M3DateWithModifierDialog$lambda$38`(dayState) > `M3DateWithModifierDialog$lambda$41`(daysInMonth)
    ) {
        `M3DateWithModifierDialog$lambda$39`(dayState, `M3DateWithModifierDialog$lambda$41`(daysInMonth))
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$11$0`(
    dayState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$39`(dayState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$2$0`(
    periodState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$27`(periodState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$3$0`(
    yearState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$30`(yearState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$4$0`(
    monthState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    dayState: x0_2<Int>,
    daysInMonth: t2<Int>,
    value: Int,
): Unit {
    // This has the same body as the other month callbacks, for the month-first order.
    `M3DateWithModifierDialog$lambda$36`(monthState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
    if (`M3DateWithModifierDialog$lambda$38`(dayState) != 0 &&
        `M3DateWithModifierDialog$lambda$38`(dayState) > `M3DateWithModifierDialog$lambda$41`(daysInMonth)
    ) {
        `M3DateWithModifierDialog$lambda$39`(dayState, `M3DateWithModifierDialog$lambda$41`(daysInMonth))
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$5$0`(
    dayState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$39`(dayState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$6$0`(
    periodState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$27`(periodState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$7$0`(
    yearState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$30`(yearState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$8$0`(
    periodState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$27`(periodState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
}

private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$9$0`(
    yearState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$30`(yearState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
}

// Scroll indicator whose size follows the visible share of the content and whose offset follows the scroll progress.
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$1`(
    scrollState: r1.n1_2,
    progress: Float,
    boxScope: x1.q_2,
    composer: m_2,
    changedFlags: Int,
): Unit {
    var changed = changedFlags
    // When both low bits of changed (mask 6) are zero, they are filled with 4 or 2 from the check
    // on boxScope before the skip test below reads them.
    if ((changed and 6) == 0) {
        changed = changed or if ((composer as q_2).g(boxScope)) 4 else 2
    }
    // With mask 0x13, only the exact value 18 (bits 0x10 and 0x02 set, bit 0 clear) makes
    // parametersChanged false.
    val parametersChanged = (changed and 0x13) != 18
    val forceFlag = changed and 1
    val composerImpl = composer as q_2
    if (composerImpl.T(forceFlag, parametersChanged)) {
        val density = composerImpl.k(o4.n1_2.h) as k5.c_2
        val constraintsScope = boxScope as x1.r_2
        val viewportPx = density.w(constraintsScope.a())
        // The ratio is the viewport size over the viewport plus the scroll state's value. For
        // example, a viewport of 400 and a value of 600 give 400 / 1000 = 0.4. A value of 0 gives
        // 1.0.
        val ratio = viewportPx / (scrollState.e.g() + viewportPx)
        val maxSize = constraintsScope.a()
        val thumbSize = y_2.t(ratio, 0.1f, 0.95f) * maxSize
        // Free space is the track length left after the thumb, and the thumb is offset by
        // freeSpace * progress. With a track of 400 and a thumb of 160, freeSpace is 240, so
        // progress 0.5 moves the thumb 120 and progress 1 moves it to the end.
        val freeSpace = constraintsScope.a() - thumbSize
        val alignment = n3.c_2.X
        n_2.a(r1.m_2.g(r3.f_2.b(x1.b_2.r(n1_2.h(n1_2.f(p_2.b.e(o_2.a, alignment), 1.0f), thumbSize), freeSpace * progress), e2.e_2.a(2)),
            u3.r_2.c(0.6f, (composerImpl.k(d1_2.a) as c1_2).a), u3.z_2.b), composerImpl, 0)
    } else {
        // This is the same fallback as the card content when the skip test reports no change.
        composerImpl.W()
    }
}

/**
 * This turns only the first option off; picker values already cleared by selecting it stay at 0.
 */
private fun `M3DateWithModifierDialog$lambda$49$0$0$1$0$0`(firstSpecialOption: x0_2<Boolean>): Unit {
    `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
}

// Clears every picker value and the modifier, then selects the first special option.
private fun `M3DateWithModifierDialog$lambda$49$0$0$1$1$0`(
    firstIntState: x0_2<Int>,
    secondIntState: x0_2<Int>,
    thirdIntState: x0_2<Int>,
    fourthIntState: x0_2<Int>,
    modifierState: x0_2<DateModifier>,
    periodState: x0_2<Int>,
    yearState: x0_2<Int>,
    monthState: x0_2<Int>,
    dayState: x0_2<Int>,
    firstSpecialOption: x0_2<Boolean>,
    secondSpecialOption: x0_2<Boolean>,
): Unit {
    // Every picker value and the four extra int states return to 0 and the modifier to NONE before
    // the option flags are set, so this option is never left combined with leftover date parts.
    `M3DateWithModifierDialog$lambda$9`(firstIntState, 0)
    `M3DateWithModifierDialog$lambda$12`(secondIntState, 0)
    `M3DateWithModifierDialog$lambda$18`(thirdIntState, 0)
    `M3DateWithModifierDialog$lambda$21`(fourthIntState, 0)
    `M3DateWithModifierDialog$lambda$5`(modifierState, DateModifier.NONE)
    `M3DateWithModifierDialog$lambda$27`(periodState, 0)
    `M3DateWithModifierDialog$lambda$30`(yearState, 0)
    `M3DateWithModifierDialog$lambda$36`(monthState, 0)
    `M3DateWithModifierDialog$lambda$39`(dayState, 0)
    // Exactly one special option ends up true: this one on, the other off.
    `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, true)
    `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
}

/**
 * This turns only the second option off, leaving all picker values untouched.
 */
private fun `M3DateWithModifierDialog$lambda$49$0$0$1$2$0`(secondSpecialOption: x0_2<Boolean>): Unit {
    `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
}

// Clears every picker value and the modifier, then selects the second special option.
private fun `M3DateWithModifierDialog$lambda$49$0$0$1$3$0`(
    firstIntState: x0_2<Int>,
    secondIntState: x0_2<Int>,
    thirdIntState: x0_2<Int>,
    fourthIntState: x0_2<Int>,
    modifierState: x0_2<DateModifier>,
    periodState: x0_2<Int>,
    yearState: x0_2<Int>,
    monthState: x0_2<Int>,
    dayState: x0_2<Int>,
    firstSpecialOption: x0_2<Boolean>,
    secondSpecialOption: x0_2<Boolean>,
): Unit {
    // This mirrors the first option's reset; only the two flag values at the end differ.
    `M3DateWithModifierDialog$lambda$9`(firstIntState, 0)
    `M3DateWithModifierDialog$lambda$12`(secondIntState, 0)
    `M3DateWithModifierDialog$lambda$18`(thirdIntState, 0)
    `M3DateWithModifierDialog$lambda$21`(fourthIntState, 0)
    `M3DateWithModifierDialog$lambda$5`(modifierState, DateModifier.NONE)
    `M3DateWithModifierDialog$lambda$27`(periodState, 0)
    `M3DateWithModifierDialog$lambda$30`(yearState, 0)
    `M3DateWithModifierDialog$lambda$36`(monthState, 0)
    `M3DateWithModifierDialog$lambda$39`(dayState, 0)
    `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    // The first option is switched off here, so the two special options stay mutually exclusive.
    `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, true)
}
