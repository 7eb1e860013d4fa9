package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@Composable
private fun M3DateWithModifierDialog(
    initialDate: LocalDate?,
    initialPrecision: DatePrecision,
    initialModifier: DateModifier,
    initialEndDate: LocalDate?,
    initialEndPrecision: DatePrecision,
    defaultYear: LocalDate?,
    onConfirm: (LocalDate?, DatePrecision, DateModifier, LocalDate?, DatePrecision) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Read once per dialog and reused for the month names, so a configuration change while the
    // dialog is open does not relabel the months.
    val locale = remember {
        context.resources.configuration.locales[0]
    }
    val systemDateOrder = getSystemDateOrder()
    val currentYear = LocalDate.now().year
    val yearPeriods = remember { generateYearPeriods(currentYear) }

    val monthNames = remember {
        // The year is only needed to build a LocalDate; just the full month name is formatted, in
        // the device's first locale.
        val formatter = DateTimeFormatter.ofPattern("MMMM", locale)
        (1..12).map { LocalDate.of(2024, it, 1).format(formatter) }
    }

    var selectedModifier by remember { mutableStateOf(initialModifier) }

    // Each year period spans the 50 years starting at its startYear
    val initialStartYear = initialDate?.year ?: 0
    val initialStartPeriodIndex = if (initialDate != null) {
        // indexOfFirst gives -1 when no period holds the year, and coerceIn turns that into period
        // 0.
        yearPeriods.indexOfFirst { initialStartYear >= it.startYear && initialStartYear <= it.startYear + 49 }
            .coerceIn(0, yearPeriods.size - 1)
    } else {
        0
    }
    var startYearPeriodIndex by remember { mutableStateOf(initialStartPeriodIndex) }
    var startYear by remember { mutableStateOf(initialStartYear) }
    // Start years stop at the current year and are listed newest first, e.g. a period starting
    // 2000 offers 2025 down to 2000 when run in 2025.
    val startYearItems by remember(startYearPeriodIndex) {
        derivedStateOf {
            yearPeriods.getOrNull(startYearPeriodIndex)?.let { period ->
                (period.startYear..period.startYear + 49)
                    .filter { it in period.startYear..currentYear }
                    .reversed()
            } ?: listOf()
        }
    }
    // This also runs on first composition, so a placeholder year of 0, or a year outside the
    // chosen period, is replaced by the newest year of that period.
    LaunchedEffect(startYearPeriodIndex) {
        if (!startYearItems.contains(startYear)) {
            startYear = startYearItems.first()
        }
    }
    var startMonth by
        remember { mutableStateOf(if (initialDate != null && listOf(DatePrecision.DAY, DatePrecision.MONTH).contains(initialPrecision)) initialDate.monthValue else 0) }
    var startDay by
        remember { mutableStateOf(if (initialDate != null && initialPrecision == DatePrecision.DAY) initialDate.dayOfMonth else 0) }
    val startDays by remember(startMonth, startYear) {
        derivedStateOf {
            // Day choices follow the real month length, e.g. February 2024 gives 1..29. The list
            // is empty while no month is chosen.
            if (startMonth == 0) listOf() else (1..YearMonth.of(startYear, startMonth).lengthOfMonth()).toList()
        }
    }

    val initialEndYear = initialEndDate?.year ?: 0
    val initialEndPeriodIndex = if (initialEndDate != null) {
        yearPeriods.indexOfFirst { initialEndYear >= it.startYear && initialEndYear <= it.startYear + 49 }
            .coerceIn(0, yearPeriods.size - 1)
    } else {
        0
    }
    var endYearPeriodIndex by remember { mutableStateOf(initialEndPeriodIndex) }
    var endYear by remember { mutableStateOf(initialEndYear) }
    val endYearItems by remember(endYearPeriodIndex) {
        derivedStateOf {
            yearPeriods.getOrNull(endYearPeriodIndex)?.let { period ->
                (period.startYear + 49 downTo period.startYear).toList()
            } ?: listOf()
        }
    }
    LaunchedEffect(endYearPeriodIndex) {
        if (!endYearItems.contains(endYear)) {
            endYear = endYearItems.first()
        }
    }
    var endMonth by
        remember { mutableStateOf(if (initialEndDate != null && listOf(DatePrecision.DAY, DatePrecision.MONTH).contains(initialEndPrecision)) initialEndDate.monthValue else 0) }
    var endDay by
        remember { mutableStateOf(if (initialEndDate != null && initialEndPrecision == DatePrecision.DAY) initialEndDate.dayOfMonth else 0) }
    val endDays by remember(endMonth, endYear) {
        derivedStateOf {
            if (endMonth == 0) listOf() else (1..YearMonth.of(endYear, endMonth).lengthOfMonth()).toList()
        }
    }

    val hasInitialEndDate = initialEndDate != null
    // Prefill the end of a BET range from the start date when no end date was given
    LaunchedEffect(selectedModifier, startYear, startMonth, startDay) {
        if (selectedModifier == DateModifier.BET && !hasInitialEndDate) {
            val start = LocalDate.of(
                startYear,
                if (startMonth == 0) 1 else startMonth,
                if (startDay == 0) 1 else startDay
            )
            // The gap matches the start precision. A start of 1900-05 with no day gives an end of
            // 1900-08, and a year-only 1900 gives 1903.
            val end = if (startDay != 0) {
                start.plusDays(3L)
            } else if (startMonth != 0) {
                start.plusMonths(3L)
            } else {
                start.plusYears(3L)
            }
            // The year is set before the period index. Once the period changes, the end-year
            // effect keeps this year if the new period contains it.
            endYear = end.year
            val index = yearPeriods.indexOfFirst { end.year >= it.startYear && end.year <= it.startYear + 49 }
                .coerceIn(0, yearPeriods.size - 1)
            if (index != endYearPeriodIndex) {
                endYearPeriodIndex = index
            }
            // End month and day are only set for parts the start actually has. Other parts keep
            // their previous values.
            if (startMonth != 0) {
                endMonth = end.monthValue
            }
            if (startDay != 0) {
                endDay = end.dayOfMonth
            }
        }
    }

    var isModifierMenuExpanded by remember { mutableStateOf(false) }
    var isClearDialogVisible by remember { mutableStateOf(false) }

    val paddingDialogDp = dimensionResource(R.dimen.m3_dialog_padding)
    val spacingNormalDp = dimensionResource(R.dimen.spacing_normal)
    val specialDateCornerSizeDp = 40.dp

    Dialog(onDismissRequest = onDismiss) {
        val yearLabel = stringResource(R.string.year)
        val monthLabel = stringResource(R.string.month)
        val dayLabel = stringResource(R.string.day)

        // Each call site of this lambda gets its own remembered expanded flag, so the pickers open
        // and close independently.
        val picker: @Composable (List<Int>, Int, (Int) -> String, (Int) -> Unit) -> Unit =
            { items, selected, label, onSelect ->
                var expanded by remember { mutableStateOf(false) }
                Box {
                    OutlinedButton(onClick = { expanded = true }) {
                        Text(label(selected))
                    }
                    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                        items.forEach { item ->
                            DropdownMenuItem(
                                text = { Text(label(item)) },
                                onClick = {
                                    onSelect(item)
                                    expanded = false
                                }
                            )
                        }
                    }
                }
            }

        val dateContent: @Composable (isEndDate: Boolean) -> Unit = { isEndDate ->
            val periodIndex = if (isEndDate) endYearPeriodIndex else startYearPeriodIndex
            val year = if (isEndDate) endYear else startYear
            val month = if (isEndDate) endMonth else startMonth
            val day = if (isEndDate) endDay else startDay
            val yearItems = if (isEndDate) endYearItems else startYearItems
            val days = if (isEndDate) endDays else startDays

            Row(horizontalArrangement = Arrangement.spacedBy(spacingNormalDp)) {
                // Year period selector
                picker(
                    yearPeriods.indices.toList(),
                    periodIndex,
                    { "${yearPeriods[it].startYear}-${yearPeriods[it].startYear + 49}" }
                ) {
                    if (isEndDate) endYearPeriodIndex = it
                    else startYearPeriodIndex = it
                }
                // Year selector
                picker(listOf(0) + yearItems, year, { if (it == 0) yearLabel else "$it" }) {
                    if (isEndDate) endYear = it
                    else startYear = it
                }
            }

            val monthPicker: @Composable () -> Unit = {
                picker((0..12).toList(), month, { if (it == 0) monthLabel else monthNames[it - 1] }) {
                    // The day is cleared because it may not exist in the new month, e.g. day 31
                    // after switching to February.
                    if (isEndDate) {
                        endMonth = it
                        endDay = 0
                    } else {
                        startMonth = it
                        startDay = 0
                    }
                }
            }
            val dayPicker: @Composable () -> Unit = {
                if (month != 0) {
                    picker(listOf(0) + days, day, { if (it == 0) dayLabel else "$it" }) {
                        if (isEndDate) endDay = it
                        else startDay = it
                    }
                }
            }

            Row(horizontalArrangement = Arrangement.spacedBy(spacingNormalDp)) {
                // DMY locales show day before month. Every other order shows month first.
                if (systemDateOrder == DateOrder.DMY) {
                    dayPicker()
                    monthPicker()
                } else {
                    monthPicker()
                    dayPicker()
                }
            }
        }

        Surface(shape = RoundedCornerShape(specialDateCornerSizeDp)) {
            Column(
                modifier = Modifier.padding(paddingDialogDp),
                verticalArrangement = Arrangement.spacedBy(spacingNormalDp)
            ) {
                Text(stringResource(R.string.date))

                Box {
                    OutlinedButton(onClick = { isModifierMenuExpanded = true }) {
                        Text(selectedModifier.name)
                    }
                    DropdownMenu(
                        expanded = isModifierMenuExpanded,
                        onDismissRequest = { isModifierMenuExpanded = false }
                    ) {
                        DateModifier.values().forEach { item ->
                            DropdownMenuItem(
                                text = { Text(item.name) },
                                onClick = {
                                    selectedModifier = item
                                    isModifierMenuExpanded = false
                                }
                            )
                        }
                    }
                }

                dateContent(false)
                // The end date is only shown and used for BET ranges.
                if (selectedModifier == DateModifier.BET) {
                    dateContent(true)
                }

                Row(horizontalArrangement = Arrangement.spacedBy(spacingNormalDp)) {
                    TextButton(onClick = { isClearDialogVisible = true }) {
                        Text(stringResource(R.string.clear_date))
                    }
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.cancel))
                    }
                    // Unset month or day default to 1, and the precision records what was chosen.
                    // Year 1950 alone gives 1950-01-01 with YEAR.
                    TextButton(
                        enabled = startYear != 0,
                        onClick = {
                            val startDate = LocalDate.of(
                                startYear,
                                if (startMonth == 0) 1 else startMonth,
                                if (startDay == 0) 1 else startDay
                            )
                            val startPrecision = when {
                                startDay != 0 -> DatePrecision.DAY
                                startMonth != 0 -> DatePrecision.MONTH
                                else -> DatePrecision.YEAR
                            }
                            val endDate = if (selectedModifier == DateModifier.BET && endYear != 0) {
                                LocalDate.of(
                                    endYear,
                                    if (endMonth == 0) 1 else endMonth,
                                    if (endDay == 0) 1 else endDay
                                )
                            } else {
                                null
                            }
                            val endPrecision = when {
                                endDate == null -> initialEndPrecision
                                endDay != 0 -> DatePrecision.DAY
                                endMonth != 0 -> DatePrecision.MONTH
                                else -> DatePrecision.YEAR
                            }
                            onConfirm(startDate, startPrecision, selectedModifier, endDate, endPrecision)
                        }
                    ) {
                        Text(stringResource(android.R.string.ok))
                    }
                }
            }
        }

        if (isClearDialogVisible) {
            AlertDialog(
                onDismissRequest = { isClearDialogVisible = false },
                confirmButton = {
                    TextButton(
                        onClick = { onConfirm(null, initialPrecision, initialModifier, null, initialEndPrecision) }
                    ) {
                        Text(stringResource(R.string.yes))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { isClearDialogVisible = false }) {
                        Text(stringResource(R.string.no))
                    }
                },
                title = {
                    Text(stringResource(R.string.are_you_sure_you_want_to_clear_the_date))
                }
            )
        }
    }
}
