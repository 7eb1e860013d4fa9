@file:JvmName("M3FormComponentsKt")

package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.YearPeriod

/**
 * This is the body for choosing a DateModifier. The same state drives chip selection and receives
 * each click.
 */
@Composable
private fun ColumnScope.dateModifierCardContent(
    modifier: MutableState<DateModifier>
) {
    Column(modifier = Modifier.padding(dimensionResource(R.dimen.m3_spacing_small))) {
        Text(
            text = stringResource(R.string.date_modifier_label),
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.labelLarge
        )
        // The grid has a fixed height of 160dp however many DateModifier entries there are, so
        // extra entries scroll inside it.
        LazyVerticalGrid(
            columns = a2.c_2(),
            modifier = Modifier.fillMaxWidth().height(160.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            dateModifierGridContent(modifier)
        }
    }
}

private fun LazyGridScope.dateModifierGridContent(
    modifier: MutableState<DateModifier>
) {
    // There is one chip per DateModifier entry, in declaration order, labelled with the raw enum
    // name. A click writes the entry straight into the shared state, and the chip equal to that
    // state shows as selected.
    items(DateModifier.entries) { item ->
        FilterChip(
            selected = modifier.value == item,
            onClick = { modifier.value = item },
            label = { Text(item.name) }
        )
    }
}

/**
 * These are the four wheel pickers for one date. Each pick goes through a reset helper that stores
 * the picked value and clears both flag states when the pick is non-zero.
 */
@Composable
private fun ColumnScope.dateModifierOptionsContent(
    modifier: Dp,
    applyingState: MutableState<DateModifier>,
    order: DateOrder,
    monthNames: List<String>,
    daysInMonth: State<Int>,
    periods: List<YearPeriod>,
    dayState: MutableState<Int>,
    firstFlagState: MutableState<Boolean>,
    secondFlagState: MutableState<Boolean>,
    monthState: MutableState<Int>,
    periodState: MutableState<Int>,
    yearState: MutableState<Int>,
    years: State<List<Int>>
) {
    Column(modifier = Modifier.padding(dimensionResource(R.dimen.m3_spacing_small))) {
        // Only BET gets the "from" heading. Every other modifier shows the wheels with no heading.
        if (applyingState.value == DateModifier.BET) {
            Text(
                text = stringResource(R.string.date_label_from),
                modifier = Modifier.padding(bottom = 8.dp),
                style = MaterialTheme.typography.labelLarge
            )
        }
        // The row is five times as tall as the Dp value handed to every wheel, so changing that
        // value resizes the wheels and the row together.
        Row(
            modifier = Modifier.fillMaxWidth().height(5 * modifier),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The wheels are laid out in the order given by the date order.
            when (order.ordinal) {
                // Every branch holds the same four wheels in a different order. Each wheel keeps
                // its own weight wherever it sits (day 0.7, month 1.2, period 1.1, year 0.9, 3.9
                // in total), so only its position changes. Any ordinal above 2 throws, so a new
                // DateOrder entry needs its own branch here.
                0 -> {
                    DayWheelPicker(
                        dayState.value,
                        daysInMonth.value,
                        { dateModifierDayReset(dayState, firstFlagState, secondFlagState, it) },
                        modifier,
                        Modifier.weight(0.7f)
                    )
                    MonthWheelPicker(
                        monthState.value,
                        monthNames,
                        { dateModifierMonthReset(monthState, firstFlagState, secondFlagState, dayState, daysInMonth, it) },
                        modifier,
                        Modifier.weight(1.2f)
                    )
                    PeriodWheelPicker(
                        periodState.value,
                        periods,
                        { dateModifierPeriodReset(periodState, firstFlagState, secondFlagState, it) },
                        modifier,
                        Modifier.weight(1.1f)
                    )
                    YearWheelPicker(
                        yearState.value,
                        years.value,
                        { dateModifierYearReset(yearState, firstFlagState, secondFlagState, it) },
                        modifier,
                        Modifier.weight(0.9f)
                    )
                }

                // Month comes first, then day, period and year. This branch uses the numbered
                // copies of the reset helpers.
                1 -> {
                    MonthWheelPicker(
                        monthState.value,
                        monthNames,
                        { dateModifierMonthReset3(monthState, firstFlagState, secondFlagState, dayState, daysInMonth, it) },
                        modifier,
                        Modifier.weight(1.2f)
                    )
                    DayWheelPicker(
                        dayState.value,
                        daysInMonth.value,
                        { dateModifierDayReset2(dayState, firstFlagState, secondFlagState, it) },
                        modifier,
                        Modifier.weight(0.7f)
                    )
                    PeriodWheelPicker(
                        periodState.value,
                        periods,
                        { dateModifierPeriodReset2(periodState, firstFlagState, secondFlagState, it) },
                        modifier,
                        Modifier.weight(1.1f)
                    )
                    YearWheelPicker(
                        yearState.value,
                        years.value,
                        { dateModifierYearReset2(yearState, firstFlagState, secondFlagState, it) },
                        modifier,
                        Modifier.weight(0.9f)
                    )
                }

                // Period and year come before month and day. This branch uses its own copies of
                // the reset helpers.
                2 -> {
                    PeriodWheelPicker(
                        periodState.value,
                        periods,
                        { dateModifierPeriodReset3(periodState, firstFlagState, secondFlagState, it) },
                        modifier,
                        Modifier.weight(1.1f)
                    )
                    YearWheelPicker(
                        yearState.value,
                        years.value,
                        { dateModifierYearReset3(yearState, firstFlagState, secondFlagState, it) },
                        modifier,
                        Modifier.weight(0.9f)
                    )
                    MonthWheelPicker(
                        monthState.value,
                        monthNames,
                        { dateModifierMonthReset2(monthState, firstFlagState, secondFlagState, dayState, daysInMonth, it) },
                        modifier,
                        Modifier.weight(1.2f)
                    )
                    DayWheelPicker(
                        dayState.value,
                        daysInMonth.value,
                        { dateModifierDayReset3(dayState, firstFlagState, secondFlagState, it) },
                        modifier,
                        Modifier.weight(0.7f)
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}

// Stores the picked day; a non-zero pick clears both flags.
private fun dateModifierDayReset(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    discordAudioResumingState: Int
) {
    modifier.value = discordAudioResumingState
    // A pick of 0 is still stored, but both flags keep their current values. Any non-zero pick
    // clears them.
    if (discordAudioResumingState != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
}

// Stores the picked month and clamps the day to the length of the month.
private fun dateModifierMonthReset(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    discordAudioResumingState: MutableState<Int>,
    discordConnection: State<Int>,
    pageMenuProvider: Int
) {
    modifier.value = pageMenuProvider
    if (pageMenuProvider != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
    // Only a set day is clamped, so a day of 0 stays 0. For example, day 31 with a month length of
    // 30 becomes 30, and day 15 stays 15. The length is read from the state as it stands when this
    // callback runs.
    if (discordAudioResumingState.value != 0
        && discordAudioResumingState.value > discordConnection.value
    ) {
        discordAudioResumingState.value = discordConnection.value
    }
}

/**
 * This behaves like dateModifierMonthReset and is wired to the month wheel when period and year
 * come first.
 */
private fun dateModifierMonthReset2(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    discordAudioResumingState: MutableState<Int>,
    discordConnection: State<Int>,
    pageMenuProvider: Int
) {
    modifier.value = pageMenuProvider
    if (pageMenuProvider != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
    if (discordAudioResumingState.value != 0
        && discordAudioResumingState.value > discordConnection.value
    ) {
        discordAudioResumingState.value = discordConnection.value
    }
}

/**
 * This behaves like dateModifierDayReset and is used when period and year come first.
 */
private fun dateModifierDayReset3(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    discordAudioResumingState: Int
) {
    modifier.value = discordAudioResumingState
    if (discordAudioResumingState != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
}

// Stores the picked period; a non-zero pick clears both flags.
private fun dateModifierPeriodReset(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    discordAudioResumingState: Int
) {
    modifier.value = discordAudioResumingState
    if (discordAudioResumingState != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
}

// Stores the picked year; a non-zero pick clears both flags.
private fun dateModifierYearReset(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    pageMenuProvider: Int
) {
    modifier.value = pageMenuProvider
    if (pageMenuProvider != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
}

/**
 * This behaves like dateModifierMonthReset and is used when the month wheel comes first.
 */
private fun dateModifierMonthReset3(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    discordAudioResumingState: MutableState<Int>,
    discordConnection: State<Int>,
    pageMenuProvider: Int
) {
    modifier.value = pageMenuProvider
    if (pageMenuProvider != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
    if (discordAudioResumingState.value != 0
        && discordAudioResumingState.value > discordConnection.value
    ) {
        discordAudioResumingState.value = discordConnection.value
    }
}

/**
 * This behaves like dateModifierDayReset and is used when the month wheel comes first.
 */
private fun dateModifierDayReset2(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    discordAudioResumingState: Int
) {
    modifier.value = discordAudioResumingState
    if (discordAudioResumingState != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
}

/**
 * This behaves like dateModifierPeriodReset and is used when the month wheel comes first.
 */
private fun dateModifierPeriodReset2(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    discordAudioResumingState: Int
) {
    modifier.value = discordAudioResumingState
    if (discordAudioResumingState != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
}

/**
 * This behaves like dateModifierYearReset and is used when the month wheel comes first.
 */
private fun dateModifierYearReset2(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    pageMenuProvider: Int
) {
    modifier.value = pageMenuProvider
    if (pageMenuProvider != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
}

/**
 * This behaves like dateModifierPeriodReset and is used when period and year come first.
 */
private fun dateModifierPeriodReset3(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    discordAudioResumingState: Int
) {
    modifier.value = discordAudioResumingState
    if (discordAudioResumingState != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
}

/**
 * This behaves like dateModifierYearReset and is used when period and year come first.
 */
private fun dateModifierYearReset3(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    pageMenuProvider: Int
) {
    modifier.value = pageMenuProvider
    if (pageMenuProvider != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
}
