package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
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
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.settings.data.loadTreeSettings
import com.mellevio.nikolasapp.mod_core.ui.color.ColorSwatchSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Display settings of the family tree. Every change is shown at once and stored through the
 * settings data manager; "reset to defaults" writes the defaults and reloads them.
 */
@Composable
fun FamTreeSettingsScreen(modifier: Modifier = Modifier) {
    // The composition local supplies the context that is used for resource lookups, for getting
    // the settings manager instance, and for the save and reset helpers.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Wrapping the lookup in remember means getInstance runs once while the screen stays in
    // composition, not again on every recomposition.
    val settingsDataManager = remember { SettingsDataManager.getInstance(context) }
    // The screen starts from the defaults, so the first frames show default values until the
    // stored settings arrive. This one state holder is shared by the load below, by saveSetting
    // through update, and by the reset button.
    val treeSettings = remember { mutableStateOf(FamTreeSettingsData.createDefaults()) }

    // The Unit key makes this effect run once when the screen enters composition. When the load
    // returns, its result replaces whatever value the state holds at that moment.
    LaunchedEffect(Unit) {
        treeSettings.value = settingsDataManager.loadTreeSettings()
        FamTreeSettingsLogger.debug.log(2) { "TreeSettings geladen" }
    }

    // derivedStateOf lets readers of this flag recompose only when the boolean flips, not on every
    // scroll pixel.
    val canScrollBackward by remember { derivedStateOf { scrollState.value > 0 } }
    // Both conditions are needed. When the content fits, maxValue is 0 and value is 0, so the flag
    // stays false rather than depending on how 0 < 0 compares.
    val canScrollForward by remember {
        derivedStateOf { scrollState.value < scrollState.maxValue && scrollState.maxValue > 0 }
    }
    // With base and pbase both 1, getFraction returns the resource's fraction as is. For example,
    // a resource of 40% yields 0.4, which is then used directly as an alpha.
    val thumbAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val trackAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)

    // Reading the state here makes the whole screen recompose on each change. Every callback below
    // copies from this snapshot, so each change keeps all other fields as they were when the
    // screen last recomposed.
    val data = treeSettings.value
    // Shows the change at once and stores it in the background.
    val update: (FamTreeSettingsData) -> Unit = { updated ->
        saveSetting(scope, treeSettings, settingsDataManager, context, updated)
    }

    Box(modifier = modifier.fillMaxSize()) {
        // maxValue is set by the scroll layout, so this padding takes effect on the recomposition
        // after the content has been measured taller than the viewport. It reserves room for the
        // scrollbar only when one is drawn.
        val endPadding = if (scrollState.maxValue > 0) {
            dimensionResource(R.dimen.m3_scrollbar_content_spacing)
        } else {
            0.dp
        }
        // The end padding comes before verticalScroll, so it narrows the scrolling area itself and
        // keeps content from running under the scrollbar. The padding after verticalScroll sits
        // inside the scrolled content and moves with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = endPadding)
                .verticalScroll(scrollState)
                .padding(dimensionResource(R.dimen.spacing_normal)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_normal))
        ) {
            // Group titles sit between cards as plain text, so the Column's spacing also separates
            // each title from the card that follows it.
            GroupTitle(stringResource(R.string.settings_group_representation))
            // Exactly one direction appears selected, because each row compares the current enum
            // value with its own. A click writes a copy carrying the row's direction.
            SettingsSectionCard(stringResource(R.string.tree_section_orientation)) {
                SettingsOptionItem(
                    stringResource(R.string.tree_direction_top_down),
                    stringResource(R.string.tree_direction_top_down_desc),
                    data.treeDirection == FamTreeSettingsData.TreeDirection.TOP_DOWN
                ) { update(data.copy(treeDirection = FamTreeSettingsData.TreeDirection.TOP_DOWN)) }
                SettingsOptionItem(
                    stringResource(R.string.tree_direction_bottom_up),
                    stringResource(R.string.tree_direction_bottom_up_desc),
                    data.treeDirection == FamTreeSettingsData.TreeDirection.BOTTOM_UP
                ) { update(data.copy(treeDirection = FamTreeSettingsData.TreeDirection.BOTTOM_UP)) }
            }
            // The three shape rows work the same way as the direction rows: the selection is
            // derived by equality, so clicking the already selected row saves the same value
            // again.
            SettingsSectionCard(stringResource(R.string.tree_section_shape)) {
                SettingsOptionItem(
                    stringResource(R.string.node_shape_wide),
                    stringResource(R.string.node_shape_wide_desc),
                    data.nodeShape == FamTreeSettingsData.NodeShape.WIDE
                ) { update(data.copy(nodeShape = FamTreeSettingsData.NodeShape.WIDE)) }
                SettingsOptionItem(
                    stringResource(R.string.node_shape_tall),
                    stringResource(R.string.node_shape_tall_desc),
                    data.nodeShape == FamTreeSettingsData.NodeShape.TALL
                ) { update(data.copy(nodeShape = FamTreeSettingsData.NodeShape.TALL)) }
                SettingsOptionItem(
                    stringResource(R.string.node_shape_round),
                    stringResource(R.string.node_shape_round_desc),
                    data.nodeShape == FamTreeSettingsData.NodeShape.ROUND
                ) { update(data.copy(nodeShape = FamTreeSettingsData.NodeShape.ROUND)) }
            }
            // Each switch passes the new boolean straight into a copy of the current data.
            SettingsSectionCard(stringResource(R.string.tree_section_show)) {
                SwitchSettingItem(stringResource(R.string.show_pictures), data.showPictures) {
                    update(data.copy(showPictures = it))
                }
                SwitchSettingItem(stringResource(R.string.show_dates), data.showDates) {
                    update(data.copy(showDates = it))
                }
                SwitchSettingItem(stringResource(R.string.show_full_names), data.showFullNames) {
                    update(data.copy(showFullNames = it))
                }
                SwitchSettingItem(stringResource(R.string.show_nickname), data.showNickname) {
                    update(data.copy(showNickname = it))
                }
            }

            GroupTitle(stringResource(R.string.settings_group_node))
            SettingsSectionCard(stringResource(R.string.tree_section_spacing)) {
                // Each slider clamps to its range and steps by its step value. For example, a node
                // width of 895 plus a step of 10 gives 905, which is clamped to 900.
                SliderSettingItem(stringResource(R.string.node_width), data.nodeWidth, 300f..900f, 10f) {
                    update(data.copy(nodeWidth = it))
                }
                SliderSettingItem(stringResource(R.string.node_height), data.nodeHeight, 150f..500f, 10f) {
                    update(data.copy(nodeHeight = it))
                }
                SliderSettingItem(stringResource(R.string.level_height), data.levelHeight, 80f..400f, 10f) {
                    update(data.copy(levelHeight = it))
                }
                SliderSettingItem(
                    stringResource(R.string.family_nodes_spacing), data.horizontalSpacing, 50f..400f, 10f
                ) { update(data.copy(horizontalSpacing = it)) }
                SliderSettingItem(
                    stringResource(R.string.couple_nodes_spacing), data.coupleSpacing, 40f..300f, 10f
                ) { update(data.copy(coupleSpacing = it)) }
            }
            // The frame sliders start at 0, so the minus button can bring the corner radius or
            // border width to exactly zero but never below.
            SettingsSectionCard(stringResource(R.string.tree_section_frame)) {
                SliderSettingItem(
                    stringResource(R.string.m3_corner_radius_medium), data.cornerRadius, 0f..200f, 5f
                ) { update(data.copy(cornerRadius = it)) }
                SliderSettingItem(stringResource(R.string.border_width), data.borderWidth, 0f..10f, 1f) {
                    update(data.copy(borderWidth = it))
                }
            }
            // The three text size sliders use a step of 1, so each tap on minus or plus changes
            // the value displayed next to the label by one.
            SettingsSectionCard(stringResource(R.string.tree_section_text)) {
                SliderSettingItem(stringResource(R.string.name_text_size), data.nameTextSize, 20f..60f, 1f) {
                    update(data.copy(nameTextSize = it))
                }
                SliderSettingItem(
                    stringResource(R.string.last_name_text_size), data.lastNameTextSize, 16f..50f, 1f
                ) { update(data.copy(lastNameTextSize = it)) }
                SliderSettingItem(stringResource(R.string.date_text_size), data.yearsTextSize, 16f..50f, 1f) {
                    update(data.copy(yearsTextSize = it))
                }
            }
            // The avatar padding minimum is 5, so unlike the frame sliders it cannot be set to
            // zero.
            SettingsSectionCard(stringResource(R.string.avatar_settings)) {
                SliderSettingItem(stringResource(R.string.avatar_size), data.avatarSize, 100f..400f, 10f) {
                    update(data.copy(avatarSize = it))
                }
                SliderSettingItem(stringResource(R.string.avatar_padding), data.avatarPadding, 5f..60f, 1f) {
                    update(data.copy(avatarPadding = it))
                }
                SwitchSettingItem(stringResource(R.string.show_avatar_border), data.showAvatarBorder) {
                    update(data.copy(showAvatarBorder = it))
                }
            }
            SettingsSectionCard(stringResource(R.string.connection_lines)) {
                // The line width starts at 1, so the minus button stops at 1.
                SliderSettingItem(
                    stringResource(R.string.connection_line_width), data.connectionLineWidth, 1f..12f, 1f
                ) { update(data.copy(connectionLineWidth = it)) }
                Text(
                    text = stringResource(R.string.connection_line_color),
                    modifier = Modifier.padding(vertical = dimensionResource(R.dimen.m3_spacing_small)),
                    style = MaterialTheme.typography.bodyLarge
                )
                // The selector receives the stored hex string and reports a new one, which is
                // copied into the data and saved like any other change.
                ColorSwatchSelector(data.connectionLineColorHex, { update(data.copy(connectionLineColorHex = it)) })
            }

            GroupTitle(stringResource(R.string.settings_group_generations))
            SettingsSectionCard(stringResource(R.string.settings_group_generations)) {
                // The level counts are integers. They are widened to Float for the slider and
                // rounded back with roundToInt, so a drag value of 3.6 becomes 4 and 3.4 becomes
                // 3.
                SliderSettingItem(
                    stringResource(R.string.ancestor_levels), data.ancestorLevels.toFloat(), 1f..10f, 1f
                ) { update(data.withAncestorLevels(it.roundToInt())) }
                SliderSettingItem(
                    stringResource(R.string.descendant_levels), data.descendantLevels.toFloat(), 1f..10f, 1f
                ) { update(data.withDescendantLevels(it.roundToInt())) }
                // The two direct line switches sit in the same card as the level sliders and save
                // through the same update path.
                SwitchSettingItem(stringResource(R.string.show_direct_line_siblings), data.showDirectLineSiblings) {
                    update(data.copy(showDirectLineSiblings = it))
                }
                SwitchSettingItem(stringResource(R.string.show_direct_line_couple), data.showDirectLineCouple) {
                    update(data.copy(showDirectLineCouple = it))
                }
                SliderSettingItem(stringResource(R.string.line_spacing), data.lineSpacing, 10f..80f, 1f) {
                    update(data.copy(lineSpacing = it))
                }
            }

            GroupTitle(stringResource(R.string.settings_group_misc))
            SettingsSectionCard(stringResource(R.string.tree_interaction)) {
                SwitchSettingItem(stringResource(R.string.zoom_with_gestures), data.zoomWithGestures) {
                    update(data.copy(zoomWithGestures = it))
                }
                SwitchSettingItem(stringResource(R.string.double_tap_details), data.doubleTapForDetails) {
                    update(data.copy(doubleTapForDetails = it))
                }
            }
            // The reset runs in the screen's coroutine scope and receives the state holder, so
            // that it can replace the values shown on screen.
            OutlinedButton(
                onClick = { scope.launch { resetTreeSettingsToDefaults(context, treeSettings) } },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.reset_to_defaults))
            }
        }

        // The track, the thumb and both fades are drawn only when there is something to scroll.
        if (scrollState.maxValue > 0) {
            // The scrollbar is overlaid at the end edge of the outer Box. The vertical and end
            // paddings shrink the area that the track and thumb fill.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen.m3_scrollbar_width))
                    .padding(vertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical))
                    .padding(end = dimensionResource(R.dimen.m3_scrollbar_padding_end))
            ) {
                // The track fills the whole scrollbar area, using the surface variant colour at
                // the alpha read from resources.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = trackAlpha))
                )
                // The thumb's share of the track equals the visible share of the content. For
                // example, a viewport of 1000 px with maxValue 3000 gives 1000/4000 = 0.25. With
                // maxValue 9000 it would be 0.1, which is raised to the 0.2 minimum so the thumb
                // stays large enough to see.
                val thumbSize = remember(scrollState.maxValue, scrollState.viewportSize) {
                    val viewport = scrollState.viewportSize.toFloat()
                    (viewport / (scrollState.maxValue + viewport)).coerceAtLeast(0.2f)
                }
                // This is the scroll progress from 0 at the top to 1 at the bottom. The guard
                // keeps the division from using a zero maxValue.
                val thumbOffset = remember(scrollState.value, scrollState.maxValue) {
                    if (scrollState.maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f
                }
                // BoxWithConstraints exposes the track's maxHeight, which converts the progress
                // fraction into a dp offset.
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    // The offset is scaled by 1 − thumbSize, so at full progress the thumb's
                    // bottom meets the track's bottom. For example, a track of 400 dp, a thumbSize
                    // of 0.25 and progress 0.5 give 0.75 × 200 = 150 dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(thumbSize)
                            .offset(y = (1f - thumbSize) * (maxHeight * thumbOffset))
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                            .background(
                                MaterialTheme.colorScheme.primary.copy(
                                    alpha = if (!canScrollBackward && !canScrollForward) 0.4f else thumbAlpha
                                )
                            )
                    )
                }
            }
            // The top fade appears once the content has scrolled away from the top. Its end
            // padding keeps the gradient off the scrollbar column.
            if (canScrollBackward) {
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
            // The bottom fade runs from transparent to surface colour and is shown while more
            // content lies below.
            if (canScrollForward) {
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

/**
 * The state is set before the save starts, so the screen shows the new value on the next frame
 * whether or not the save finishes. Each change launches its own coroutine, so a slider drag
 * starts a save for every value it reports.
 */
private fun saveSetting(
    scope: CoroutineScope,
    treeSettings: MutableState<FamTreeSettingsData>,
    settingsDataManager: SettingsDataManager,
    context: Context,
    updated: FamTreeSettingsData,
) {
    treeSettings.value = updated
    scope.launch { saveTreeSettingsWithFeedback(settingsDataManager, updated, context) }
}

/**
 * The group title uses the primary colour to set it apart from the bold card titles, which share
 * its titleMedium style.
 */
@Composable
private fun GroupTitle(title: String) {
    Text(
        text = title,
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * The content lambda runs in ColumnScope below the bold title, so callers can use Column modifiers
 * such as weight.
 */
@Composable
private fun SettingsSectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.m3_card_corner_radius))
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.m3_card_padding))) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.m3_spacing_small)),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            content()
        }
    }
}

/** A radio option with its description; the whole row is the click target. */
@Composable
private fun SettingsOptionItem(title: String, subtitle: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(vertical = dimensionResource(R.dimen.m3_spacing_small)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passing null for onClick leaves the Row's selectable as the single click target. This
        // keeps the radio button and the row from each handling the same tap.
        RadioButton(selected = selected, onClick = null)
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.m3_spacing_small)))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Only the switch reacts to taps, since the row has no click modifier. The label's weight of 1
 * pushes the switch to the end.
 */
@Composable
private fun SwitchSettingItem(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.m3_spacing_xs)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * A labelled slider with − and + step buttons beside it. Every value handed on stays inside
 * [range].
 */
@Composable
private fun SliderSettingItem(
    label: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    step: Float,
    onValueChange: (Float) -> Unit,
) {
    // The top row shows the label and the current value rounded to a whole number. For example,
    // 12.6 is shown as 13.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.m3_spacing_xs))) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Text(
                text = value.roundToInt().toString(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The minus button clamps its result. For example, a value of 3 with a step of 5 in
            // the range 0..200 gives −2, which becomes 0.
            TextButton(onClick = { onValueChange((value - step).coerceIn(range)) }) {
                Text("\u2212", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
            // The slider has no steps argument, so dragging reports continuous values. Clamping
            // the displayed value puts a stored value outside the range at the nearest end of the
            // track, and clamping the reported value keeps the data inside the range.
            Slider(
                value = value.coerceIn(range),
                onValueChange = { onValueChange(it.coerceIn(range)) },
                modifier = Modifier.weight(1f),
                valueRange = range
            )
            // The plus button mirrors the minus button, clamping at the upper end of the range.
            TextButton(onClick = { onValueChange((value + step).coerceIn(range)) }) {
                Text("+", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

/**
 * The object is internal, so code elsewhere in the module can reach this logger. It is built once
 * from this object's KClass.
 */
internal object FamTreeSettingsLogger {
    val debug = DebugLogger(FamTreeSettingsLogger::class)
}
