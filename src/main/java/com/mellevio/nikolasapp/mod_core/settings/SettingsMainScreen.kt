/*
 * Builds the settings overview: a scrollable list of category cards above a fixed cancel-and-save
 * row. The same custom scrollbar and edge fades as on the info screen are drawn only when the list
 * overflows. Each card passes its SettingsCategory to onCategorySelected, and the buttons call
 * onCancel and onSave, so this screen holds no settings state of its own. SettingsCategoryCard
 * draws a single card. The logger records two of the navigations and both button presses.
 */
package com.mellevio.nikolasapp.mod_core.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

/**
 * Overview of the settings: one card per category, and cancel and save below the list. A card
 * reports its category through [onCategorySelected]; the caller does the navigation.
 */
@Composable
fun SettingsMainScreen(
    onCategorySelected: (SettingsCategory) -> Unit,
    onSave: () -> Unit = {},
    onCancel: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The context is used only to read the alpha fractions from resources.
    val context = LocalContext.current
    // The scrolling column and the scrollbar overlay share this state; the overlay reads value,
    // maxValue and viewportSize from it.
    val scrollState = rememberScrollState()
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)

    // derivedStateOf limits recomposition to the moments when the flag flips; it drives the top
    // fade and the thumb alpha.
    val canScrollBackward by remember { derivedStateOf { scrollState.value > 0 } }
    // True while content lies below the viewport; it drives the bottom fade.
    val canScrollForward by remember {
        derivedStateOf { scrollState.value < scrollState.maxValue && scrollState.maxValue > 0 }
    }
    // Base and parent base 1 return the resource fraction unchanged; it is used as the alpha of
    // the thumb here and of the track on the next line.
    val thumbAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val trackAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)

    // The caller's modifier applies only to this outer Column; the inner parts build their own
    // modifiers.
    Column(modifier = modifier.fillMaxSize()) {
        // The weight gives the list all the height left after the button row is measured, so the
        // buttons stay at the bottom and only the list scrolls.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Leave room for the scrollbar only when the content can scroll
            val endPadding = if (scrollState.maxValue > 0) {
                dimensionResource(R.dimen.m3_scrollbar_content_spacing)
            } else {
                0.dp
            }
            // The end padding outside the scroll keeps the gutter fixed, while the spacing_normal
            // padding inside it scrolls with the cards.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = endPadding)
                    .verticalScroll(scrollState)
                    .padding(spacingNormal),
                verticalArrangement = Arrangement.spacedBy(spacingSmall)
            ) {
                // Only this card and the storage card log before they navigate; the others pass
                // their category straight through.
                SettingsCategoryCard(
                    Icons.Filled.Person,
                    stringResource(R.string.settings_account),
                    stringResource(R.string.label_account_desc),
                    onClick = {
                        SettingsMainLogger.debug.log(2) { "Navigation: Konto" }
                        onCategorySelected(SettingsCategory.ACCOUNT)
                    }
                )
                // The cards appear in declaration order. Each must pass its own SettingsCategory,
                // since the caller navigates on that value alone.
                SettingsCategoryCard(
                    Icons.Filled.Palette,
                    stringResource(R.string.settings_appearance),
                    stringResource(R.string.settings_appearance_desc),
                    onClick = { onCategorySelected(SettingsCategory.APPEARANCE) }
                )
                SettingsCategoryCard(
                    Icons.Filled.Lock,
                    stringResource(R.string.settings_privacy),
                    stringResource(R.string.settings_privacy_desc),
                    onClick = { onCategorySelected(SettingsCategory.PRIVACY) }
                )
                // The task settings are not stored yet, so their card carries the SOON badge.
                SettingsCategoryCard(
                    Icons.Filled.Checklist,
                    stringResource(R.string.settings_famcom),
                    stringResource(R.string.label_community_desc),
                    comingSoon = true,
                    onClick = { onCategorySelected(SettingsCategory.FAMCOM) }
                )
                SettingsCategoryCard(
                    Icons.Filled.AccountTree,
                    stringResource(R.string.settings_family_tree),
                    stringResource(R.string.settings_family_tree_desc),
                    onClick = { onCategorySelected(SettingsCategory.FAMILY_TREE) }
                )
                // Logs at the same level 2 as the account card before it reports STORAGE.
                SettingsCategoryCard(
                    Icons.Filled.Storage,
                    stringResource(R.string.settings_storage),
                    stringResource(R.string.settings_storage_desc),
                    onClick = {
                        SettingsMainLogger.debug.log(2) { "Navigation: Speicher" }
                        onCategorySelected(SettingsCategory.STORAGE)
                    }
                )
                SettingsCategoryCard(
                    Icons.Filled.Info,
                    stringResource(R.string.settings_info),
                    stringResource(R.string.settings_info_desc),
                    onClick = { onCategorySelected(SettingsCategory.INFO_SUPPORT) }
                )
            }

            // The track, the thumb and both fades are drawn only when there is something to
            // scroll.
            if (scrollState.maxValue > 0) {
                // Scrollbar overlay on the end edge over the reserved gutter; its padding keeps it
                // clear of the top, the bottom and the edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .width(dimensionResource(R.dimen.m3_scrollbar_width))
                        .padding(vertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical))
                        .padding(end = dimensionResource(R.dimen.m3_scrollbar_padding_end))
                ) {
                    // The track fills the overlay in surfaceVariant at the resource alpha, and the
                    // thumb is drawn over it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = trackAlpha))
                    )
                    // Thumb shrinks as content grows, but never below a fifth of the track
                    val thumbSize = remember(scrollState.maxValue, scrollState.viewportSize) {
                        // Viewport 800 px and maxValue 1200 give 800 / 2000 = 0.4; maxValue 7200
                        // gives 0.1, which the floor lifts to 0.2.
                        val viewport = scrollState.viewportSize.toFloat()
                        (viewport / (scrollState.maxValue + viewport)).coerceAtLeast(0.2f)
                    }
                    // Progress runs from 0 at the top to 1 at the bottom; for example, value 300
                    // of 1200 gives 0.25. The zero branch guards the division.
                    val thumbOffset = remember(scrollState.value, scrollState.maxValue) {
                        if (scrollState.maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f
                    }
                    // BoxWithConstraints supplies the track height as maxHeight for the thumb
                    // offset.
                    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                        // Travel is limited to the part of the track the thumb does not cover.
                        // thumbSize 0.4, offset 0.25 and maxHeight 500 dp give 0.6 × 125 = 75 dp;
                        // at offset 1 the thumb moves 300 dp, which puts its bottom at the end of
                        // the track.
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
                // The top fade appears once the list has been scrolled away from the top; its end
                // padding keeps it off the gutter.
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
                // The bottom fade hides when the list is scrolled to its end.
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

        // Cancel restores the stored settings, save sends the snapshot; both are the caller's.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = spacingNormal, vertical = spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(spacingNormal)
        ) {
            // Each button logs first and then calls the caller's lambda. The defaults are empty
            // lambdas, so without them the buttons only log.
            OutlinedButton(
                onClick = {
                    SettingsMainLogger.debug.log(2) { "Einstellungen verworfen" }
                    onCancel()
                },
                modifier = Modifier.weight(1f)
            ) {
                Text(stringResource(R.string.btn_cancel), style = MaterialTheme.typography.labelMedium)
            }
            // Weight 1f on both buttons splits the row evenly between them.
            Button(
                onClick = {
                    SettingsMainLogger.debug.log(2) { "Einstellungen speichern" }
                    onSave()
                },
                modifier = Modifier.weight(1f)
            ) {
                Text(stringResource(R.string.btn_save), style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}

/** One category: icon, title (with the SOON badge when [comingSoon]), description, chevron. */
@Composable
private fun SettingsCategoryCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    enabled: Boolean = true,
    comingSoon: Boolean = false,
    onClick: () -> Unit,
) {
    // The whole card is the click target; every call in this file leaves enabled at its default of
    // true.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen.m3_card_corner_radius)),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.m3_card_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_medium)),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_normal)))
            Column(modifier = Modifier.weight(1f)) {
                // The title and the optional badge share a row and are centered vertically.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The badge text is a literal, not a string resource, so it is not localized.
                    if (comingSoon) {
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.m3_spacing_small)))
                        Badge {
                            Text("SOON", style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
                // The subtitle sits under the title in a smaller, muted style.
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Decorative chevron at the end; the weighted column before it takes the remaining
            // width.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Logger tagged with this object's class, used for the navigation and button events on this
 * screen.
 */
private object SettingsMainLogger {
    val debug = DebugLogger(SettingsMainLogger::class)
}
