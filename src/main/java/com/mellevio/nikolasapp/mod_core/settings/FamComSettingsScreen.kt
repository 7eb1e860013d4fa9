/*
 * Builds a task settings screen in Compose with three sections. The first sets the default
 * priority and due date, the second sets notifications and a daily summary time, and the third
 * sets sorting, hiding of completed tasks and auto-archiving. FamComSettingsScreen holds every
 * choice with remember, not rememberSaveable, so the values go back to their defaults whenever the
 * composition is recreated, and nothing here stores them elsewhere. SettingsSection frames each
 * group. OptionRow and SwitchRow draw the rows and report clicks through lambdas that write that
 * state back. One ScrollState drives the column, the drawn scrollbar and the top and bottom fades.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.app.TimePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.mellevio.nikolasapp.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Task settings: defaults, notifications and display, each a titled section in a padded column,
 * with a drawn scrollbar and edge fades while the column can scroll. The choices live in this
 * screen's state only.
 */
@Composable
fun FamComSettingsScreen(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // Starting values: NORMAL priority, due TOMORROW, both notification switches on, a summary at
    // 09:00, sorting by DATE, completed tasks shown and archiving after DAYS_7.
    var taskPriority by remember { mutableStateOf(TaskPriority.NORMAL) }
    var taskDue by remember { mutableStateOf(TaskDue.TOMORROW) }
    var notifyDue by remember { mutableStateOf(true) }
    var dailySummary by remember { mutableStateOf(true) }
    var summaryTime by remember { mutableStateOf(LocalTime.of(9, 0)) }
    var taskSortBy by remember { mutableStateOf(TaskSortBy.DATE) }
    var hideCompleted by remember { mutableStateOf(false) }
    var autoArchive by remember { mutableStateOf(AutoArchive.DAYS_7) }

    // derivedStateOf recomposes readers only when the boolean flips, not on every scrolled pixel.
    // The top fade appears once the content has moved past 0.
    val showTopFade by remember { derivedStateOf { scrollState.value > 0 } }
    // The bottom fade shows until the end is reached. The maxValue > 0 check means content that
    // fits shows no fade at all.
    val showBottomFade by remember {
        derivedStateOf { scrollState.value < scrollState.maxValue && scrollState.maxValue > 0 }
    }
    // getFraction with base 1 and pbase 1 returns the resource as a plain factor, so 60% becomes
    // 0.6. It is read on each recomposition, not remembered.
    val thumbAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val trackAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)

    // The Box stacks the scrolling column, the scrollbar and the fades. Later children draw on top
    // of the column.
    Box(modifier = modifier.fillMaxSize()) {
        // Leave room for the scrollbar only when the content can scroll
        val endPadding = if (scrollState.maxValue > 0) {
            dimensionResource(R.dimen.m3_scrollbar_content_spacing)
        } else {
            // maxValue comes from the last layout, so the first frame lays out without the gutter.
            // Once the content turns out to scroll, a recomposition adds it.
            0.dp
        }
        // The end padding sits outside verticalScroll, so the gutter stays fixed. The inner
        // padding sits inside, so it scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = endPadding)
                .verticalScroll(scrollState)
                .padding(dimensionResource(R.dimen.spacing_normal)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_normal))
        ) {
            SettingsSection(stringResource(R.string.task_defaults)) {
                Text(
                    text = stringResource(R.string.default_priority),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.m3_spacing_small)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Column {
                    // values() yields the constants in declaration order, so the rows follow it.
                    // The when must cover every constant, so a new one fails to compile until it
                    // gets a label. This group alone passes tighter padding and gap than the
                    // OptionRow defaults.
                    TaskPriority.values().forEach { priority ->
                        OptionRow(
                            selected = taskPriority == priority,
                            label = when (priority) {
                                TaskPriority.LOW -> stringResource(R.string.priority_low)
                                TaskPriority.NORMAL -> stringResource(R.string.priority_normal)
                                TaskPriority.HIGH -> stringResource(R.string.priority_high)
                            },
                            verticalPadding = dimensionResource(R.dimen.m3_spacing_xs),
                            gap = dimensionResource(R.dimen.m3_spacing_small),
                            onClick = { taskPriority = priority }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_normal)))
                Text(
                    text = stringResource(R.string.default_due),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Column {
                    // Same pattern as the priority group, with OptionRow's default padding of 4 dp
                    // and gap of 8 dp.
                    TaskDue.values().forEach { due ->
                        OptionRow(
                            selected = taskDue == due,
                            label = when (due) {
                                TaskDue.TODAY -> stringResource(R.string.due_today)
                                TaskDue.TOMORROW -> stringResource(R.string.due_tomorrow)
                                TaskDue.NEXT_WEEK -> stringResource(R.string.due_next_week)
                            },
                            onClick = { taskDue = due }
                        )
                    }
                }
            }
            SettingsSection(stringResource(R.string.task_notifications)) {
                // Switching only writes notifyDue. No code shown here schedules anything from it.
                SwitchRow(
                    label = stringResource(R.string.notify_due_tasks),
                    checked = notifyDue,
                    verticalPadding = dimensionResource(R.dimen.m3_spacing_small),
                    onCheckedChange = { notifyDue = it }
                )
                // Turning this off removes the time row below, but summaryTime lives outside it
                // and keeps its value for when the switch comes back on.
                SwitchRow(
                    label = stringResource(R.string.daily_summary),
                    checked = dailySummary,
                    onCheckedChange = { dailySummary = it }
                )
                // The time row exists only while the daily summary is on.
                if (dailySummary) {
                    // Remembered inside the if, so turning dailySummary off and on again resets
                    // the flag to false.
                    var showTimePicker by remember { mutableStateOf(false) }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.summary_time),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // Shows summaryTime as HH:mm, for example 09:00 at the start. A tap only
                        // raises the flag; the effect below opens the dialog.
                        TextButton(onClick = { showTimePicker = true }) {
                            Text(
                                text = summaryTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                    // A 24-hour picker, as on the to-do screen; closing it in any way resets the flag.
                    if (showTimePicker) {
                        // Keyed on Unit, so the dialog is built once each time this branch enters
                        // the composition. It goes away when the flag drops, when dailySummary is
                        // turned off or when the screen leaves.
                        DisposableEffect(Unit) {
                            // The dialog starts at the summaryTime in effect when it opens and
                            // uses a 24-hour view. Confirming 18 and 30 stores LocalTime 18:30.
                            val dialog = TimePickerDialog(context, { _, h, m ->
                                summaryTime = LocalTime.of(h, m)
                            }, summaryTime.hour, summaryTime.minute, true)
                            // This fires however the dialog closes: confirm, cancel, back or an
                            // outside tap. The flag therefore always returns to false, and the
                            // effect is disposed.
                            dialog.setOnDismissListener { showTimePicker = false }
                            dialog.show()
                            // Closes the dialog when the effect leaves first, so no dialog
                            // outlives its branch.
                            onDispose { dialog.dismiss() }
                        }
                    }
                }
            }
            SettingsSection(stringResource(R.string.task_display)) {
                Text(
                    text = stringResource(R.string.task_sort_by),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Column {
                    // Declaration order and an exhaustive when again. A new TaskSortBy constant
                    // needs a label here.
                    TaskSortBy.values().forEach { by ->
                        OptionRow(
                            selected = taskSortBy == by,
                            label = when (by) {
                                TaskSortBy.DATE -> stringResource(R.string.sort_by_date)
                                TaskSortBy.PRIORITY -> stringResource(R.string.sort_by_priority)
                                TaskSortBy.NAME -> stringResource(R.string.sort_by_name)
                            },
                            onClick = { taskSortBy = by }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Only writes hideCompleted. Nothing here filters tasks with it.
                SwitchRow(
                    label = stringResource(R.string.hide_completed),
                    checked = hideCompleted,
                    onCheckedChange = { hideCompleted = it }
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.auto_archive),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Column {
                    // One row per AutoArchive constant. NEVER is a choice like the day counts, not
                    // a cleared selection.
                    AutoArchive.values().forEach { archive ->
                        OptionRow(
                            selected = autoArchive == archive,
                            label = when (archive) {
                                AutoArchive.DAYS_7 -> stringResource(R.string.archive_7_days)
                                AutoArchive.DAYS_14 -> stringResource(R.string.archive_14_days)
                                AutoArchive.DAYS_30 -> stringResource(R.string.archive_30_days)
                                AutoArchive.NEVER -> stringResource(R.string.archive_never)
                            },
                            onClick = { autoArchive = archive }
                        )
                    }
                }
            }
        }

        // The track, the thumb and both fades are drawn only when there is something to scroll.
        if (scrollState.maxValue > 0) {
            // The scrollbar container is pinned to the end edge at full height and inset by the
            // scrollbar padding dimens. It sits inside the gutter the column left free.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen.m3_scrollbar_width))
                    .padding(vertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical))
                    .padding(end = dimensionResource(R.dimen.m3_scrollbar_padding_end))
            ) {
                // The track fills the whole container, behind the thumb.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = trackAlpha))
                )
                // Thumb height shrinks with longer content but never below 20% of the track
                val thumbSize = remember(scrollState.maxValue, scrollState.viewportSize) {
                    // The thumb is the visible share of the content. With a viewport of 800 px and
                    // maxValue 1200, it is 800 / 2000 = 0.4. With maxValue 10000, it is 0.074,
                    // which is raised to 0.2.
                    val viewport = scrollState.viewportSize.toFloat()
                    (viewport / (scrollState.maxValue + viewport)).coerceAtLeast(0.2f)
                }
                // A value of 600 with maxValue 1200 gives 0.5. The zero check keeps the division
                // safe if this is used where maxValue can be 0.
                val scrollFraction = remember(scrollState.value, scrollState.maxValue) {
                    if (scrollState.maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f
                }
                // The offset uses only the free part of the track, so at fraction 1 the thumb's
                // bottom meets the track's bottom. With a 500 dp track and thumb 0.4, fraction 0.5
                // gives 0.6 * 500 * 0.5 = 150 dp, and fraction 1 gives 300 dp.
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    // Thumb is offset down the track in proportion to the scroll position
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(thumbSize)
                            .offset(y = (1f - thumbSize) * (maxHeight * scrollFraction))
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                            .background(
                                MaterialTheme.colorScheme.primary.copy(
                                    alpha = if (!showTopFade && !showBottomFade) 0.4f else thumbAlpha
                                )
                            )
                    )
                }
            }
            // The top fade goes from surface at 0.9 alpha to transparent over the content edge.
            // Its end padding keeps it off the scrollbar.
            if (showTopFade) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                        .height(dimensionResource(R.dimen.m3_fade_gradient_height))
                        .background(
                            Brush.verticalGradient(
                                listOf(MaterialTheme.colorScheme.surface.copy(alpha = 0.9f), Color.Transparent)
                            )
                        )
                )
            }
            // Mirror of the top fade: transparent down to surface at the bottom edge.
            if (showBottomFade) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                        .height(dimensionResource(R.dimen.m3_fade_gradient_height))
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Transparent, MaterialTheme.colorScheme.surface.copy(alpha = 0.9f))
                            )
                        )
                )
            }
        }
    }
}

/** A radio row: the whole row is the click target. */
@Composable
private fun OptionRow(
    selected: Boolean,
    label: String,
    onClick: () -> Unit,
    verticalPadding: androidx.compose.ui.unit.Dp = 4.dp,
    gap: androidx.compose.ui.unit.Dp = 8.dp,
) {
    // selectable makes the whole row one click target and announces it as a radio button to
    // accessibility services.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick is null, so the button is not a second click target. The row's selectable
        // handles the click.
        RadioButton(selected = selected, onClick = null)
        Spacer(modifier = Modifier.width(gap))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Label at the start, switch at the end. Only the Switch reacts to touch, not the row. The row
 * keeps no state: checked shows the caller's value, and onCheckedChange hands the new value back
 * for the caller to store.
 */
@Composable
private fun SwitchRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    verticalPadding: androidx.compose.ui.unit.Dp = 8.dp,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = verticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * A titled column: the title, the content, then a divider spaced spacing_normal above, so every
 * section, the last included, ends with one.
 */
@Composable
private fun SettingsSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The section draws no spacing of its own between sections. The outer column's spacedBy
    // separates them.
    Column {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.m3_dialog_item_spacing)),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        // content runs in ColumnScope, so each child stacks below the title.
        content()
        // spacing_normal above the divider matches the outer column's gap, so each divider sits
        // evenly between two sections.
        HorizontalDivider(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_normal)),
            thickness = dimensionResource(R.dimen.m3_divider_thickness),
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}
