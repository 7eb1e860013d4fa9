package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier

import java.time.LocalDate
import java.time.Year

/**
 * Returns the position of YEAR within the order's components, or -1 when the order has no YEAR.
 * M3YearSelector uses this position as its initial period index.
 */
private fun DateOrder.yearPeriodIndex() = components.indexOfFirst { it == DateComponent.YEAR }

/**
 * Builds the label for a 50-year span that is cut off at the current year. With current 2024, a
 * start of 1950 gives "1950 - 1999" and a start of 2000 gives "2000 - 2024". A null period or a
 * null start gives the last 50 years, "1975 - 2024".
 */
private fun yearPeriodIndex(y: YearPeriod?, current: Int) : String {
    return y?.startYear?.let {
        val endYear = minOf(it + 49, current)
        "$it - $endYear"
    } ?: "${current - 49} - $current"
}

@Composable
fun M3MonthSelector(
    value: Int?,
    labelResId: Int,
    months: List<String>,
    onSelect: (Int?) -> Unit,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    val monthName = value?.let{
        // Values outside 1..12 show as empty. If the months list is shorter than the value, the
        // number itself is shown.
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

    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
        // Converts the 0-based index to a 1-based month number, so onSelect gets 1..12.
        months.forEachIndexed { index, name ->
            DropdownMenuItem(
                text = { Text(name) },
                onClick = { onSelect(index + 1); expanded = false }
            )
        }
    }
}

@Composable
fun M3YearSelector(
    value: Int?,
    labelResId: Int,
    order: DateOrder,
    currentYear: Int,
    yearPeriods: List<YearPeriod>,
    onSelect: (Int?) -> Unit,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    var showYearPeriodSelector by remember { mutableStateOf(false) }
    val indexYearPeriod = order.yearPeriodIndex()
    // An index outside yearPeriods, including -1, is allowed here. getOrNull then falls back to
    // the last 50 years, both for the list and for the button label.
    var selectedYearPeriod by remember { mutableIntStateOf(indexYearPeriod) }

    // Recomputed only when the period list or the selected index changes. Picking a period swaps
    // the offered years but leaves the current value unchanged.
    val years = remember(yearPeriods, selectedYearPeriod) {
        val selectedPeriod = yearPeriods.getOrNull(selectedYearPeriod)
        if (selectedPeriod == null) {
            // Fallback to the last 50 years if the period is not found
            (currentYear - 49..currentYear).toList()
        } else if (selectedPeriod.startYear == 0) {
            // A period starting at 0 offers only the unknown year, which is shown as "?".
            listOf(0)
        } else {
            // 0 is prepended so the unknown year can always be chosen. The range is at most 50
            // years and never goes past currentYear. For example, with start 2000 and current 2024
            // the list is 0, 2000..2024, which is 26 entries.
            listOf(0) + (selectedPeriod.startYear..minOf(selectedPeriod.startYear + 49, currentYear)).toList()
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedTextField(
            value = value?.toString() ?: "",
            onValueChange = { },
            label = { Text(stringResource(labelResId)) },
            readOnly = true,
            modifier = Modifier.weight(1f),
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { expanded = true }) {
                        Icon(Icons.Default.ArrowDropDown, null)
                    }
                }
            }
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Year Period Selector Button
        OutlinedButton(
            onClick = { showYearPeriodSelector = true },
            modifier = Modifier.height(56.dp),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Shows the span of the selected period. When the index is out of range, it shows the
            // last 50 years, the same fallback the year list uses.
            Text(yearPeriodIndex(yearPeriods.getOrNull(selectedYearPeriod), currentYear))
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Year 0 is shown as "?" so the unknown year is recognisable in the list.
            years.forEach { year ->
                DropdownMenuItem(
                    text = { Text(if (year == 0) "?" else year.toString()) },
                    onClick = { onSelect(year); expanded = false }
                )
            }
        }
    }

    if (showYearPeriodSelector) {
        AlertDialog(
            onDismissRequest = { showYearPeriodSelector = false },
            title = { Text(stringResource(R.string.select_year_period)) },
            text = {
                LazyColumn(
                    modifier = Modifier.heightIn(max = 200.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The row index matches the stored selection, which is how the highlight below
                    // finds the chosen period.
                    yearPeriods.forEachIndexed { index, period ->
                        item {
                            val periodText = yearPeriodIndex(period,currentYear)
                            OutlinedButton(
                                onClick = {
                                    selectedYearPeriod = index
                                    showYearPeriodSelector = false
                                },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    containerColor = if (index ==selectedYearPeriod) {
                                        MaterialTheme.colorScheme.primaryContainer
                                    } else {
                                        Color.Transparent
                                    },
                                    contentColor = if (index == selectedYearPeriod) {
                                        MaterialTheme.colorScheme.onPrimaryContainer
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    }
                                )
                            ) {
                                Text(
                                    text = periodText,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { showYearPeriodSelector = false }) {
                    Text(stringResource(R.string.ok))
                }
            }
        )
    }

    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
        years.forEach { year ->
            DropdownMenuItem(
                text = { Text(year.toString()) },
                onClick = { onSelect(year); expanded = false }
            )
        }
    }
}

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

    val maxDays =
        remember(selectedMonth, selectedYear) {
            // Day count for the month. An unset month or year gives 31, and so does year 0,
            // because leap years cannot be decided without a year. Months outside 1..12 also end
            // up at 31.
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
                            // Uses ISO proleptic leap rules: 2024 gives 29 and 1900 gives 28.
                            // Year.of throws a DateTimeException for a year outside its supported
                            // range.
                            val isLeapYear = java.time.Year.of(year).isLeap
                            if (isLeapYear) 29 else 28
                        }
                        selectedMonth in arrayOf(4, 6, 9, 11) -> 30
                        else -> 31
                    }
            }
        }

    // Days start at 1. This list has no entry for an unknown day.
    val days = (1..maxDays).toList()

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

// Read-only text field that picks one of the given options by index
@Composable
private fun M3OptionDropdown(
    label: String,
    selectedText: String,
    options: List<String>,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        OutlinedTextField(
            value = selectedText,
            onValueChange = { },
            label = { Text(label) },
            readOnly = true,
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = {
                IconButton(onClick = { expanded = true }) {
                    Icon(Icons.Default.ArrowDropDown, null)
                }
            }
        )

        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEachIndexed { index, option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = { onSelect(index); expanded = false }
                )
            }
        }
    }
}

@Composable
fun M3DateWithModifierDialog(
    initialDate: LongDate?,
    yearPeriods: List<YearPeriod>,
    onDismiss: () -> Unit,
    onConfirm: (FinalDate) -> Unit
) {
    // Initialize state based on initial date
    val startDate =
        when (initialDate) {
            is LongDate.Before -> initialDate.base
            is LongDate.After -> initialDate.base
            is LongDate.Roughly -> initialDate.base
            else -> null
        }
    // Only a Between date provides an end. Every other kind leaves the end fields on their
    // defaults.
    val endDate = (initialDate as? LongDate.Between)?.end
    // Read on every recomposition, but the remembered states below take their initial values only
    // from the first composition.
    val now = LocalDate.now()
    val currentYear = now.year
    val currentDay = now.dayOfMonth
    val currentMonth = now.monthValue
    val order = DateOrder.current()
    val monthNames =
        listOf(
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
        )
    val contentPadding = 24.dp
    val sectionSpacing = 16.dp
    val sectionPadding = 12.dp

    // A missing initial date starts as EXACT, so the end section stays hidden.
    var dateModifier by remember { mutableStateOf(initialDate?.modifier ?: DateModifier.EXACT) }

    var startPeriodIndex by remember {
        // Picks the last period whose start is not after the year. This relies on yearPeriods
        // being sorted by ascending startYear. With starts 1900, 1950, 2000 and year 1975 the
        // index is 1. When no period matches, the result is -1 and the fallback list is used.
        mutableStateOf(yearPeriods.indexOfLast { it.startYear <= (startDate?.year ?: currentYear) })
    }
    // Changing the period only changes the offered years. The selected year keeps its value until
    // a new one is picked.
    var year by remember { mutableStateOf(startDate?.year ?: currentYear) }
    // Years offered for the selected period; 0 stands for an unknown year
    val startYears by remember {
        // Recomputed when startPeriodIndex changes. It follows the same rules as the year list in
        // M3YearSelector: fallback, an unknown-only period, or 0 plus up to 50 years.
        derivedStateOf {
            val period = yearPeriods.getOrNull(startPeriodIndex)
            if (period == null) {
                (currentYear - 49..currentYear).toList()
            } else if (period.startYear == 0) {
                listOf(0)
            } else {
                listOf(0) + (period.startYear..minOf(period.startYear + 49, currentYear)).toList()
            }
        }
    }
    var month by remember { mutableStateOf(startDate?.month ?: currentMonth) }
    // The start day defaults to 1 and the end day defaults to today. Both defaults are 1-based.
    var day by remember { mutableStateOf(startDate?.day ?: 1) }
    // Recomputed when month or year changes. A month of 0 or a year of 0 keeps all 31 days on
    // offer.
    val maxStartDays by remember {
        derivedStateOf {
            when {
                // If no month is selected, show all possible days
                month == 0 -> 31
                // If no year is selected, show all possible days for that month
                year == 0 -> 31
                // With both month and year, calculate exact days
                month == 2 -> {
                    val isLeapYear = Year.of(year).isLeap
                    if (isLeapYear) 29 else 28
                }
                month in listOf(4, 6, 9, 11) -> 30
                else -> 31
            }
        }
    }

    // Same period lookup as for the start, but based on the end year or the current year.
    var endPeriodIndex by remember {
        mutableStateOf(yearPeriods.indexOfLast { it.startYear <= (endDate?.year ?: currentYear) })
    }
    var endYear by remember { mutableStateOf(endDate?.year ?: currentYear) }
    val endYears by remember {
        derivedStateOf {
            val period = yearPeriods.getOrNull(endPeriodIndex)
            if (period == null) {
                (currentYear - 49..currentYear).toList()
            } else if (period.startYear == 0) {
                listOf(0)
            } else {
                listOf(0) + (period.startYear..minOf(period.startYear + 49, currentYear)).toList()
            }
        }
    }
    var endMonth by remember { mutableStateOf(endDate?.month ?: currentMonth) }
    // A day left over from a longer month is not clamped when maxEndDays shrinks.
    var endDay by remember { mutableStateOf(endDate?.day ?: currentDay) }
    val maxEndDays by remember {
        derivedStateOf {
            when {
                // If no month is selected, show all possible days
                endMonth == 0 -> 31
                // If no year is selected, show all possible days for that month
                endYear == 0 -> 31
                // With both month and year, calculate exact days
                endMonth == 2 -> {
                    val isLeapYear = Year.of(endYear).isLeap
                    if (isLeapYear) 29 else 28
                }
                endMonth in listOf(4, 6, 9, 11) -> 30
                else -> 31
            }
        }
    }

    // The month and day switches start on only when the initial start date has a nonzero value.
    // They are shared by the start and end sections, so both ends always carry the same precision.
    var canHaveMonth by remember { mutableStateOf((startDate?.month ?: 0) != 0) }
    var canHaveDay by remember { mutableStateOf((startDate?.day ?: 0) != 0) }

    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.85f),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.m3_dialog_corner_radius)),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
            ) {
                Text(
                    stringResource(R.string.date_select_dialog_title),
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.m3_dialog_title_body_spacing)),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // The weight gives the scrolling section the leftover height, which keeps the
                // title, the switches and the action buttons on screen.
                Box(modifier = Modifier.weight(1f)) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(end = 12.dp)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.spacedBy(sectionSpacing)
                    ) {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                            ),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
                        ) {
                            M3ModifierSelector(
                                selectedModifier = dateModifier,
                                onModifierSelected = { newModifier -> dateModifier = newModifier }
                            )
                        }

                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                            ),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
                        ) {
                            Column(
                                modifier = Modifier.padding(sectionPadding),
                                verticalArrangement = Arrangement.spacedBy(sectionPadding)
                            ) {
                                // The "from" heading appears only when a range is being entered.
                                if (dateModifier == DateModifier.BET) {
                                    Text(
                                        stringResource(R.string.start_date_from),
                                        style = MaterialTheme.typography.titleSmall
                                    )
                                }
                                M3OptionDropdown(
                                    label = stringResource(R.string.select_year_period),
                                    selectedText = yearPeriods.getOrNull(startPeriodIndex)?.let {
                                        // A period starting at 0 is labelled "?" here, matching
                                        // the year lists.
                                        if (it.startYear == 0) "?" else it.startYear.toString()
                                    } ?: "",
                                    options = yearPeriods.map { if (it.startYear == 0) "?" else it.startYear.toString() },
                                    onSelect = { startPeriodIndex = it },
                                    modifier = Modifier.fillMaxWidth()
                                )
                                Row(horizontalArrangement = Arrangement.spacedBy(sectionPadding)) {
                                    order.components.forEach { component ->
                                        when (component) {
                                            DateComponent.YEAR -> M3OptionDropdown(
                                                label = "Year",
                                                selectedText = if (year == 0) "?" else year.toString(),
                                                options = startYears.map { if (it == 0) "?" else it.toString() },
                                                onSelect = { year = startYears[it] },
                                                modifier = Modifier.weight(1f)
                                            )
                                            DateComponent.MONTH -> if (canHaveMonth) {
                                                M3OptionDropdown(
                                                    label = "Month",
                                                    selectedText = monthNames.getOrElse(month - 1) { "" },
                                                    options = monthNames,
                                                    onSelect = { month = it + 1 },
                                                    modifier = Modifier.weight(1f)
                                                )
                                            }
                                            DateComponent.DAY -> if (canHaveDay) {
                                                M3OptionDropdown(
                                                    label = "Day",
                                                    selectedText = if (day == 0) "" else day.toString(),
                                                    options = (1..maxStartDays).map { it.toString() },
                                                    onSelect = { day = it + 1 },
                                                    modifier = Modifier.weight(1f)
                                                )
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }

                        // The end section exists only for BET. For other modifiers its state is
                        // kept but not sent on confirm.
                        if (dateModifier == DateModifier.BET) {
                            Card(
                                modifier = Modifier.fillMaxWidth(),
                                colors = CardDefaults.cardColors(
                                    containerColor = MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.3f)
                                ),
                                border = BorderStroke(1.dp, MaterialTheme.colorScheme.tertiary.copy(alpha = 0.5f))
                            ) {
                                Column(
                                    modifier = Modifier.padding(sectionPadding),
                                    verticalArrangement = Arrangement.spacedBy(sectionPadding)
                                ) {
                                    Text(
                                        stringResource(R.string.start_date_to),
                                        style = MaterialTheme.typography.titleSmall
                                    )
                                    M3OptionDropdown(
                                        label = stringResource(R.string.select_year_period),
                                        selectedText = yearPeriods.getOrNull(endPeriodIndex)?.let {
                                            if (it.startYear == 0) "?" else it.startYear.toString()
                                        } ?: "",
                                        options = yearPeriods.map { if (it.startYear == 0) "?" else it.startYear.toString() },
                                        onSelect = { endPeriodIndex = it },
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                    Row(horizontalArrangement = Arrangement.spacedBy(sectionPadding)) {
                                        order.components.forEach { component ->
                                            when (component) {
                                                DateComponent.YEAR -> M3OptionDropdown(
                                                    label = "Year",
                                                    selectedText = if (endYear == 0) "?" else endYear.toString(),
                                                    options = endYears.map { if (it == 0) "?" else it.toString() },
                                                    onSelect = { endYear = endYears[it] },
                                                    modifier = Modifier.weight(1f)
                                                )
                                                DateComponent.MONTH -> if (canHaveMonth) {
                                                    M3OptionDropdown(
                                                        label = "Month",
                                                        selectedText = monthNames.getOrElse(endMonth - 1) { "" },
                                                        options = monthNames,
                                                        onSelect = { endMonth = it + 1 },
                                                        modifier = Modifier.weight(1f)
                                                    )
                                                }
                                                DateComponent.DAY -> if (canHaveDay) {
                                                    M3OptionDropdown(
                                                        label = "Day",
                                                        selectedText = if (endDay == 0) "" else endDay.toString(),
                                                        options = (1..maxEndDays).map { it.toString() },
                                                        onSelect = { endDay = it + 1 },
                                                        modifier = Modifier.weight(1f)
                                                    )
                                                }
                                                else -> {}
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Scroll indicator, only while the content overflows
                    if (scrollState.maxValue > 0) {
                        // Scroll position as a fraction from 0 at the top to 1 at the bottom. The
                        // check above rules out a division by zero.
                        val scrollProgress = scrollState.value.toFloat() / scrollState.maxValue
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(top = 8.dp, end = 4.dp, bottom = 8.dp)
                                .width(4.dp)
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(2.dp))
                                .background(MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
                        ) {
                            // The thumb height is the visible share of the content. With a
                            // viewport of 600 and a maxValue of 300, that is 600 / 900, about 0.67
                            // of the track.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(
                                        scrollState.viewportSize.toFloat() /
                                            (scrollState.viewportSize + scrollState.maxValue)
                                    )
                                    .align(BiasAlignment(0f, scrollProgress * 2f - 1f))
                                    .background(MaterialTheme.colorScheme.outlineVariant)
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(sectionSpacing))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                ) {
                    // Toggles whether the month fields appear in both sections. The stored month
                    // is kept while it is hidden, and it is zeroed only when the date is built.
                    if(canHaveMonth) {
                        Button(onClick = {
                            canHaveMonth =
                                !canHaveMonth
                            },
                                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                            )
                            {
                                Text("Month")
                            }
                        } else OutlinedButton(onClick = {
                            canHaveMonth =
                                !canHaveMonth
                        },
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.error.copy(alpha = 0.5f))
                            )
                        {
                            Text("Month")
                        }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The day switch is independent of the month switch, so a day can be enabled
                    // while the month is off.
                    if(canHaveDay) {
                        Button(onClick = { canHaveDay = !canHaveDay })
                        {
                            Text("Day")
                        }
                    } else OutlinedButton(onClick = { canHaveDay = !canHaveDay })
                    {
                        Text("Day")
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onDismiss)
                    {
                        Text(stringResource(R.string.cancel))
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // A disabled month or day is saved as 0. The switches are also passed on, so
                    // the receiver can tell an absent part from a chosen one.
                    Button(
                        onClick = {
                            onConfirm(
                                FinalDate(
                                    canHaveMonth = canHaveMonth,
                                    canHaveDay = canHaveDay,
                                    dateModifier = dateModifier,
                                    startLongDate = LongDate(
                                        date = SaveAsUtcDate(year, if (canHaveMonth) month else 0, if (canHaveDay) day else 0),
                                        canHaveMonth = canHaveMonth,
                                        canHaveDay = canHaveDay
                                    ),
                                    endLongDate = if (dateModifier == DateModifier.BET) {
                                        // The end date is built only for BET and uses the same
                                        // month and day switches as the start.
                                        LongDate(
                                            date = SaveAsUtcDate(endYear, if (canHaveMonth) endMonth else 0, if (canHaveDay) endDay else 0),
                                            canHaveMonth = canHaveMonth,
                                            canHaveDay = canHaveDay
                                        )
                                    } else {
                                        null
                                    }
                                )
                            )
                        }
                    ) {
                        Text(stringResource(R.string.ok))
                    }
                }
            }
        }
    }
}
