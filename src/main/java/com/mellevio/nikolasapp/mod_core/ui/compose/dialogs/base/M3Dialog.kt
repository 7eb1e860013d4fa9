/*
 * Supplies shared Material 3 containers: a modal bottom sheet with an optional header, a centred
 * dialog laid out as title, body and button row, the dialog surface it sits on, and two small
 * state helpers. M3Dialog builds only its column and hands the window, width ratio, shape and
 * elevation to M3DialogSurface. Sizes, the scrim alpha and the width ratios are read from app
 * resources on each composition. None of these composables tracks whether it is shown; callers
 * decide when to compose them, and rememberDialogState gives them a Boolean state for that.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mellevio.nikolasapp.R

/**
 * Bottom sheet with an optional header row (icon, title, actions) above a scrollable body. Only
 * the top corners are rounded. The drag handle shows when showDragHandle is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun M3BottomSheetWithHeader(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: ImageVector? = null,
    showDragHandle: Boolean = true,
    sheetState: SheetState = rememberModalBottomSheetState(),
    actions: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Context is used only to read the scrim alpha through resources.getFraction below.
    val context = LocalContext.current
    val cornerRadius = dimensionResource(R.dimen.m3_bottomsheet_corner_radius)
    val elevation = dimensionResource(R.dimen.m3_bottomsheet_elevation)
    val padding = dimensionResource(R.dimen.m3_bottomsheet_padding)
    val iconSize = dimensionResource(R.dimen.m3_dialog_icon_size)
    val titleIconSpacing = dimensionResource(R.dimen.m3_dialog_title_icon_spacing)
    val titleBodySpacing = dimensionResource(R.dimen.m3_dialog_title_body_spacing)
    // Only the top corners are rounded
    val shape = RoundedCornerShape(
        CornerSize(cornerRadius),
        CornerSize(cornerRadius),
        CornerSize(0.dp),
        CornerSize(0.dp),
    )
    // ModalBottomSheet calls onDismissRequest once the sheet is hidden by a swipe, back press or
    // scrim tap; getFraction(id, 1, 1) returns the resource's ratio unscaled, so a value written
    // as 40% would give alpha 0.4.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        tonalElevation = elevation,
        scrimColor = MaterialTheme.colorScheme.scrim.copy(
            alpha = context.resources.getFraction(R.fraction.m3_scrim_alpha, 1, 1),
        ),
        dragHandle = if (showDragHandle) {
            { BottomSheetDefaults.DragHandle() }
        } else {
            // null drops the handle slot itself rather than leaving an empty one, so nothing is
            // drawn above the header.
            null
        },
    ) {
        // BoxWithConstraints exposes the height the sheet offers, which the column below uses as
        // its upper bound.
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            // Bounded height comes from the constraints, otherwise the screen height is used
            val maxSheetHeight = if (constraints.hasBoundedHeight) {
                maxHeight
            } else {
                // Unbounded incoming height falls back to the configuration's screen height, so
                // heightIn always gets a finite maximum and the weighted, scrolling body below has
                // a limit to fill up to.
                LocalConfiguration.current.screenHeightDp.dp
            }
            // heightIn sets only an upper limit; short content keeps the sheet short, long content
            // is held to maxSheetHeight and the body scrolls.
            Column(Modifier.fillMaxWidth().heightIn(max = maxSheetHeight)) {
                // Header row: optional icon, title and actions
                if (icon != null || title != null || actions != null) {
                    // The header's bottom padding is the only gap between it and the body, which
                    // has no padding of its own.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = padding)
                            .padding(
                                top = dimensionResource(R.dimen.m3_spacing_xs),
                                bottom = titleBodySpacing,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The spacer comes only with an icon, so a header with a title but no icon
                        // starts flush with the horizontal padding.
                        if (icon != null) {
                            Icon(
                                imageVector = icon,
                                contentDescription = null,
                                modifier = Modifier.size(iconSize),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                            Spacer(Modifier.width(titleIconSpacing))
                        }
                        if (title != null) {
                            // weight(1f) gives the title all space left after the icon and
                            // actions, which pushes the actions to the end; with no title, actions
                            // sit right after the icon.
                            Text(
                                text = title,
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.headlineSmall,
                            )
                        }
                        actions?.invoke()
                    }
                }
                // Scrollable body
                Column(
                    Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState()),
                ) {
                    // The enclosing column uses weight(1f, fill = false) with verticalScroll: it
                    // takes at most what the header leaves, scrolls when content is taller, and
                    // never stretches short content.
                    content()
                }
            }
        }
    }
}

/**
 * Centered dialog built on M3DialogSurface: an optional title row, the content column, a fixed
 * spacer, then the button row with the dismiss button before the confirm button.
 */
@Composable
fun M3Dialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: ImageVector? = null,
    dismissButton: (@Composable () -> Unit)? = null,
    properties: DialogProperties = DialogProperties(true, false, false),
    content: @Composable ColumnScope.() -> Unit,
) {
    val padding = dimensionResource(R.dimen.m3_dialog_padding)
    val iconSize = dimensionResource(R.dimen.m3_dialog_icon_size)
    val iconTitleSpacing = dimensionResource(R.dimen.m3_dialog_title_icon_spacing)
    val titleBodySpacing = dimensionResource(R.dimen.m3_dialog_title_body_spacing)
    // The body-to-button gap uses spacing_normal rather than an m3_dialog dimension, and its
    // spacer is always present because confirmButton is required.
    val bodyButtonSpacing = dimensionResource(R.dimen.spacing_normal)
    val buttonSpacing = dimensionResource(R.dimen.m3_button_spacing)
    // properties pass through unchanged, so the default here matches M3DialogSurface's: back press
    // dismisses, a click outside does not.
    M3DialogSurface(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        properties = properties,
    ) {
        Column(Modifier.padding(padding)) {
            // Title row: optional icon and title
            if (icon != null || title != null) {
                // Icon and title are centred vertically on each other, unlike the top-aligned
                // header in BaseAppDialog, and this header has no close button.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (icon != null) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(iconSize),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                        Spacer(Modifier.width(iconTitleSpacing))
                    }
                    if (title != null) {
                        Text(
                            text = title,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                    }
                }
                // Inside the condition, so with neither icon nor title the body starts directly
                // under the top padding.
                Spacer(Modifier.height(titleBodySpacing))
            }
            // Body
            Column(Modifier.weight(1f, fill = false)) {
                // The body column is weighted with fill = false but not scrollable, so it may
                // shrink to leave room for the buttons, and content that does not fit is not
                // scrolled by this layout.
                content()
            }
            Spacer(Modifier.height(bodyButtonSpacing))
            // Button row: optional dismiss button followed by the confirm button
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(buttonSpacing, Alignment.End),
                verticalAlignment = Alignment.Top,
            ) {
                // spacedBy(buttonSpacing, Alignment.End) puts the gap only between buttons and
                // packs them toward the end edge, so a lone confirm button gets no leading gap.
                dismissButton?.invoke()
                confirmButton()
            }
        }
    }
}

/**
 * Dialog window holding a rounded surface whose width is a share of the screen width, picked by
 * screen size. With fillHeight the surface takes heightFraction of the height, otherwise it wraps
 * its content.
 */
@Composable
fun M3DialogSurface(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    fillHeight: Boolean = false,
    heightFraction: Float = 0.9f,
    properties: DialogProperties = DialogProperties(true, false, false),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val cornerRadius = dimensionResource(R.dimen.m3_dialog_corner_radius)
    val elevation = dimensionResource(R.dimen.m3_dialog_elevation)
    // Dialog width as a share of the screen width, picked by screen size
    val screenRatio = context.resources.getFraction(
        if (screenWidth < 360.dp) {
            // Only two ratios apply here, split at 360 dp like BaseAppDialog's smallest band; with
            // base 1, getFraction returns each ratio as written.
            R.fraction.m3_dialog_small_screen_ratio
        } else {
            R.fraction.m3_dialog_width_screen_ratio
        },
        1,
        1,
    )
    // Content is composed inside the dialog's own window, so a caller's modifier on
    // M3DialogSurface reaches the Surface, not the window.
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        // The caller's modifier comes first, so a width it sets bounds the fraction applied after
        // it; heightFraction is ignored unless fillHeight is true.
        Surface(
            modifier = modifier
                .fillMaxWidth(screenRatio)
                .then(if (fillHeight) Modifier.fillMaxHeight(heightFraction) else Modifier.wrapContentHeight()),
            shape = RoundedCornerShape(cornerRadius),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = elevation,
            shadowElevation = elevation,
        ) {
            // Surface supplies shape, colour and both tonal and shadow elevation, so content
            // brings only its own padding.
            content()
        }
    }
}

/**
 * Sheet state whose default confirmValueChange accepts every change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberBottomSheetState(
    skipPartiallyExpanded: Boolean = false,
    confirmValueChange: (SheetValue) -> Boolean = remember { { true } },
): SheetState = rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange)

/**
 * visibility is read only the first time; later changes to the argument have no effect.
 */
@Composable
fun rememberDialogState(visibility: Boolean = false): MutableState<Boolean> =
    remember { mutableStateOf(visibility) }
