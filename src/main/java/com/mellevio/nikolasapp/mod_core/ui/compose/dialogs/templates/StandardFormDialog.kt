/*
 * Builds the whole dialog as one body lambda and hands it to either the platform Dialog or
 * WindowlessDialog, with the same dismiss callback and properties. The surface is sized from the
 * available constraints and resource fractions. A single ScrollState drives the scrolling column,
 * the derived fade flags, the closing spacer, and the scrollbar track and thumb. Loading state
 * affects only the action row: it disables both buttons and swaps the confirm label for a progress
 * indicator. The snackbar state comes from the caller or is remembered here, and it is both
 * provided to content and shown by the host.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.AppSnackbarHost
import com.mellevio.nikolasapp.mod_core.ui.compose.LocalDialogSnackbar
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.WindowlessDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme

/**
 * The form dialog: a title, an optional subtitle and trailing header content, a body that can
 * scroll with its own scrollbar and fades, and dismiss and confirm buttons. It is drawn through
 * WindowlessDialog unless useSystemDialog asks for a dialog window, and it provides its snackbar
 * host through LocalDialogSnackbar so content inside reaches the same host the dialog shows.
 */
@Composable
fun StandardFormDialog(
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    confirmText: String = stringResource(R.string.btn_confirm),
    dismissText: String = stringResource(R.string.btn_cancel),
    isLoading: Boolean = false,
    confirmEnabled: Boolean = true,
    showDismissButton: Boolean = true,
    showConfirmButton: Boolean = true,
    expandContent: Boolean = false,
    widthFraction: Float = 0.9f,
    scrollable: Boolean = true,
    showScrollbar: Boolean = true,
    dismissOnBackPress: Boolean = true,
    titleTrailing: (@Composable () -> Unit)? = null,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    useSystemDialog: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    val dialogPadding = dimensionResource(R.dimen.m3_dialog_padding)
    val titleIconSpacing = dimensionResource(R.dimen.m3_dialog_title_icon_spacing)
    // Used both as the top padding of the content and as the closing spacer after it.
    val contentSpacing = dimensionResource(R.dimen.spacing_normal)
    val buttonSpacing = dimensionResource(R.dimen.m3_button_spacing)
    val subtitleSpacing = dimensionResource(R.dimen.m3_spacing_xs)
    val actionsTopPadding = dimensionResource(R.dimen.m3_dialog_padding)
    // One ScrollState is shared by the scrolling column, the fade flags and the scrollbar, and
    // remembering it here keeps the position across recompositions.
    val scrollState = rememberScrollState()
    // The top fade turns on as soon as the scroll position is past 0.
    val showTopFade by remember { derivedStateOf { scrollState.value > 0 } }
    // The bottom fade needs max scroll above 0 and the position below it.
    val showBottomFade by remember {
        // Example: with a max of 300, position 120 gives true and position 300 gives false, so the
        // bottom fade goes away at the very end.
        derivedStateOf { scrollState.value < scrollState.maxValue && scrollState.maxValue > 0 }
    }
    val context = LocalContext.current
    // getFraction with a base and parent base of 1 returns the fraction resource's value
    // unchanged, so these are plain ratios used as alpha values.
    val thumbAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val trackAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)
    val widthRatio = context.resources.getFraction(R.fraction.m3_dialog_small_screen_ratio, 1, 1)
    val cornerRadius = dimensionResource(R.dimen.m3_dialog_corner_radius)
    // One elevation value serves as both tonal and shadow elevation.
    val elevation = dimensionResource(R.dimen.m3_dialog_elevation)
    // Expanded content uses the edit height ratio. Otherwise the general max-height ratio applies.
    val maxHeightRatio = context.resources.getFraction(
        if (expandContent) R.fraction.m3_dialog_edit_height_ratio else R.fraction.m3_dialog_max_height_screen_ratio,
        1,
        1,
    )
    // Back-press dismissal follows dismissOnBackPress, and the second argument turns off dismissal
    // by a tap outside the dialog.
    val dialogProperties = DialogProperties(dismissOnBackPress, false, false)

    // Kept as one lambda so the two dialog hosts at the end get identical content.
    val body: @Composable () -> Unit = {
        UnifiedAppTheme(false, false) {
            // BoxWithConstraints exposes maxHeight, the height available inside the dialog host,
            // for the surface cap. Example: 800dp available and a ratio of 0.8 cap the surface at
            // 640dp.
            BoxWithConstraints {
                // Provided inside the dialog content, so composables in content() read this same
                // state and their snackbars appear in this dialog's host.
                CompositionLocalProvider(LocalDialogSnackbar provides snackbarHostState) {
                    // Surface limited to a fraction of the available width and height
                    Surface(
                        modifier = modifier
                            .fillMaxWidth(widthFraction)
                            .heightIn(max = maxHeight * maxHeightRatio),
                        shape = RoundedCornerShape(cornerRadius),
                        color = MaterialTheme.colorScheme.surface,
                        tonalElevation = elevation,
                        shadowElevation = elevation,
                    ) {
                        // The Box lets the snackbar host overlay the padded column.
                        Box {
                            // In this column, the body's weight(1f, fill = expandContent) lets the
                            // body shrink to leave room for the header and actions under the
                            // height cap. With expandContent it also fills the remaining height,
                            // so the dialog grows to its cap.
                            Column(Modifier.padding(dialogPadding).fillMaxWidth()) {
                                // Header row: title and subtitle, then the optional trailing content
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(bottom = titleIconSpacing),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Takes the leftover width so a long title wraps instead of
                                    // pushing titleTrailing off the row.
                                    Column(Modifier.weight(1f)) {
                                        Text(
                                            text = title,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.headlineSmall,
                                        )
                                        if (subtitle != null) {
                                            Text(
                                                text = subtitle,
                                                modifier = Modifier.padding(top = subtitleSpacing),
                                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                style = MaterialTheme.typography.bodyMedium,
                                            )
                                        }
                                    }
                                    // Nothing is drawn at the end when titleTrailing is null.
                                    titleTrailing?.invoke()
                                }
                                // Body area holding the (optionally scrollable) content and its scrollbar
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .weight(1f, fill = expandContent)
                                        .clipToBounds(),
                                ) {
                                    // The end padding only reserves room when a scrollbar can appear.
                                    val scrollbarSpacing = if (scrollable && showScrollbar) {
                                        Modifier.padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                                    } else {
                                        Modifier
                                    }
                                    // verticalScroll comes before the top padding, so the padding
                                    // is part of the scrolled content and moves away when the
                                    // content scrolls.
                                    Column(
                                        Modifier
                                            .fillMaxWidth()
                                            .then(scrollbarSpacing)
                                            .then(if (scrollable) Modifier.verticalScroll(scrollState) else Modifier)
                                            .padding(top = contentSpacing),
                                    ) {
                                        // content() runs in this ColumnScope, so callers stack
                                        // their fields vertically.
                                        content()
                                        // The extra bottom spacer keeps the last line from ending
                                        // flush against the fade.
                                        if (scrollable && scrollState.maxValue > 0) {
                                            // maxValue is state, so this spacer appears once a
                                            // layout has found the content taller than the
                                            // viewport.
                                            Spacer(Modifier.height(contentSpacing))
                                        }
                                    }
                                    // A max scroll of 0 means the content fits, so no track,
                                    // thumb or fades are drawn.
                                    if (scrollable && showScrollbar && scrollState.maxValue > 0) {
                                        // Track container pinned to the end edge, spanning the
                                        // body height minus its vertical padding.
                                        Box(
                                            Modifier
                                                .align(Alignment.CenterEnd)
                                                .fillMaxHeight()
                                                .width(dimensionResource(R.dimen.m3_scrollbar_width))
                                                .padding(vertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical))
                                                .padding(end = dimensionResource(R.dimen.m3_scrollbar_padding_end)),
                                        ) {
                                            // Full-size rounded track drawn in surfaceVariant at
                                            // the track alpha.
                                            Box(
                                                Modifier
                                                    .fillMaxSize()
                                                    .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                                                    .background(
                                                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = trackAlpha),
                                                        RectangleShape,
                                                    ),
                                            )
                                            // Read here during composition, so scrolling
                                            // recomposes the scrollbar.
                                            val maxValue = scrollState.maxValue
                                            val viewport = scrollState.viewportSize
                                            // Thumb height as the visible share of the content, at
                                            // least 8% of the track
                                            val thumbSize = remember(maxValue, viewport) {
                                                // The thumb share is viewport / (viewport +
                                                // maxValue). A 600px viewport with 400px of overflow
                                                // gives 0.6. A 100px viewport with 2000px gives
                                                // about 0.048, which is raised to the 0.08 floor.
                                                if (maxValue > 0 && viewport > 0) {
                                                    (viewport.toFloat() / (viewport + maxValue)).coerceIn(0.08f, 1f)
                                                } else {
                                                    // Falls back to a full-height thumb while the
                                                    // viewport has not been measured.
                                                    1f
                                                }
                                            }
                                            val value = scrollState.value
                                            val thumbOffset = remember(value, maxValue) {
                                                // Scroll progress from 0 to 1; a position of 200 out
                                                // of a max of 400 gives 0.5.
                                                if (maxValue > 0) value.toFloat() / maxValue else 0f
                                            }
                                            // The inner BoxWithConstraints supplies the track's
                                            // own maxHeight for the thumb offset.
                                            BoxWithConstraints(Modifier.fillMaxSize()) {
                                                // When neither fade is showing, the thumb uses a
                                                // fixed 0.4 alpha. Otherwise the resource alpha.
                                                val alpha = if (!showTopFade && !showBottomFade) 0.4f else thumbAlpha
                                                // The offset moves the thumb only within the track
                                                // height it leaves free. With a thumb of 0.6 and
                                                // progress 0.5, the top sits at 0.4 * 0.5 = 0.2 of
                                                // the track and the bottom at 0.8. At progress 1 the
                                                // bottom meets the end of the track.
                                                Box(
                                                    Modifier
                                                        .fillMaxWidth()
                                                        .fillMaxHeight(thumbSize)
                                                        .offset(y = (1f - thumbSize) * (maxHeight * thumbOffset))
                                                        .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                                                        .background(
                                                            MaterialTheme.colorScheme.primary.copy(alpha = alpha),
                                                            RectangleShape,
                                                        ),
                                                )
                                            }
                                        }
                                        // Fade overlays hinting at content above or below the
                                        // visible area
                                        if (showTopFade) {
                                            // Runs from a partly opaque surface color at the top
                                            // to transparent. It stops short of the scrollbar
                                            // through the same end padding the content uses.
                                            FadeGradient(
                                                listOf(
                                                    MaterialTheme.colorScheme.surface.copy(alpha = 0.8f),
                                                    Color.Transparent,
                                                ),
                                                Modifier
                                                    .align(Alignment.TopCenter)
                                                    .fillMaxWidth()
                                                    .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                                                    .height(dimensionResource(R.dimen.m3_fade_gradient_height)),
                                            )
                                        }
                                        if (showBottomFade) {
                                            // Mirrors the top fade: transparent at the top and
                                            // surface-coloured at the bottom edge.
                                            FadeGradient(
                                                listOf(
                                                    Color.Transparent,
                                                    MaterialTheme.colorScheme.surface.copy(alpha = 0.8f),
                                                ),
                                                Modifier
                                                    .align(Alignment.BottomCenter)
                                                    .fillMaxWidth()
                                                    .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                                                    .height(dimensionResource(R.dimen.m3_fade_gradient_height)),
                                            )
                                        }
                                    }
                                }
                                // Action buttons row
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(top = actionsTopPadding),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Dismiss is disabled while loading. The spacer follows it
                                    // only when it is shown.
                                    if (showDismissButton) {
                                        // isLoading disables only this button; the host's
                                        // onDismissRequest stays wired to onDismiss.
                                        TextButton(onClick = onDismiss, enabled = !isLoading) {
                                            Text(dismissText, style = MaterialTheme.typography.labelLarge)
                                        }
                                        // The spacer belongs to the dismiss branch, so a lone
                                        // confirm button sits flush at the end.
                                        Spacer(Modifier.width(buttonSpacing))
                                    }
                                    if (showConfirmButton) {
                                        // Enabled only when not loading and confirmEnabled is
                                        // true; either condition alone turns the button off.
                                        Button(onClick = onConfirm, enabled = !isLoading && confirmEnabled) {
                                            // While loading, a small progress indicator replaces
                                            // the label.
                                            if (isLoading) {
                                                // Drawn in onPrimary so it stays visible on the
                                                // button's primary fill, and the button stays
                                                // disabled while it spins.
                                                CircularProgressIndicator(
                                                    modifier = Modifier.size(dimensionResource(R.dimen.icon_size_small)),
                                                    color = MaterialTheme.colorScheme.onPrimary,
                                                    strokeWidth = dimensionResource(R.dimen.m3_circular_progress_stroke_width),
                                                )
                                            } else {
                                                Text(confirmText, style = MaterialTheme.typography.labelLarge)
                                            }
                                        }
                                    }
                                }
                            }
                            // The snackbar host is aligned to the bottom, so it draws over the
                            // actions.
                            AppSnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
                        }
                    }
                }
            }
        }
    }
    // useSystemDialog selects the platform Dialog window. Otherwise WindowlessDialog draws the
    // same body with the same dismiss callback and properties.
    if (useSystemDialog) {
        Dialog(onDismissRequest = onDismiss, properties = dialogProperties) { body() }
    } else {
        WindowlessDialog(onDismissRequest = onDismiss, properties = dialogProperties) { body() }
    }
}

/**
 * Fills its modifier's bounds with a vertical gradient through the given colors from top to
 * bottom.
 */
@Composable
private fun FadeGradient(colors: List<Color>, modifier: Modifier) {
    Box(modifier.background(Brush.verticalGradient(colors)))
}
