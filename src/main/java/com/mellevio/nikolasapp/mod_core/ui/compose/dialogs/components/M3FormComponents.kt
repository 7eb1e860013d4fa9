/*
 * Provides Compose form controls for picking dates: read-only fields with dropdowns for a month or
 * a day, a date field that opens a dialog for a date with a DateModifier and an optional end date,
 * and a generic scrolling wheel picker. In the date dialog, 0 stands for "not chosen" in year,
 * month and day. The chosen parts decide the DatePrecision handed back. The field owns the
 * dialog's visibility, and the dialog keeps separate state for the start and end dates until
 * confirm, with effects keeping a chosen year and day valid when the period or month changes. The
 * wheel picker reports a new index to its caller only after a scroll ends or on a tap.
 */
@file:JvmName("M3FormComponentsKt")
@file:JvmMultifileClass

package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifierDisplayKt
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.Year
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

/**
 * Read-only field that shows the chosen month name, with a dropdown of all given names; selections
 * are reported 1-based, so the first entry in months yields 1.
 */
@Composable
fun M3MonthSelector(
    value: Int?,
    labelResId: Int,
    months: List<String>,
    onSelect: (Int?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Whether the dropdown is open; kept locally, so the caller only sees the chosen value.
    var expanded by remember { mutableStateOf(false) }
    // A null value or one outside 1..12 shows an empty field; a valid value past the end of months
    // shows the number itself, so 12 with an 11-entry list shows "12".
    val monthName = value?.let{
        if (it in 1..12) months.getOrElse(it - 1) {it.toString()} else ""
    } ?: ""

    OutlinedTextField(
        value = monthName,
        onValueChange = { },
        label = { Text(stringResource(labelResId)) },
        readOnly = true,
        modifier = modifier,
        trailingIcon = {
            IconButton(onClick = { expanded = true }) {
                Icon(Icons.Default.ArrowDropDown, null)
            }
        }
    )

    // Opened only by the trailing icon, since the field is read-only and ignores edits.
    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
        // index + 1 turns the list position into a month number.
        months.forEachIndexed { index, name ->
            DropdownMenuItem(
                text = { Text(name) },
                onClick = { onSelect(index + 1); expanded = false }
            )
        }
    }
}

/**
 * Read-only day field whose dropdown lists 1 up to the length of the chosen month; the caller
 * passes month and year so the list can shrink.
 */
@Composable
fun M3DaySelector(
    value: Int?,
    labelResId: Int,
    selectedMonth: Int?,
    selectedYear: Int?,
    onSelect: (Int?) -> Unit,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }

    // Recomputed only when month or year change. Examples: month 2 with year 2000 gives 29, month
    // 2 with year 1900 gives 28, month 9 gives 30, and month 2 with year 0 gives 31.
    val maxDays =
        remember(selectedMonth, selectedYear) {
            when {
                // If month or year is not selected, show all possible days
                selectedMonth == null || selectedYear == null -> 31
                // If the year is unknown, show all possible days for that month
                selectedYear == 0 -> 31
                // With both month and year, calculate exact days
                else ->
                    when {
                        selectedMonth == 2 -> {
                            val year = selectedYear
                            // isLeap follows the ISO calendar rules of java.time.
                            val isLeapYear = java.time.Year.of(year).isLeap
                            if (isLeapYear) 29 else 28
                        }
                        selectedMonth in arrayOf(4, 6, 9, 11) -> 30
                        else -> 31
                    }
            }
        }

    val days = (1..maxDays).toList()

    // The Box holds the field and its menu together, and the field fills the width the caller's
    // modifier gives.
    Box(modifier = modifier) {
        OutlinedTextField(
            value = value?.toString() ?: "",
            onValueChange = { },
            label = { Text(stringResource(labelResId)) },
            readOnly = true,
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = {
                IconButton(onClick = { expanded = true }) {
                    Icon(Icons.Default.ArrowDropDown, null)
                }
            }
        )

        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            days.forEach { day ->
                DropdownMenuItem(
                    text = { Text(day.toString()) },
                    onClick = { onSelect(day); expanded = false }
                )
            }
        }
    }
}

// Date field of a form: shows the date with its modifier and opens the date dialog on a tap.
@Composable
fun M3DateWithModifier(
    label: String,
    date: LocalDate?,
    precision: DatePrecision,
    dateModifier: DateModifier,
    date1: LocalDate?,
    precision1: DatePrecision,
    onDateChange: (LocalDate?, DatePrecision) -> Unit,
    onModifierChange: (DateModifier) -> Unit,
    onEndDateChange: (LocalDate?, DatePrecision) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // context is needed both for DateTimeUtils formatting and for the modifier's display prefix.
    val context = LocalContext.current
    var showDialog by remember { mutableStateOf(false) }
    // Builds "prefix start" plus " to end" only for BET with a non-null end date; listOfNotNull
    // drops the prefix when toDisplayPrefix gives null. With no start date the text is empty even
    // if an end date exists.
    val dateText = date?.let {
        val dateTimeUtils = DateTimeUtils(context)
        val start = dateTimeUtils.formatDateWithPrecision(it, precision)
        val end = date1?.takeIf { dateModifier == DateModifier.BET }
            ?.let { e -> " ${stringResource(R.string.date_label_to)} ${dateTimeUtils.formatDateWithPrecision(e, precision1)}" } ?: ""
        listOfNotNull(DateModifierDisplayKt.toDisplayPrefix(dateModifier, context), start + end).joinToString(" ")
    } ?: ""

    // The whole field is one button, with the label above the formatted date.
    OutlinedButton(
        onClick = { showDialog = true },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(label, style = MaterialTheme.typography.labelMedium)
            Text(dateText, style = MaterialTheme.typography.bodyLarge)
        }
    }

    // The dialog is composed only while showDialog is true, so its remembered state is built anew
    // from the current values each time it opens.
    if (showDialog) {
        // onConfirm forwards the date, the modifier and the end date in that order before closing;
        // defaultYear is passed as null.
        M3DateWithModifierDialog(
            initialDate = date,
            initialPrecision = precision,
            initialModifier = dateModifier,
            initialEndDate = date1,
            initialEndPrecision = precision1,
            defaultYear = null,
            onConfirm = { newDate, newPrecision, newModifier, newEndDate, newEndPrecision ->
                onDateChange(newDate, newPrecision)
                onModifierChange(newModifier)
                onEndDateChange(newEndDate, newEndPrecision)
                showDialog = false
            },
            onDismiss = { showDialog = false }
        )
    }
}

// The order of day, month and year in the device's date format.
@Composable
private fun getSystemDateOrder(): DateOrder {
    val context = LocalContext.current
    // Only the first character of the platform's order decides; 'M' and anything else, including
    // an empty order, fall back to month first.
    return when (android.text.format.DateFormat.getDateFormatOrder(context).firstOrNull()) {
        'd' -> DateOrder.DAY_MONTH_YEAR
        'y' -> DateOrder.YEAR_MONTH_DAY
        else -> DateOrder.MONTH_DAY_YEAR
    }
}

// Periods of 50 years, the one holding the current year first, back to the year 1000.
private fun generateYearPeriods(currentYear: Int): List<YearPeriod> =
    (currentYear / 50 * 50 downTo 1000 step 50).map { YearPeriod("$it - ${it + 49}", it) }

/**
 * Dialog that edits a date through period, year, month and day pickers, with a modifier and, for
 * BET, a second end date; all edits stay in local state until onConfirm.
 */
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
    // Locale read once for the dialog's lifetime, from the first entry of the configuration's
    // locale list.
    val locale = remember {
        context.resources.configuration.locales[0]
    }
    val systemDateOrder = getSystemDateOrder()
    // currentYear caps the start year lists and picks the newest period. Example: for 2037, 2037 /
    // 50 * 50 = 2000, so the periods run 2000, 1950, … 1000, 21 in all, with index 0 the newest.
    val currentYear = LocalDate.now().year
    val yearPeriods = remember { generateYearPeriods(currentYear) }

    // Any fixed year works here, since only the month of each date is formatted, giving twelve
    // localized full month names.
    val monthNames = remember {
        val formatter = DateTimeFormatter.ofPattern("MMMM", locale)
        (1..12).map { LocalDate.of(2024, it, 1).format(formatter) }
    }

    // Working copy of the modifier; the caller's value changes only on confirm.
    var selectedModifier by remember { mutableStateOf(initialModifier) }

    // Each year period spans the 50 years starting at its startYear
    val initialStartYear = initialDate?.year ?: 0
    // indexOfFirst gives -1 for a year outside every period (before 1000, or past the newest
    // period's end), and coerceIn turns that into 0. Example: 1987 lies in 1950..1999 and gives
    // that period's index.
    val initialStartPeriodIndex = if (initialDate != null) {
        yearPeriods.indexOfFirst { initialStartYear >= it.startYear && initialStartYear <= it.startYear + 49 }
            .coerceIn(0, yearPeriods.size - 1)
    } else {
        0
    }
    // Start-date state: 0 in startYear, startMonth or startDay means that part is not chosen.
    var startYearPeriodIndex by remember { mutableStateOf(initialStartPeriodIndex) }
    var startYear by remember { mutableStateOf(initialStartYear) }
    // Years of the selected period, newest first, cut off at currentYear. Example: in 2037, period
    // 2000 lists 2037 down to 2000, and period 1950 lists 1999 down to 1950.
    val startYearItems by remember(startYearPeriodIndex) {
        derivedStateOf {
            yearPeriods.getOrNull(startYearPeriodIndex)?.let { period ->
                (period.startYear..period.startYear + 49)
                    .filter { it in period.startYear..currentYear }
                    .reversed()
            } ?: listOf()
        }
    }
    // Also runs on the first composition, so a start year of 0 or one outside the period becomes
    // the period's newest listed year; after that it runs on each period change.
    LaunchedEffect(startYearPeriodIndex) {
        if (!startYearItems.contains(startYear)) {
            startYear = startYearItems.first()
        }
    }
    // Month is kept only for DAY or MONTH precision and day only for DAY, so a YEAR-precision date
    // opens with just its year.
    var startMonth by
        remember { mutableStateOf(if (initialDate != null && listOf(DatePrecision.DAY, DatePrecision.MONTH).contains(initialPrecision)) initialDate.monthValue else 0) }
    var startDay by
        remember { mutableStateOf(if (initialDate != null && initialPrecision == DatePrecision.DAY) initialDate.dayOfMonth else 0) }
    // Day list follows the real month length in the chosen year, and is empty while no month is
    // chosen. Example: month 2 with year 2001 gives 1..28.
    val startDays by remember(startMonth, startYear) {
        derivedStateOf {
            if (startMonth == 0) listOf() else (1..YearMonth.of(startYear, startMonth).lengthOfMonth()).toList()
        }
    }
    // A chosen day that the current month and year no longer have is cleared.
    LaunchedEffect(startDays) {
        // Example: day 29 in February 2000, then year 2001 picked, clears the day.
        if (startDay != 0 && !startDays.contains(startDay)) {
            startDay = 0
        }
    }

    // End-date state mirrors the start state and uses the same 0 convention.
    val initialEndYear = initialEndDate?.year ?: 0
    val initialEndPeriodIndex = if (initialEndDate != null) {
        yearPeriods.indexOfFirst { initialEndYear >= it.startYear && initialEndYear <= it.startYear + 49 }
            .coerceIn(0, yearPeriods.size - 1)
    } else {
        0
    }
    var endYearPeriodIndex by remember { mutableStateOf(initialEndPeriodIndex) }
    var endYear by remember { mutableStateOf(initialEndYear) }
    // Unlike the start list, the end years cover all 50 years of the period, including years after
    // currentYear, newest first.
    val endYearItems by remember(endYearPeriodIndex) {
        derivedStateOf {
            yearPeriods.getOrNull(endYearPeriodIndex)?.let { period ->
                (period.startYear + 49 downTo period.startYear).toList()
            } ?: listOf()
        }
    }
    // Same first-run behavior as the start effect: an end year of 0 becomes the period's last
    // year.
    LaunchedEffect(endYearPeriodIndex) {
        if (!endYearItems.contains(endYear)) {
            endYear = endYearItems.first()
        }
    }
    var endMonth by
        remember { mutableStateOf(if (initialEndDate != null && listOf(DatePrecision.DAY, DatePrecision.MONTH).contains(initialEndPrecision)) initialEndDate.monthValue else 0) }
    var endDay by
        remember { mutableStateOf(if (initialEndDate != null && initialEndPrecision == DatePrecision.DAY) initialEndDate.dayOfMonth else 0) }
    // Same month-length rule as startDays, using the end year and month.
    val endDays by remember(endMonth, endYear) {
        derivedStateOf {
            if (endMonth == 0) listOf() else (1..YearMonth.of(endYear, endMonth).lengthOfMonth()).toList()
        }
    }
    // Clears an end day that the end month and year no longer have.
    LaunchedEffect(endDays) {
        if (endDay != 0 && !endDays.contains(endDay)) {
            endDay = 0
        }
    }

    // Taken from the props, so prefilling stays on for the dialog's lifetime when it opened
    // without an end date, and never runs when one was given.
    val hasInitialEndDate = initialEndDate != null
    // Prefill the end of a BET range from the start date when no end date was given
    LaunchedEffect(selectedModifier, startYear, startMonth, startDay) {
        // Reruns on any change of the modifier or a start part, overwriting the end fields each
        // time; the offset follows the start precision. Examples: 2010-05-30 at day precision
        // gives 2010-06-02, May 2010 gives August 2010, and 2010 alone gives 2013.
        if (selectedModifier == DateModifier.BET && !hasInitialEndDate) {
            // Unset month or day count as 1 so that a LocalDate can be built.
            val start = LocalDate.of(
                startYear,
                if (startMonth == 0) 1 else startMonth,
                if (startDay == 0) 1 else startDay
            )
            val end = if (startDay != 0) {
                start.plusDays(3L)
            } else if (startMonth != 0) {
                start.plusMonths(3L)
            } else {
                start.plusYears(3L)
            }
            endYear = end.year
            // Moves the end period to the one holding the computed end year, falling back to index
            // 0 the same way as the initial index.
            val index = yearPeriods.indexOfFirst { end.year >= it.startYear && end.year <= it.startYear + 49 }
                .coerceIn(0, yearPeriods.size - 1)
            // Assigned only on change, since a new index restarts the end-period effect above.
            if (index != endYearPeriodIndex) {
                endYearPeriodIndex = index
            }
            // End month and day are set only at the precision the start has, so the unused end
            // parts keep their values.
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

    // Padding and spacing come from dimension resources; the corner size is fixed.
    val paddingDialogDp = dimensionResource(R.dimen.m3_dialog_padding)
    val spacingNormalDp = dimensionResource(R.dimen.spacing_normal)
    val specialDateCornerSizeDp = 40.dp

    Dialog(onDismissRequest = onDismiss) {
        val yearLabel = stringResource(R.string.year)
        val monthLabel = stringResource(R.string.month)
        val dayLabel = stringResource(R.string.day)

        // Shared dropdown picker: items are the choices, selected is shown on the button, label
        // maps a value to its text for both, and onSelect gets the picked value. Each call site
        // keeps its own expanded flag, since remember is keyed by its place in composition.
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

        // Renders one date's pickers, reading and writing the start or end state by isEndDate, so
        // both dates share the same layout and rules.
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
                    // Changing the period only moves the index; the period effect then picks a
                    // year inside it.
                    if (isEndDate) endYearPeriodIndex = it
                    else startYearPeriodIndex = it
                }
                // Year selector
                picker(listOf(0) + yearItems, year, { if (it == 0) yearLabel else "$it" }) {
                    // Picking the leading 0 entry unsets the year, shown with the year label; the
                    // OK button stays disabled while the start year is 0.
                    if (isEndDate) endYear = it
                    else startYear = it
                }
            }

            val monthPicker: @Composable () -> Unit = {
                picker((0..12).toList(), month, { if (it == 0) monthLabel else monthNames[it - 1] }) {
                    // A new month clears the day, since the old day may not exist in it; year
                    // changes are handled by the days effect.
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
                    // Offered only once a month is chosen; the 0 entry clears the day, dropping
                    // back to month precision.
                    picker(listOf(0) + days, day, { if (it == 0) dayLabel else "$it" }) {
                        if (isEndDate) endDay = it
                        else startDay = it
                    }
                }
            }

            Row(horizontalArrangement = Arrangement.spacedBy(spacingNormalDp)) {
                // Period and year always come first in their own row; day and month follow the
                // device order, and YEAR_MONTH_DAY also puts month before day.
                if (systemDateOrder == DateOrder.DAY_MONTH_YEAR) {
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
                        // Modifiers are shown by their enum names, and every value of DateModifier
                        // is offered.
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

                // End pickers appear only for BET; their state is kept when switching away, but
                // confirm builds an end date only for BET.
                dateContent(false)
                if (selectedModifier == DateModifier.BET) {
                    dateContent(true)
                }

                Row(horizontalArrangement = Arrangement.spacedBy(spacingNormalDp)) {
                    // Clear only opens a confirmation alert; nothing is reported until it is
                    // accepted.
                    TextButton(onClick = { isClearDialogVisible = true }) {
                        Text(stringResource(R.string.clear_date))
                    }
                    // Cancel calls onDismiss only, so no edit reaches onConfirm.
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.cancel))
                    }
                    TextButton(
                        enabled = startYear != 0,
                        onClick = {
                            val startDate = LocalDate.of(
                                startYear,
                                if (startMonth == 0) 1 else startMonth,
                                if (startDay == 0) 1 else startDay
                            )
                            val startPrecision = when {
                                // Precision follows the finest chosen part. Example: year 1950
                                // with month 0 gives 1950-01-01 at YEAR; choosing March gives
                                // 1950-03-01 at MONTH.
                                startDay != 0 -> DatePrecision.DAY
                                startMonth != 0 -> DatePrecision.MONTH
                                else -> DatePrecision.YEAR
                            }
                            val endDate = if (selectedModifier == DateModifier.BET && endYear != 0) {
                                // An end date is built only for BET with an end year set; every
                                // other case reports null.
                                LocalDate.of(
                                    endYear,
                                    if (endMonth == 0) 1 else endMonth,
                                    if (endDay == 0) 1 else endDay
                                )
                            } else {
                                null
                            }
                            val endPrecision = when {
                                // With no end date, the caller's end precision is passed back
                                // unchanged.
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

        // Accepting reports a null start and end with the caller's original precisions and
        // modifier, discarding the other edits.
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

/**
 * Wraps WheelPicker for year periods with five visible rows, each showing the period's toString
 * text.
 */
@Composable
private fun PeriodWheelPicker(
    index: Int,
    list: List<YearPeriod>,
    onSelectedChanged: (Int) -> Unit,
    itemHeight: Dp,
    modifier: Modifier = Modifier,
) {
    // Clamps the index into the list's range before handing it on.
    val u4 = index.coerceIn(0, list.size - 1)
    WheelPicker(
        items = list,
        selectedIndex = u4,
        onSelectedChanged = onSelectedChanged,
        modifier = modifier,
        itemHeight = itemHeight,
        visibleItemsCount = 5,
        itemContent = { item, _ ->
            Text(
                text = item.toString(),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        },
    )
}

// ───── Wheel Picker ─────
@Composable
fun <T> WheelPicker(
    items: List<T>,
    selectedIndex: Int,
    onSelectedChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    itemHeight: Dp = 40.dp,
    visibleItemsCount: Int = 5,
    itemContent: @Composable (T, Boolean) -> Unit,
) {
    // Nothing is drawn for an empty list; the coerceIn bounds below need at least one item.
    if (items.isEmpty()) return

    // The start position applies only on first composition; later changes of selectedIndex go
    // through the sync effect below.
    val listState = rememberLazyListState(selectedIndex.coerceIn(0, items.size - 1))

    // Snap the list so that an item always settles in the middle
    val snapLayoutInfoProvider = remember(listState) {
        // Snaps so that the item whose center is nearest the viewport center settles there.
        SnapLayoutInfoProvider(listState, SnapPosition.Center)
    }
    val density = LocalDensity.current
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // A fling decays along the spline curve and then settles on an item with a spring.
    val flingBehavior = remember(snapLayoutInfoProvider, decayAnimationSpec, density) {
        snapFlingBehavior(
            snapLayoutInfoProvider = snapLayoutInfoProvider,
            decayAnimationSpec = decayAnimationSpec,
            snapAnimationSpec = spring(stiffness = 400f),
        )
    }
    val coroutineScope = rememberCoroutineScope()

    // Pixel height turns scroll offsets into item counts for centeredIndex.
    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    // Example: 40.dp with 5 visible items gives a 200.dp tall picker.
    val pickerHeight = itemHeight * visibleItemsCount
    val itemsSize = items.size

    // Last index reported to or received from the caller
    var lastReportedIndex by remember { mutableIntStateOf(selectedIndex) }

    // Takes firstVisibleItemIndex plus the rounded number of item heights scrolled past it.
    // Example: itemHeight 80 px, first index 3 and offset 50 px give round(0.625) = 1, so index 4.
    val centeredIndex by remember(itemsSize) {
        derivedStateOf {
            val scrolledItems = (listState.firstVisibleItemScrollOffset / itemHeightPx).roundToInt()
            (listState.firstVisibleItemIndex + scrolledItems).coerceIn(0, itemsSize - 1)
        }
    }

    // Update external state ONLY when scrolling finishes
    LaunchedEffect(listState.isScrollInProgress) {
        // Also runs on first composition while idle, so the caller receives the starting centered
        // index once; minOf and maxOf keep the index in range.
        if (!listState.isScrollInProgress) {
            onSelectedChanged(minOf(maxOf(centeredIndex, 0), itemsSize - 1))
        }
    }

    // Sync internal scroll state with external changes (e.g. programmatic updates)
    // Only when not scrolling to avoid jitter indexes
    LaunchedEffect(selectedIndex) {
        // Only update if external index changed
        if (selectedIndex != lastReportedIndex && !listState.isScrollInProgress) {
            // Skipped when selectedIndex equals the index already recorded from the user's own
            // scroll, so a reported value echoed back does not animate the list; it is also left
            // alone while a drag or fling runs.
            lastReportedIndex = selectedIndex
            // Launched in the remembered scope, not the effect's, so the animation is not
            // cancelled when selectedIndex changes again and restarts this effect.
            coroutineScope.launch {
                listState.animateScrollToItem(selectedIndex.coerceIn(0, itemsSize - 1))
            }
        }
    }

    // Keep last reported index in sync with user scroll so we don't fight with external state
    LaunchedEffect(centeredIndex) {
        // Records the centered index only when it changes while idle, so lastReportedIndex tracks
        // settled positions.
        if (!listState.isScrollInProgress) {
            lastReportedIndex = centeredIndex
        }
    }

    Box(
        modifier = modifier.height(pickerHeight),
    ) {
        // Padding of visibleItemsCount / 2 items on each side lets the first and last items reach
        // the center; with 5 that is 2 items.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(vertical = itemHeight * (visibleItemsCount / 2)),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
        ) {
            items(items.size) { index ->
                val isCenter = index == centeredIndex
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(itemHeight)
                            .clickable {
                                // A tap reports its index at once while the scroll to it runs
                                // separately; the end-of-scroll effect may then report the settled
                                // index again.
                                coroutineScope.launch { listState.animateScrollToItem(index) }
                                onSelectedChanged(index)
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    // isCenter marks the item at centeredIndex so itemContent can style it;
                    // PeriodWheelPicker ignores it.
                    itemContent(items[index], isCenter)
                }
            }
        }

        // Fade the edges above and below the centered item
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(itemHeight * 1.5f)
                    .align(Alignment.TopCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(MaterialTheme.colorScheme.surface, Color.Transparent),
                        ),
                    ),
        )
        // Mirrors the top fade, going from transparent into the surface color; each fade covers
        // 1.5 item heights.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(itemHeight * 1.5f)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, MaterialTheme.colorScheme.surface),
                        ),
                    ),
        )
    }
}

