/*
 * Builds Jetpack Compose controls for picking a possibly partial date, where 0 stands for an
 * unknown year, month or day, together with a labelled form text field. Picks live in state
 * remembered on first composition, and the dropdowns and wheels only write into that state, which
 * the next composition reads back. Each wheel-picker callback writes one value, turns off both
 * special options when the value is non-zero and, for a month or year change, lowers the day to
 * the month's length. Confirming reads all of that state once and hands the built dates to the
 * caller's callback, while cancelling only calls the dismiss callback. The text field keeps its
 * own text state, resets it from the caller's value whenever they differ, and can empty a value
 * still equal to the initial one when focus arrives.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

// Other versions of the date dialog and its pieces from the pieces of M3FormComponents.kt. Nothing
// calls them; M3FormComponents.kt holds the version M3DateWithModifier calls. This file stays out of
// the build.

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
import app.calls.s0_2
import app.compose2.b1_2
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import d5.f0_2
import d5.g0_2
import fg.y_2
import he.c_2
import he.e_2
import he.h_2
import kotlinx.coroutines.launch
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
import x1.i1_2
import x1.n1_2
import x1.n_2
import x1.p_2
import x1.t_2
import y4.e0_2
import y4.n0_2
import z2.l1_2
import z2.l_2
import z2.m_2
import z2.p1_2
import z2.q_2
import z2.s_2
import z2.t2
import z2.u2_2
import z2.x0_2
import java.time.LocalDate
import java.time.Year
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

/**
 * Returns the position of YEAR within the order's components, or -1 when the order has no YEAR.
 * M3YearSelector does not use this position; it starts on the period that contains the value.
 */
private fun DateOrder.yearPeriodIndex() = components.indexOfFirst { it == DateComponent.YEAR }

/**
 * Builds the label of a period as "start - end", where the end is 49 years after the start but
 * never past current. Example: start 1950 with current 2024 gives "1950 - 1999", start 2000 gives
 * "2000 - 2024", and start 0 gives "0 - 49". A null period falls back to the last 50 years, so
 * current 2024 gives "1975 - 2024", the same range the fallback year list offers.
 */
private fun yearPeriodIndex(y: YearPeriod?, current: Int) : String {
    return y?.startYear?.let {
        val endYear = minOf(it + 49, current)
        "$it - $endYear"
    } ?: "${current - 49} - $current"
}

/**
 * Read-only year field with a dropdown of years and a button that opens a dialog for choosing
 * which 50-year period the dropdown lists. Picking a period only changes the offered years; the
 * year itself changes only through onSelect from the dropdown, and the caller must pass the picked
 * year back as value for the field to show it.
 */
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
    // expanded drives the year dropdown and showYearPeriodSelector drives the period dialog; both
    // start closed and belong to this call site only.
    var expanded by remember { mutableStateOf(false) }
    var showYearPeriodSelector by remember { mutableStateOf(false) }
    // Index of the last period whose start is at or before the value, or the current year when
    // value is null. With periods starting 0, 1900, 1950 and 2000 and value 1987 this is 2. When
    // no period qualifies, or the list is empty, it is -1, which later selects the fallback year
    // list.
    val indexYearPeriod = yearPeriods.indexOfLast { it.startYear <= (value ?: currentYear) }
    // Seeded once from indexYearPeriod; remember has no key, so a later change of value or
    // yearPeriods does not move the selected period, only a pick in the dialog does.
    var selectedYearPeriod by remember { mutableIntStateOf(indexYearPeriod) }

    // Recomputed when yearPeriods or selectedYearPeriod changes. currentYear is not a key, so a
    // new currentYear alone does not rebuild the list.
    val years = remember(yearPeriods, selectedYearPeriod) {
        val selectedPeriod = yearPeriods.getOrNull(selectedYearPeriod)
        // An index of -1 or past the end gives null here, which selects the fallback range of the
        // last 50 years without a 0 entry.
        if (selectedPeriod == null) {
            // Fallback to the last 50 years if the period is not found
            (currentYear - 49..currentYear).toList()
        } else if (selectedPeriod.startYear == 0) {
            // A period that starts at 0 offers only 0, which the dropdown shows as "?".
            listOf(0)
        } else {
            // A real period offers 0 first, then up to 50 years from its start, cut at
            // currentYear. For start 1900 and current 2024 that is 0 and 1900..1949, 51 entries;
            // for start 2000 it is 0 and 2000..2024, 26 entries.
            listOf(0) + (selectedPeriod.startYear..minOf(selectedPeriod.startYear + 49, currentYear)).toList()
        }
    }

    // The field takes the remaining width through weight(1f), while the period button keeps its
    // own width and a fixed 56dp height.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onValueChange ignores input and readOnly is set, so the text only changes through value;
        // a null value shows an empty field rather than "?".
        OutlinedTextField(
            value = value?.toString() ?: "",
            onValueChange = { },
            label = { Text(stringResource(labelResId)) },
            readOnly = true,
            modifier = Modifier.weight(1f),
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The dropdown opens only from this icon, not from a tap elsewhere in the
                    // field.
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
            // The button names the selected period with the same formatting as the dialog entries,
            // and falls back to the last 50 years when the index has no period.
            Text(yearPeriodIndex(yearPeriods.getOrNull(selectedYearPeriod), currentYear))
        }

        // The menu sits in the Row after the field and button; dismissing it only closes it, with
        // no selection reported.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each year, including 0, calls onSelect with that Int, so an unknown year reaches the
            // caller as 0 and never as null; the menu then closes.
            years.forEach { year ->
                DropdownMenuItem(
                    text = { Text(if (year == 0) "?" else year.toString()) },
                    onClick = { onSelect(year); expanded = false }
                )
            }
        }
    }

    // Shown while showYearPeriodSelector is true; picking a period or pressing OK closes it, and
    // neither touches the current year value.
    if (showYearPeriodSelector) {
        AlertDialog(
            onDismissRequest = { showYearPeriodSelector = false },
            title = { Text(stringResource(R.string.select_year_period)) },
            text = {
                LazyColumn(
                    modifier = Modifier.heightIn(max = 200.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // One item per period; the index stored on click is the same index
                    // yearPeriods.getOrNull reads for the year list and the button label.
                    yearPeriods.forEachIndexed { index, period ->
                        item {
                            // Uses the same label as the button, so the highlighted entry reads
                            // like the button text.
                            val periodText = yearPeriodIndex(period,currentYear)
                            // A click selects the period and closes the dialog at once, so OK is
                            // not needed to apply it.
                            OutlinedButton(
                                onClick = {
                                    selectedYearPeriod = index
                                    showYearPeriodSelector = false
                                },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    containerColor = if (index ==selectedYearPeriod) {
                                        // The selected period is filled with primaryContainer and
                                        // the others stay transparent, so one entry stands out
                                        // when selectedYearPeriod is a valid index and none does
                                        // when it is -1.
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
                    // OK only closes the dialog and applies nothing, since selection already
                    // happened on click.
                    Text(stringResource(R.string.ok))
                }
            }
        )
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
    // Open state of this dropdown's menu; every M3OptionDropdown call site keeps its own, starting
    // closed.
    var expanded by remember { mutableStateOf(false) }

    // The Box holds both the field and the menu, so the menu opens over the field's area.
    Box(modifier = modifier) {
        // The field is read-only and ignores edits, so selectedText alone decides what it shows;
        // the caller must change selectedText after onSelect for the pick to appear.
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

        // Dismissing closes the menu without calling onSelect.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // onSelect receives the option's position, not its text, so callers map the index
            // back: in the date dialog index 0 of the month list becomes month 1 and index 0 of
            // the day list becomes day 1.
            options.forEachIndexed { index, option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = { onSelect(index); expanded = false }
                )
            }
        }
    }
}

/**
 * Dialog for a date with a modifier: a modifier selector, the start date dropdowns, for BET a
 * second set for the end date, and toggles deciding whether month and day belong to the date. All
 * values live in state remembered on the first composition from initialDate; OK builds a FinalDate
 * from the current state and passes it to onConfirm, while Cancel and the dialog's own dismissal
 * call onDismiss. Nothing here hides the dialog; that is left to the caller after either callback.
 */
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
            is LongDate.Between -> initialDate.start
            else -> initialDate?.date
        }
    // Only a Between date carries an end; for any other initial date, or none, the end dropdowns
    // start from today's values. The start dropdowns take the start of a Between, the base of
    // Before, After and Roughly, and the plain date otherwise.
    val endDate = (initialDate as? LongDate.Between)?.end
    // Today's date is read on each recomposition, but the remembered states below only use it on
    // the first one, so their defaults freeze at the moment the dialog first appears.
    val now = LocalDate.now()
    val currentYear = now.year
    val currentDay = now.dayOfMonth
    val currentMonth = now.monthValue
    // The order decides the left-to-right position of the year, month and day dropdowns in both
    // date rows.
    val order = DateOrder.current()
    // English names indexed by month - 1; a pick reports index i and stores month i + 1, so
    // "March" at index 2 stores 3, and month 0 shows an empty field through getOrElse.
    val monthNames =
        listOf(
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
        )
    // contentPadding surrounds the whole card content, sectionSpacing separates the cards and the
    // button rows, and sectionPadding pads and spaces the inside of each date card.
    val contentPadding = 24.dp
    val sectionSpacing = 16.dp
    val sectionPadding = 12.dp

    // Starts from the initial date's modifier, or EXACT when there is no initial date.
    var dateModifier by remember { mutableStateOf(initialDate?.modifier ?: DateModifier.EXACT) }

    // Seeded from the last period starting at or before the start year, or the current year when
    // there is none; -1 when no period qualifies, which makes startYears use the fallback range.
    var startPeriodIndex by remember {
        mutableStateOf(yearPeriods.indexOfLast { it.startYear <= (startDate?.year ?: currentYear) })
    }
    // Year 0 is a valid state meaning an unknown year; it can come from initialDate or from the
    // "?" entry.
    var year by remember { mutableStateOf(startDate?.year ?: currentYear) }
    // Years offered for the selected period; 0 stands for an unknown year
    val startYears by remember {
        // derivedStateOf reruns when startPeriodIndex changes, since that is the state it reads;
        // yearPeriods and currentYear are the ones captured on the first composition.
        derivedStateOf {
            val period = yearPeriods.getOrNull(startPeriodIndex)
            // Without a period the list is the last 50 years, for 2024 that is 1975..2024, with no
            // 0 entry, so an unknown year cannot be picked from it.
            if (period == null) {
                (currentYear - 49..currentYear).toList()
            } else if (period.startYear == 0) {
                // A period starting at 0 offers only the unknown year.
                listOf(0)
            } else {
                // Otherwise 0 first, then up to 50 years from the period start, cut at
                // currentYear, the same rule as M3YearSelector.
                listOf(0) + (period.startYear..minOf(period.startYear + 49, currentYear)).toList()
            }
        }
    }
    // Month 0 means no month; without an initial date it defaults to the current month.
    var month by remember { mutableStateOf(startDate?.month ?: currentMonth) }
    // The start day defaults to 1 without an initial date, while the end day defaults to today's
    // day.
    var day by remember { mutableStateOf(startDate?.day ?: 1) }
    // Days in the start month, read by the day options and by the clamps in the year and month
    // callbacks. Those callbacks write year or month before reading it, so the clamp compares
    // against the limit for the new date.
    val maxStartDays by remember {
        derivedStateOf {
            when {
                // If no month is selected, show all possible days
                month == 0 -> 31
                // If no year is selected, show all possible days for that month
                year == 0 -> 31
                // With both month and year, calculate exact days
                month == 2 -> {
                    // Reached only with month 2 and a non-zero year, since the earlier branches
                    // catch 0. Example: 1900 is not a leap year, so February gets 28; 2000 is, so
                    // it gets 29.
                    val isLeapYear = Year.of(year).isLeap
                    if (isLeapYear) 29 else 28
                }
                // April, June, September and November get 30 days; every other month reaching the
                // last branch gets 31.
                month in listOf(4, 6, 9, 11) -> 30
                else -> 31
            }
        }
    }

    // Seeded like startPeriodIndex, but from the end year of a Between date or the current year.
    var endPeriodIndex by remember {
        mutableStateOf(yearPeriods.indexOfLast { it.startYear <= (endDate?.year ?: currentYear) })
    }
    // Defaults to the current year when the initial date is not a Between.
    var endYear by remember { mutableStateOf(endDate?.year ?: currentYear) }
    // Same rules as startYears, driven by endPeriodIndex instead.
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
    // Month 0 means no month, as for the start date.
    var endMonth by remember { mutableStateOf(endDate?.month ?: currentMonth) }
    var endDay by remember { mutableStateOf(endDate?.day ?: currentDay) }
    // Days in the end month, with the same rules as maxStartDays but reading endMonth and endYear.
    val maxEndDays by remember {
        derivedStateOf {
            when {
                // If no month is selected, show all possible days
                endMonth == 0 -> 31
                // If no year is selected, show all possible days for that month
                endYear == 0 -> 31
                // With both month and year, calculate exact days
                endMonth == 2 -> {
                    // Example: endYear 2023 with endMonth 2 gives 28, endYear 2024 gives 29.
                    val isLeapYear = Year.of(endYear).isLeap
                    if (isLeapYear) 29 else 28
                }
                endMonth in listOf(4, 6, 9, 11) -> 30
                else -> 31
            }
        }
    }

    // Month and day inclusion is one pair of flags shared by both dates, seeded from whether the
    // start date had a non-zero month or day. A dialog opened without an initial date starts with
    // both off, so only the year dropdown is shown.
    var canHaveMonth by remember { mutableStateOf((startDate?.month ?: 0) != 0) }
    // Independent of canHaveMonth: a day can be included while the month is off.
    var canHaveDay by remember { mutableStateOf((startDate?.day ?: 0) != 0) }

    // onDismiss is also the Dialog's onDismissRequest, so back and outside taps end up in the same
    // callback as Cancel.
    Dialog(onDismissRequest = onDismiss) {
        // The card takes 85% of the available height, which gives the scrolling middle a bounded
        // space to fill.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.85f),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.m3_dialog_corner_radius)),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            // Shared by the scrolling column and the hand-drawn scroll indicator, which reads its
            // value, maxValue and viewportSize.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
            ) {
                // The title stays above the scrolling area and never scrolls away.
                Text(
                    stringResource(R.string.date_select_dialog_title),
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.m3_dialog_title_body_spacing)),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // weight(1f) gives the scrolling area whatever is left after the title and the two
                // button rows, which therefore stay visible.
                Box(modifier = Modifier.weight(1f)) {
                    // The 12dp end padding keeps the cards clear of the 4dp indicator drawn at the
                    // end of the enclosing Box.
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
                            // Writes the chosen modifier into dateModifier; choosing BET adds the
                            // end card and the "from" heading on the next composition, and any
                            // other choice removes them while the end values stay in state.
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
                                // The "from" heading appears only for BET, where this card holds
                                // the start of a range.
                                if (dateModifier == DateModifier.BET) {
                                    Text(
                                        stringResource(R.string.start_date_from),
                                        style = MaterialTheme.typography.titleSmall
                                    )
                                }
                                // Choosing a period only changes which years the year dropdown
                                // offers; year keeps its old value until a year is picked, so it
                                // may lie outside the shown period.
                                M3OptionDropdown(
                                    label = stringResource(R.string.select_year_period),
                                    selectedText = yearPeriods.getOrNull(startPeriodIndex)?.let {
                                        // Periods starting at 0 are labelled "?"; an index with no
                                        // period shows an empty field.
                                        if (it.startYear == 0) "?" else it.startYear.toString()
                                    } ?: "",
                                    options = yearPeriods.map { if (it.startYear == 0) "?" else it.startYear.toString() },
                                    onSelect = { startPeriodIndex = it },
                                    modifier = Modifier.fillMaxWidth()
                                )
                                Row(horizontalArrangement = Arrangement.spacedBy(sectionPadding)) {
                                    // Dropdowns follow order.components; any component other than
                                    // YEAR, MONTH and DAY draws nothing, and each drawn dropdown
                                    // shares the row width through weight(1f).
                                    order.components.forEach { component ->
                                        when (component) {
                                            // Picking a year writes it first and then clamps the
                                            // day, so day 29 in February becomes 28 when 1900 is
                                            // picked. maxStartDays is 31 for year 0, so picking
                                            // the unknown year never lowers the day.
                                            DateComponent.YEAR -> M3OptionDropdown(
                                                label = "Year",
                                                selectedText = if (year == 0) "?" else year.toString(),
                                                options = startYears.map { if (it == 0) "?" else it.toString() },
                                                onSelect = {
                                                    year = startYears[it]
                                                    if (day > maxStartDays) day = maxStartDays
                                                },
                                                modifier = Modifier.weight(1f)
                                            )
                                            // Hidden while canHaveMonth is off; month keeps its
                                            // value in state and is only replaced by 0 when OK
                                            // builds the date.
                                            DateComponent.MONTH -> if (canHaveMonth) {
                                                M3OptionDropdown(
                                                    label = "Month",
                                                    selectedText = monthNames.getOrElse(month - 1) { "" },
                                                    options = monthNames,
                                                    onSelect = {
                                                        month = it + 1
                                                        if (day > maxStartDays) day = maxStartDays
                                                    },
                                                    modifier = Modifier.weight(1f)
                                                )
                                            }
                                            // Options run from 1 to maxStartDays, so index 0 is
                                            // day 1 and the list shrinks when the month or year
                                            // changes; selectedText is empty for day 0.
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

                        // The end card exists only for BET and uses a tertiary tint to set it
                        // apart from the start card.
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
                                    // Same period dropdown as the start, writing endPeriodIndex;
                                    // changing it leaves endYear as it is.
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
                                                // Same write-then-clamp order as the start year,
                                                // using endDay and maxEndDays.
                                                DateComponent.YEAR -> M3OptionDropdown(
                                                    label = "Year",
                                                    selectedText = if (endYear == 0) "?" else endYear.toString(),
                                                    options = endYears.map { if (it == 0) "?" else it.toString() },
                                                    onSelect = {
                                                        endYear = endYears[it]
                                                        if (endDay > maxEndDays) endDay = maxEndDays
                                                    },
                                                    modifier = Modifier.weight(1f)
                                                )
                                                // Uses the shared canHaveMonth flag, so both ends of
                                                // a range include the month or neither does.
                                                DateComponent.MONTH -> if (canHaveMonth) {
                                                    M3OptionDropdown(
                                                        label = "Month",
                                                        selectedText = monthNames.getOrElse(endMonth - 1) { "" },
                                                        options = monthNames,
                                                        onSelect = {
                                                            endMonth = it + 1
                                                            if (endDay > maxEndDays) endDay = maxEndDays
                                                        },
                                                        modifier = Modifier.weight(1f)
                                                    )
                                                }
                                                // Uses maxEndDays for the option count and the
                                                // shared canHaveDay flag.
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
                        // Share of the scroll done, from 0 at the top to 1 at the bottom; maxValue
                        // is above 0 inside this branch, so the division is safe from zero.
                        // Example: value 300 and maxValue 600 give 0.5.
                        val scrollProgress = scrollState.value.toFloat() / scrollState.maxValue
                        // The track is a 4dp wide, full-height rounded strip at the end of the
                        // scroll Box, with 8dp margins at top and bottom and a faint outline
                        // colour.
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(top = 8.dp, end = 4.dp, bottom = 8.dp)
                                .width(4.dp)
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(2.dp))
                                .background(MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
                        ) {
                            // The thumb's height is the visible share of the content, viewportSize
                            // / (viewportSize + maxValue); a 400px viewport with maxValue 600
                            // gives 0.4. Its vertical bias is progress * 2 - 1, so progress 0 puts
                            // it at the top (-1), 0.5 in the middle (0) and 1 at the bottom (1).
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

                // Toggles for including month and day; each shows as a filled button when on and
                // an outlined one when off, and a tap flips its flag.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                ) {
                    // The Month toggle uses the error colour in both looks: a filled error button
                    // when on, an outlined one with a half-transparent error border when off.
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
                    // The Day toggle uses the default button colours and does not depend on
                    // canHaveMonth.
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

                // Actions row aligned to the end, Cancel before OK.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel only calls onDismiss; no date is passed on.
                    TextButton(onClick = onDismiss)
                    {
                        Text(stringResource(R.string.cancel))
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // OK calls onConfirm with the current state; month and day are written as 0
                    // when their flag is off, even if their dropdowns hold other values. Example:
                    // year 1890, month 5, day 12 with month on and day off gives
                    // SaveAsUtcDate(1890, 5, 0).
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
                                        // The end date is built only for BET, with the same flags
                                        // and the same zeroing of month and day as the start.
                                        LongDate(
                                            date = SaveAsUtcDate(endYear, if (canHaveMonth) endMonth else 0, if (canHaveDay) endDay else 0),
                                            canHaveMonth = canHaveMonth,
                                            canHaveDay = canHaveDay
                                        )
                                    } else {
                                        // Any other modifier sends no end date, even if end values
                                        // were picked before switching away from BET.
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
    // changed is masked with 0x11 and the content is built unless those bits read exactly 16; bit
    // 1 of changed travels along as forceFlag. When composerImpl.T returns false, the else branch
    // calls W and nothing is built.
    val parametersChanged = (changed and 0x11) != 16
    val forceFlag = changed and 1
    val composerImpl = composer as q_2
    if (composerImpl.T(forceFlag, parametersChanged)) {
        // The column's spacing comes from the m3_spacing_small dimension.
        val spacing = fg.g_2.p(composerImpl, R.dimen.m3_spacing_small)
        val base = o_2.a
        val columnModifier = x1.b_2.u(base, spacing)
        // Policy, locals, key hash and materialised modifier are all gathered before
        // composerImpl.g0(), then handed to the setter calls below in that fixed order; the row
        // repeats the same sequence with its own values.
        val columnPolicy = x1.s_2.a(x1.h_2.c, n3.c_2.j0, composerImpl, 0)
        val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val columnLocals = composerImpl.m()
        val materializedColumn = n3.a_2.c(columnModifier, composerImpl)
        val nodeFactory = n4.g_2.b
        // composerImpl.S chooses between composerImpl.l(nodeFactory) and composerImpl.q0(); both
        // paths then run the same setter sequence.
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
        // The "to" label is the first child of the column, above the wheel row.
        val label = y_2.Q(composerImpl, R.string.date_label_to)
        val labelStyle = (composerImpl.k(yb.a) as xb_2).m
        val labelColor = (composerImpl.k(d1_2.a) as c1_2).j
        gb_2.b(label, x1.b_2.y(base, 0.0f, 0.0f, 0.0f, 8.0f, 7), labelColor, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, labelStyle, composerImpl, 48, 0, 131064)
        // The wheel row fills the width and is 5 * itemHeight tall, as tall as five items of the
        // size each wheel receives.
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
        // Here the key hash and its apply step go through p2.n_2.k, where the column used two
        // separate s_2 calls.
        p2.n_2.k(rowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        s_2.F(setModifier, materializedRow, composerImpl)
        // The order's ordinal picks one of three layouts; an ordinal beyond 2 reaches the else
        // branch, which throws what s0_2.i returns.
        val orderIndex = order.ordinal
        val emptyMarker = l_2.a
        val rowScope = x1.l1_2.a
        when (orderIndex) {
            // Ordinal 0: day, month, period, year, with weights 0.7, 1.2, 1.1 and 0.9, so the
            // month wheel is widest and the day wheel narrowest.
            0 -> {
                composerImpl.c0(1184710870)
                // The day and its limit are read right before the day wheel, so the wheel gets
                // this composition's values.
                val day = `M3DateWithModifierDialog$lambda$38`(dayState)
                val maxDay = `M3DateWithModifierDialog$lambda$41`(daysInMonth)
                var onDayChange: Any? = composerImpl.Q()
                // The day callback captures the state holders, not their values, so reusing it on
                // later compositions still writes to the current day.
                if (onDayChange === emptyMarker) {
                    onDayChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$0$0`(dayState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onDayChange)
                }
                DayWheelPicker_hGBTI10(day, maxDay, onDayChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.7f), composerImpl, 3456, 0)
                val month = `M3DateWithModifierDialog$lambda$35`(monthState)
                val daysChanged = composerImpl.g(daysInMonth)
                var onMonthChange: Any? = composerImpl.Q()
                // The month callback is rebuilt whenever daysChanged is true, because it captures
                // daysInMonth to clamp the day. The day, period and year callbacks are built once,
                // while the stored value is still emptyMarker, and then reused; the year callback
                // reads daysInMonth through its state when it runs.
                if (daysChanged || onMonthChange === emptyMarker) {
                    onMonthChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$1$0`(monthState, secondSpecialOption, firstSpecialOption, dayState, daysInMonth, value)
                    }
                    composerImpl.n0(onMonthChange)
                }
                MonthWheelPicker_hGBTI10(month, monthNames, onMonthChange as (Int) -> Unit, itemHeight, rowScope.a(base, 1.2f), composerImpl, 3072, 0)
                val period = `M3DateWithModifierDialog$lambda$26`(periodState)
                var onPeriodChange: Any? = composerImpl.Q()
                if (onPeriodChange === emptyMarker) {
                    onPeriodChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$2$0`(periodState, secondSpecialOption, firstSpecialOption, value)
                    }
                    composerImpl.n0(onPeriodChange)
                }
                PeriodWheelPicker_hGBTI10(period, periods, onPeriodChange as (Int) -> Unit, itemHeight, rowScope.a(base, 1.1f), composerImpl, 3456, 0)
                val year = `M3DateWithModifierDialog$lambda$29`(yearState)
                val years = `M3DateWithModifierDialog$lambda$32`(yearOptions)
                var onYearChange: Any? = composerImpl.Q()
                if (onYearChange === emptyMarker) {
                    onYearChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$3$0`(yearState, secondSpecialOption, firstSpecialOption, dayState, daysInMonth, value)
                    }
                    composerImpl.n0(onYearChange)
                }
                YearWheelPicker_hGBTI10(year, years, onYearChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.9f), composerImpl, 3456, 0)
                composerImpl.q(false)
            }
            // Ordinal 1: month, day, period, year, with the same weight per wheel; only the order
            // changes, and each position has its own callback.
            1 -> {
                composerImpl.c0(1185903254)
                val month = `M3DateWithModifierDialog$lambda$35`(monthState)
                val daysChanged = composerImpl.g(daysInMonth)
                var onMonthChange: Any? = composerImpl.Q()
                // As in the first layout, the month callback is rebuilt whenever daysChanged is
                // true.
                if (daysChanged || onMonthChange === emptyMarker) {
                    onMonthChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$4$0`(monthState, secondSpecialOption, firstSpecialOption, dayState, daysInMonth, value)
                    }
                    composerImpl.n0(onMonthChange)
                }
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
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$7$0`(yearState, secondSpecialOption, firstSpecialOption, dayState, daysInMonth, value)
                    }
                    composerImpl.n0(onYearChange)
                }
                YearWheelPicker_hGBTI10(year, years, onYearChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.9f), composerImpl, 3456, 0)
                composerImpl.q(false)
            }
            // Ordinal 2: period and year first, then month and day.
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
                PeriodWheelPicker_hGBTI10(period, periods, onPeriodChange as (Int) -> Unit, itemHeight, rowScope.a(base, 1.1f), composerImpl, 3456, 0)
                val year = `M3DateWithModifierDialog$lambda$29`(yearState)
                val years = `M3DateWithModifierDialog$lambda$32`(yearOptions)
                var onYearChange: Any? = composerImpl.Q()
                if (onYearChange === emptyMarker) {
                    onYearChange = { value: Int ->
                        `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$9$0`(yearState, secondSpecialOption, firstSpecialOption, dayState, daysInMonth, value)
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
                DayWheelPicker_hGBTI10(day, maxDay, onDayChange as (Int) -> Unit, itemHeight, rowScope.a(base, 0.7f), composerImpl, 3456, 0)
                composerImpl.q(false)
            }
            else -> throw s0_2.i(composerImpl, 453858101, false)
        }
        composerImpl.q(true)
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
}

/**
 * Day callback of the first layout: stores the value, and a non-zero day turns off both special
 * options so a concrete date replaces them. Picking 0 leaves the options as they are.
 */
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$0$0`(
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

// A month change clamps the selected day to the days available in that month.
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$1$0`(
    monthState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    dayState: x0_2<Int>,
    daysInMonth: t2<Int>,
    value: Int,
): Unit {
    // The month is written before the clamp below reads daysInMonth.
    `M3DateWithModifierDialog$lambda$36`(monthState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
    // A day of 0 is skipped, so an unset day stays unset; only a day above the month's length is
    // lowered. Example: day 31 with daysInMonth at 30 after a switch to April ends as day 30.
    if (`M3DateWithModifierDialog$lambda$38`(dayState) != 0 &&
        `M3DateWithModifierDialog$lambda$38`(dayState) > `M3DateWithModifierDialog$lambda$41`(daysInMonth)
    ) {
        `M3DateWithModifierDialog$lambda$39`(dayState, `M3DateWithModifierDialog$lambda$41`(daysInMonth))
    }
}

/**
 * Month callback of the third layout, with the same store, option-clearing and clamping steps as
 * the first layout's.
 */
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$10$0`(
    monthState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    dayState: x0_2<Int>,
    daysInMonth: t2<Int>,
    value: Int,
): Unit {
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

/**
 * Day callback of the third layout; a non-zero day clears both special options.
 */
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

/**
 * Period callback of the first layout: stores the period and clears both special options when it
 * is non-zero, without touching year or day.
 */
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

/**
 * Year callback of the first layout: stores the year, clears the special options for a non-zero
 * year, then clamps the day.
 */
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$3$0`(
    yearState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    dayState: x0_2<Int>,
    daysInMonth: t2<Int>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$30`(yearState, value)
    // Year 0 is the unknown year; it is stored but leaves the special options as they are.
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
    // A year change clamps the day like a month change does, so February 29 becomes 28 in a
    // year that is not a leap year.
    if (`M3DateWithModifierDialog$lambda$38`(dayState) != 0 &&
        `M3DateWithModifierDialog$lambda$38`(dayState) > `M3DateWithModifierDialog$lambda$41`(daysInMonth)
    ) {
        `M3DateWithModifierDialog$lambda$39`(dayState, `M3DateWithModifierDialog$lambda$41`(daysInMonth))
    }
}

/**
 * Month callback of the second layout, with the same store, option-clearing and clamping steps.
 */
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$4$0`(
    monthState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    dayState: x0_2<Int>,
    daysInMonth: t2<Int>,
    value: Int,
): Unit {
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

/**
 * Day callback of the second layout; a non-zero day clears both special options.
 */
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

/**
 * Period callback of the second layout, identical in its steps to the first layout's.
 */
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

/**
 * Year callback of the second layout: store, clear options on a non-zero year, clamp the day.
 */
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$7$0`(
    yearState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    dayState: x0_2<Int>,
    daysInMonth: t2<Int>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$30`(yearState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
    // A year change clamps the day like a month change does, so February 29 becomes 28 in a
    // year that is not a leap year.
    if (`M3DateWithModifierDialog$lambda$38`(dayState) != 0 &&
        `M3DateWithModifierDialog$lambda$38`(dayState) > `M3DateWithModifierDialog$lambda$41`(daysInMonth)
    ) {
        `M3DateWithModifierDialog$lambda$39`(dayState, `M3DateWithModifierDialog$lambda$41`(daysInMonth))
    }
}

/**
 * Period callback of the third layout, identical in its steps to the first layout's.
 */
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

/**
 * Year callback of the third layout: store, clear options on a non-zero year, clamp the day.
 */
private fun `M3DateWithModifierDialog$lambda$49$0$0$0$0$2$0$0$9$0`(
    yearState: x0_2<Int>,
    secondSpecialOption: x0_2<Boolean>,
    firstSpecialOption: x0_2<Boolean>,
    dayState: x0_2<Int>,
    daysInMonth: t2<Int>,
    value: Int,
): Unit {
    `M3DateWithModifierDialog$lambda$30`(yearState, value)
    if (value != 0) {
        `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
        `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, false)
    }
    // A year change clamps the day like a month change does, so February 29 becomes 28 in a
    // year that is not a leap year.
    if (`M3DateWithModifierDialog$lambda$38`(dayState) != 0 &&
        `M3DateWithModifierDialog$lambda$38`(dayState) > `M3DateWithModifierDialog$lambda$41`(daysInMonth)
    ) {
        `M3DateWithModifierDialog$lambda$39`(dayState, `M3DateWithModifierDialog$lambda$41`(daysInMonth))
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
    // The boxScope bits are added from composerImpl.g(boxScope) only when the lowest two bits of
    // changedFlags are clear, so a caller that already supplied them keeps its own.
    var changed = changedFlags
    if ((changed and 6) == 0) {
        changed = changed or if ((composer as q_2).g(boxScope)) 4 else 2
    }
    // Same gate as the wheel-row content, here with mask 0x13 compared against 18.
    val parametersChanged = (changed and 0x13) != 18
    val forceFlag = changed and 1
    val composerImpl = composer as q_2
    if (composerImpl.T(forceFlag, parametersChanged)) {
        val density = composerImpl.k(o4.n1_2.h) as k5.c_2
        val constraintsScope = boxScope as x1.r_2
        val viewportPx = density.w(constraintsScope.a())
        // ratio is the visible share: viewportPx over viewportPx plus the value read through
        // scrollState.e.g(). Example: viewportPx 400 and a value of 600 give 0.4.
        val ratio = viewportPx / (scrollState.e.g() + viewportPx)
        val maxSize = constraintsScope.a()
        // The ratio passes through y_2.t with the bounds 0.1 and 0.95 before being scaled by
        // maxSize.
        val thumbSize = y_2.t(ratio, 0.1f, 0.95f) * maxSize
        // freeSpace is what the box height leaves beside the thumb, and freeSpace * progress is
        // passed on with the thumb size. Example: box 500, thumb 200 and progress 0.5 give 150.
        val freeSpace = constraintsScope.a() - thumbSize
        val alignment = n3.c_2.X
        n_2.a(r1.m_2.g(r3.f_2.b(x1.b_2.r(n1_2.h(n1_2.f(p_2.b.e(o_2.a, alignment), 1.0f), thumbSize), freeSpace * progress), e2.e_2.a(2)),
            u3.r_2.c(0.6f, (composerImpl.k(d1_2.a) as c1_2).a), u3.z_2.b), composerImpl, 0)
    } else {
        composerImpl.W()
    }
}

/**
 * Turns off the first special option without touching any date value.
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
    // All four extra Int states and the period, year, month and day are set to 0 and the modifier
    // to NONE, so nothing of an earlier date survives. The first option is then turned on and the
    // second off, so at most one option is on after this call.
    `M3DateWithModifierDialog$lambda$9`(firstIntState, 0)
    `M3DateWithModifierDialog$lambda$12`(secondIntState, 0)
    `M3DateWithModifierDialog$lambda$18`(thirdIntState, 0)
    `M3DateWithModifierDialog$lambda$21`(fourthIntState, 0)
    `M3DateWithModifierDialog$lambda$5`(modifierState, DateModifier.NONE)
    `M3DateWithModifierDialog$lambda$27`(periodState, 0)
    `M3DateWithModifierDialog$lambda$30`(yearState, 0)
    `M3DateWithModifierDialog$lambda$36`(monthState, 0)
    `M3DateWithModifierDialog$lambda$39`(dayState, 0)
    `M3DateWithModifierDialog$lambda$45`(firstSpecialOption, true)
    `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, false)
}

/**
 * Turns off the second special option only.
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
    // Same reset as for the first option, but afterwards the second option is on and the first
    // off.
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
    `M3DateWithModifierDialog$lambda$48`(secondSpecialOption, true)
}

/**
 * Card content with a label above a 160dp tall grid of filter chips, one per DateModifier entry;
 * being a lazy grid, it scrolls when the chips need more room.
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

/**
 * Each chip shows the enum name and is selected when it equals the state value; a click writes its
 * entry into the state, so exactly one chip is selected at any time.
 */
private fun LazyGridScope.dateModifierGridContent(
    modifier: MutableState<DateModifier>
) {
    items(DateModifier.entries) { item ->
        FilterChip(
            selected = modifier.value == item,
            onClick = { modifier.value = item },
            label = { Text(item.name) }
        )
    }
}

/**
 * Start-date wheel row: for BET a "from" label comes first, then a row whose wheels follow the
 * date order. The Dp parameter named modifier sets the row height to five times its value and is
 * passed to every wheel, while the Modifier arguments carry each wheel's weight.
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
        if (applyingState.value == DateModifier.BET) {
            Text(
                text = stringResource(R.string.date_label_from),
                modifier = Modifier.padding(bottom = 8.dp),
                style = MaterialTheme.typography.labelLarge
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(5 * modifier),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The wheels are laid out in the order given by the date order.
            when (order.ordinal) {
                // Ordinal 0 puts the day first and the year last; in all three orders the month
                // takes 1.2, the period 1.1, the year 0.9 and the day 0.7 of the weight.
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
                        { dateModifierYearReset(yearState, firstFlagState, secondFlagState, dayState, daysInMonth, it) },
                        modifier,
                        Modifier.weight(0.9f)
                    )
                }

                // Ordinal 1 swaps day and month compared with ordinal 0 and keeps period and year
                // at the end.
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
                        { dateModifierYearReset2(yearState, firstFlagState, secondFlagState, dayState, daysInMonth, it) },
                        modifier,
                        Modifier.weight(0.9f)
                    )
                }

                // Ordinal 2 starts with period and year, then month and day.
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
                        { dateModifierYearReset3(yearState, firstFlagState, secondFlagState, dayState, daysInMonth, it) },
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
    // The value is stored even when it is 0; only a non-zero value clears both flags, so picking
    // the empty entry keeps them.
    modifier.value = discordAudioResumingState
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
    // A stored day of 0 is left alone; a day larger than the value in the State<Int> argument is
    // lowered to it. Example: day 31 with 30 in that State becomes 30.
    if (discordAudioResumingState.value != 0
        && discordAudioResumingState.value > discordConnection.value
    ) {
        discordAudioResumingState.value = discordConnection.value
    }
}

/**
 * Same steps as dateModifierMonthReset; used by the third layout.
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
 * Same steps as dateModifierDayReset; used by the third layout.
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
    // A period of 0 is stored but keeps both flags as they are.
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
    dayState: MutableState<Int>,
    daysInMonth: State<Int>,
    pageMenuProvider: Int
) {
    // The year is written before the day is compared with daysInMonth.
    modifier.value = pageMenuProvider
    if (pageMenuProvider != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
    // A year change clamps the day like a month change does.
    if (dayState.value != 0 && dayState.value > daysInMonth.value) {
        dayState.value = daysInMonth.value
    }
}

/**
 * Same steps as dateModifierMonthReset; used by the second layout.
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
 * Same steps as dateModifierDayReset; used by the second layout.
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
 * Same steps as dateModifierPeriodReset; used by the second layout.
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
 * Same steps as dateModifierYearReset; used by the second layout.
 */
private fun dateModifierYearReset2(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    dayState: MutableState<Int>,
    daysInMonth: State<Int>,
    pageMenuProvider: Int
) {
    modifier.value = pageMenuProvider
    if (pageMenuProvider != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
    // A year change clamps the day like a month change does.
    if (dayState.value != 0 && dayState.value > daysInMonth.value) {
        dayState.value = daysInMonth.value
    }
}

/**
 * Same steps as dateModifierPeriodReset; used by the third layout.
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
 * Same steps as dateModifierYearReset; used by the third layout.
 */
private fun dateModifierYearReset3(
    modifier: MutableState<Int>,
    applyingState: MutableState<Boolean>,
    lifecycle: MutableState<Boolean>,
    dayState: MutableState<Int>,
    daysInMonth: State<Int>,
    pageMenuProvider: Int
) {
    modifier.value = pageMenuProvider
    if (pageMenuProvider != 0) {
        applyingState.value = false
        lifecycle.value = false
    }
    // A year change clamps the day like a month change does.
    if (dayState.value != 0 && dayState.value > daysInMonth.value) {
        dayState.value = daysInMonth.value
    }
}

// Builds the chosen date(s) and precision from the dialog state and hands them to the confirm callback.
private fun `M3DateWithModifierDialog$lambda$49$0$0$2$0$0`(
    onConfirm: h_2,
    noDateState: x0_2<Boolean>,
    unknownDateState: x0_2<Boolean>,
    yearState: x0_2<Int>,
    monthState: x0_2<Int>,
    dayState: x0_2<Int>,
    modifierState: x0_2<DateModifier>,
    secondYearState: x0_2<Int>,
    secondMonthState: x0_2<Int>,
    secondDayState: x0_2<Int>
) {
    // The first special option is read as noDate; with it or the second option on, or with year 0,
    // no LocalDate is built.
    val noDate = `M3DateWithModifierDialog$lambda$44`(noDateState)
    val date: LocalDate? = if (!noDate && !`M3DateWithModifierDialog$lambda$47`(unknownDateState)
        && `M3DateWithModifierDialog$lambda$11`(yearState) != 0
    ) {
        // Month and day 0 are passed as 1 so LocalDate.of gets a real date, while the precision
        // below records which parts were set. LocalDate.of throws DateTimeException for a day the
        // month lacks, so the day must already lie within the month. Example: 1890, 5, 0 becomes
        // 1890-05-01.
        LocalDate.of(
            `M3DateWithModifierDialog$lambda$11`(yearState),
            if (`M3DateWithModifierDialog$lambda$17`(monthState) == 0) 1 else `M3DateWithModifierDialog$lambda$17`(monthState),
            if (`M3DateWithModifierDialog$lambda$20`(dayState) == 0) 1 else `M3DateWithModifierDialog$lambda$20`(dayState)
        )
    } else {
        null
    }
    // The first matching rule wins: noDate gives DAY, the second option UNKNOWN, year 0 DAY, month
    // 0 YEAR, day 0 MONTH, otherwise DAY. Example: 1890, 5, 0 gives MONTH, and 1890 with month 0
    // gives YEAR whatever the day holds.
    val precision: DatePrecision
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
    // The second date exists only for BET with neither special option on; its month and day 0 also
    // become 1.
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
    // onConfirm.d receives the first date, the precision, the modifier, the second date, and the
    // same precision again for the second date.
    onConfirm.d(date, precision, `M3DateWithModifierDialog$lambda$4`(modifierState), secondDate, precision)
}

/**
 * Writes the chosen modifier into the given state.
 */
internal fun `M3DateWithModifierDialog$lambda$5`(state: x0_2<DateModifier>, modifier: DateModifier) {
    state.value = modifier
}

/**
 * Calls M3DateWithModifierDialog again with the captured arguments, passing changed with its
 * lowest bit set through s_2.I.
 */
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
    M3DateWithModifierDialog(
        date, precision, modifier, secondDate, secondPrecision, thirdDate, onConfirm, onDismiss, composer,
        s_2.I(changed or 1)
    )
}

/**
 * Reads the state through Number.toInt(), so the held number is returned as an Int.
 */
private fun `M3DateWithModifierDialog$lambda$8`(state: x0_2<Int>): Int {
    return (state.value as Number).toInt()
}

/**
 * Writes newValue into the state.
 */
private fun `M3DateWithModifierDialog$lambda$9`(state: x0_2<Int>, newValue: Int) {
    state.value = newValue
}

/**
 * Labelled text field for forms: a label above an outlined field, then either the error text or
 * the helper text. Each optional argument has a bit in defaults, and a set bit replaces the passed
 * value with the default chosen further down. The field keeps its own text state, follows value
 * whenever the caller changes it, and can clear a still-initial value on first focus. After
 * composing it registers a restart lambda that calls it again with the resolved arguments.
 */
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
    // dirty and dirty1 start from changed and changed1 and gain bits for each argument whose slot
    // in changed is empty; which bit is added depends on the composerImpl check made for that
    // argument.
    var dirty = changed
    var dirty1 = changed1
    var currentIsError = isError
    var currentEnabled = enabled
    var currentReadOnly = readOnly
    var currentSingleLine = singleLine
    var currentMaxLines = maxLines
    var currentClearOnFocus = clearOnFocus
    val composerImpl = composer as q_2
    composerImpl.e0(1284713532)
    if ((changed and 6) == 0) {
        // label, value and onValueChange have no default bit, so they are checked whenever their
        // slot is empty.
        dirty = (if (composerImpl.g(label)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(onValueChange)) 256 else 128)
    }
    // Bit 8 of defaults marks modifier as defaulted; its slot then gets 0xc00 without a check, and
    // the default branch later swaps in plainModifier.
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
    // Bit 0x10 marks placeholder, whose default is null.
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
    // Bit 0x20 marks isError, which then defaults to false.
    val defaultIsError = defaults and 0x20
    if (defaultIsError != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.h(isError)) 131072 else 65536)
    }
    // Bit 0x40 marks errorText, default null.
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
    // Bit 0x80 marks helperText, default null.
    val defaultHelperText = defaults and 0x80
    if (defaultHelperText != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.g(helperText)) 8388608 else 4194304)
    }
    // Bit 0x100 marks keyboardOptions, default b1_2.e.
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
    // Bit 0x200 marks visualTransformation, default f0_2.X.
    val defaultVisualTransformation = defaults and 0x200
    if (defaultVisualTransformation != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.g(visualTransformation)) 536870912 else 268435456)
    }
    // From here the bits go into dirty1, rebuilt from changed1: bit 0x400 marks trailingIcon,
    // default null.
    val defaultTrailingIcon = defaults and 0x400
    if (defaultTrailingIcon != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composerImpl.i(trailingIcon)) 4 else 2)
    }
    // Bit 0x800 marks leadingIcon, default null.
    val defaultLeadingIcon = defaults and 0x800
    if (defaultLeadingIcon != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(leadingIcon)) 32 else 16)
    }
    // Bit 0x1000 marks enabled, default true.
    val defaultEnabled = defaults and 0x1000
    if (defaultEnabled != 0) {
        dirty1 = dirty1 or 0x180
    } else {
        dirty1 = if ((changed1 and 0x180) == 0) dirty1 or (if (composerImpl.h(enabled)) 256 else 128) else dirty1
    }
    // Bit 0x2000 marks readOnly, default false.
    if ((defaults and 0x2000) != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.h(readOnly)) 2048 else 1024)
    }
    // Bit 0x4000 marks singleLine, default true.
    val defaultSingleLine = defaults and 0x4000
    if (defaultSingleLine != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.h(singleLine)) 16384 else 8192)
    }
    // Bit 0x8000 marks contentType, default null.
    val defaultContentType = defaults and 0x8000
    if (defaultContentType != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(contentType)) 131072 else 65536)
    }
    // maxLines, marked by bit 0x10000, is only checked when not defaulted; a defaulted maxLines
    // takes 524288 here, and its bits are later cleared with 0x380000.inv().
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x10000) == 0 && composerImpl.e(maxLines)) 1048576 else 524288)
    }
    // Bit 0x20000 marks clearOnFocus, default false.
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
    if (composerImpl.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x492493) != 4793490)) {
        // Defaults are resolved only inside this branch; the skipped branch keeps the incoming
        // values.
        composerImpl.Y()
        val plainModifier: r_2 = o_2.a
        var placeholderContent: h3.g_2? = null
        // With bit 1 of changed set and composerImpl.C() false, the passed values are kept without
        // applying defaults; only the maxLines bits are cleared when maxLines is defaulted.
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.W()
            dirty1 = if ((defaults and 0x10000) != 0) dirty1 and 0x380000.inv() else dirty1
            currentHelperText = helperText
            currentVisualTransformation = visualTransformation
            currentTrailingIcon = trailingIcon
            currentContentType = contentType
            currentLeadingIcon = leadingIcon
        } else {
            // Otherwise each defaulted argument is replaced in turn: modifier by plainModifier,
            // placeholder and errorText by null, isError by false, and so on through clearOnFocus.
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
            // singleLine is resolved just above, so a defaulted maxLines follows its final value:
            // 1 for a single-line field, Int.MAX_VALUE otherwise. Example: singleLine passed as
            // false with only bit 0x10000 set gives Int.MAX_VALUE.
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
        // Corner radius from m3_form_field_corner_radius, used for the field's shape.
        val cornerRadius = fg.g_2.p(composerImpl, R.dimen.m3_form_field_corner_radius)
        // Only a single-line field gets a fixed height from m3_form_field_height; for a multi-line
        // field it stays null and m3_form_field_multiline_min_height is applied further down
        // instead.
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
        // bottomSpacing, labelBottomSpacing and errorTopSpacing are read once and reused by the
        // column, the label and the supporting text.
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
        // The label is the first child of the column, drawn above the field.
        gb_2.b(
            label, x1.b_2.y(plainModifier, 0.0f, 0.0f, 0.0f, labelBottomSpacing, 7), labelColor, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, dirty and 0xe, 0, 131064
        )
        // Text state for the field, created once from value while nothing is stored yet, so the
        // first composition holds value as its text.
        var textFieldValueSlot = composerImpl.Q()
        val empty: z2.e_2 = l_2.a
        if (textFieldValueSlot === empty) {
            val length = value.length
            textFieldValueSlot = s_2.z(d5.x_2(4, value, e0_2.b(length, length)))
            composerImpl.n0(textFieldValueSlot)
        }
        val textFieldValueState = textFieldValueSlot as x0_2
        // Whenever the caller's value differs from the held text, read as a.Y, the held text is
        // replaced with value, so the caller stays the source of truth: a parent that keeps its
        // old value after an edit puts that value back on the next composition.
        if ((textFieldValueState.value as d5.x_2).a.Y != value) {
            val current = textFieldValueState.value as d5.x_2
            val length = value.length
            textFieldValueState.value = d5.x_2.a(current, value, e0_2.b(length, length), 4)
        }
        // initialValue is the value of the first composition and never changes afterwards; the
        // focus callback compares the held text against it.
        var initialValueSlot = composerImpl.Q()
        if (initialValueSlot === empty) {
            composerImpl.n0(value)
            initialValueSlot = value
        }
        val initialValue = initialValueSlot as String
        // wasFocusedState starts false and is updated by the focus callback each time it runs.
        var wasFocusedSlot = composerImpl.Q()
        if (wasFocusedSlot === empty) {
            wasFocusedSlot = s_2.z(false)
            composerImpl.n0(wasFocusedSlot)
        }
        val wasFocusedState = wasFocusedSlot as x0_2
        val currentTextFieldValue = textFieldValueState.value as d5.x_2
        // The placeholder is shown only for an enabled field with a non-null placeholder, so a
        // disabled field never shows one.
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
            // The placeholder content draws shownPlaceholder through M3FormField$lambda$0$4$0.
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
        // A contentType adds a semantics block, rebuilt when contentTypeChanged is true or nothing
        // is stored yet; without a contentType, plainModifier is used and no semantics are added.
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
        // The focus block is rebuilt when the clearOnFocus field holds 8388608, the readOnly field
        // 2048 or the onValueChange field 256. These are the values set when the composer check
        // returned true. A read-only field never clears itself.
        val focusBlockChanged = ((dirty1 and 0x1c00000) == 8388608) or ((dirty1 and 0x1c00) == 2048) or (onValueChangeBits == 256)
        // The focus block captures clearOnFocus && !readOnly as it is when the block is built,
        // together with the state holders and initialValue.
        var focusBlock = composerImpl.Q()
        if (focusBlockChanged || focusBlock === empty) {
            focusBlock = c_2 { state ->
                `M3FormField$lambda$0$6$0`(
                    currentClearOnFocus && !currentReadOnly, wasFocusedState, initialValue, textFieldValueState, onValueChange,
                    state as s3.z_2
                )
            }
            composerImpl.n0(focusBlock)
        }
        val focusModifier = s3.d_2.s(combinedModifier, focusBlock as c_2)
        val fieldModifier: r_2
        // The single-line height or the multi-line min height is applied last, on top of the focus
        // modifier.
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
        // The field's text style is field j of the typography; the placeholder lambda reads the
        // same field, so placeholder and input share a style.
        val textStyle: n0_2 = (composerImpl.k(typography) as xb_2).j
        // The value-change block is rebuilt only when the onValueChange bits equal 256, or while
        // nothing is stored yet.
        val valueChangeBlockChanged = onValueChangeBits == 256
        var valueChangeBlock = composerImpl.Q()
        if (valueChangeBlockChanged || valueChangeBlock === empty) {
            valueChangeBlock = c_2 { newValue ->
                `M3FormField$lambda$0$8$0`(textFieldValueState, onValueChange, newValue as d5.x_2)
            }
            composerImpl.n0(valueChangeBlock)
        }
        // The field gets the held text state rather than value directly; the sync above keeps
        // their text equal.
        x6_2.a(
            currentTextFieldValue, valueChangeBlock as c_2, fieldModifier, currentEnabled, currentReadOnly, textStyle, null,
            placeholderContent, currentLeadingIcon, currentTrailingIcon, null, currentIsError,
            currentVisualTransformation, currentKeyboardOptions, null, currentSingleLine, currentMaxLines, 0, shape,
            colors, composerImpl,
            ((dirty1 shl 3) and 0x1c00) or ((dirty1 shl 3) and 0xe000) or ((dirty1 shl 21) and 0xe000000) or ((dirty1 shl 27) and 0x70000000),
            ((dirty shr 6) and 0x1c00) or ((dirty shr 15) and 0xe000) or ((dirty shr 9) and 0x70000)
                or ((dirty1 shl 9) and 0x1c00000) or ((dirty1 shl 6) and 0xe000000),
            1645648
        )
        // Error text wins: it is shown only when isError is true and errorText is non-null.
        // Example: isError true with errorText null and helperText "Optional" shows "Optional" in
        // the helper colour.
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
            // With neither text nothing is added under the field.
            composerImpl.c0(472599792)
            composerImpl.q(false)
        }
        composerImpl.q(true)
    } else {
        // Skipped branch: the incoming values are kept as they are for the restart lambda below.
        composerImpl.W()
        currentVisualTransformation = visualTransformation
        currentLeadingIcon = leadingIcon
        currentContentType = contentType
        currentHelperText = helperText
        currentTrailingIcon = trailingIcon
    }
    // When composerImpl.u() returns a scope, its d is set to a lambda that calls M3FormField again
    // through M3FormField$lambda$1, with the resolved values and the original changed, changed1
    // and defaults.
    val scope: p1_2? = composerImpl.u()
    if (scope != null) {
        // The var locals are copied into vals so the lambda captures them as they stand at this
        // point.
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

/**
 * Placeholder content: draws the text with the typography's j style, the same as the field's
 * input; changed and 3 compared with 2 decides between drawing and composerImpl.W().
 */
private fun `M3FormField$lambda$0$4$0`(text: String, composer: m_2?, changed: Int) {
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

/**
 * Passes contentType and the semantics scope on to v4.x_2.d.
 */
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
    // All five conditions must hold: clearing enabled and not read-only, (state as s3.a0_2).b()
    // true, wasFocusedState false, a non-empty initialValue, and held text still equal to it.
    // Example: initialValue "Unknown" with untouched text is emptied and onValueChange("") runs;
    // after the user typed "Unknownx" nothing is cleared.
    if (clearOnFocus && (state as s3.a0_2).b() && !(wasFocusedState.value as Boolean) && initialValue.length > 0
        && (textFieldValueState.value as d5.x_2).a.Y == initialValue
    ) {
        // The held text is emptied first and the caller told afterwards, so when the caller stores
        // "" the sync in M3FormField finds both equal.
        textFieldValueState.value = d5.x_2(4, "", e0_2.b(0, 0))
        onValueChange.invoke("")
    }
    // Stored on every call, so a clear needs b() to go from false to true; after losing focus, a
    // new focus clears again only while the text still equals initialValue.
    wasFocusedState.value = (state as s3.a0_2).b()
}

/**
 * Stores the whole new value first, then reports only its text, read as a.Y, to the caller.
 */
private fun `M3FormField$lambda$0$8$0`(textFieldValueState: x0_2, onValueChange: c_2, newValue: d5.x_2) {
    textFieldValueState.value = newValue
    onValueChange.invoke(newValue.a.Y)
}

/**
 * Calls M3FormField again with the captured arguments; changed gets its lowest bit set before
 * passing through s_2.I, changed1 passes through s_2.I as it is, and defaults is passed unchanged.
 */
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
    M3FormField(
        label, value, onValueChange, modifier, placeholder, isError, errorText, helperText, keyboardOptions,
        visualTransformation, trailingIcon, leadingIcon, enabled, readOnly, singleLine, contentType, maxLines,
        clearOnFocus, composer, s_2.I(changed or 1), s_2.I(changed1), defaults
    )
}

