/*
 * Builds a dialog window in which BaseAppDialog sizes a rounded surface to the screen and stacks
 * DialogHeader, the caller's content and, when any button is given, DialogActions in one padded
 * column. Every dimension is read from resources once at the top of BaseAppDialog and passed down,
 * so the two private helpers read no dimensions themselves.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mellevio.nikolasapp.R

/**
 * Shared dialog shell: a width-limited surface holding a header (icon, title, subtitle, close
 * button), the caller's content and an optional row of action buttons. With alignTitleStart the
 * content column scrolls; with backgroundEventsEnabled the surface takes 90% of the height.
 */
@Composable
fun BaseAppDialog(
    onDismiss: () -> Unit,
    dialogTitle: String,
    subtitle: String? = null,
    confirmButton: (@Composable () -> Unit)? = null,
    dismissButton: (@Composable () -> Unit)? = null,
    icon: ImageVector? = null,
    alignTitleStart: Boolean = true,
    backgroundEventsEnabled: Boolean = false,
    horizontalLabelsContent: @Composable ColumnScope.() -> Unit,
) {
    // Screen width in dp picks the width fraction: a 400 dp screen falls between 360 and 600 and
    // gets 0.85, a 700 dp screen gets 0.6.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val cornerRadius = dimensionResource(R.dimen.m3_dialog_corner_radius)
    val dialogPadding = dimensionResource(R.dimen.m3_dialog_padding)
    val elevation = dimensionResource(R.dimen.m3_dialog_elevation)
    val iconSize = dimensionResource(R.dimen.m3_dialog_icon_size)
    val titleIconSpacing = dimensionResource(R.dimen.m3_dialog_title_icon_spacing)
    val sectionSpacing = dimensionResource(R.dimen.m3_dialog_section_spacing)
    val titleBodySpacing = dimensionResource(R.dimen.m3_dialog_title_body_spacing)
    val spacingXs = dimensionResource(R.dimen.m3_spacing_xs)
    val touchTargetHeight = dimensionResource(R.dimen.m3_touch_target_height)
    val buttonSpacing = dimensionResource(R.dimen.m3_button_spacing)
    // Narrower screens let the dialog take a larger share of the width.
    val widthFraction = if (screenWidth < 360.dp) 0.95f else if (screenWidth < 600.dp) 0.85f else 0.6f
    // The first two properties let back press dismiss and keep a click outside the surface from
    // doing so; the close button also calls onDismiss.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(true, false, false)) {
        // With backgroundEventsEnabled the surface is held at 90% of the available height even
        // when content is short; otherwise it is only as tall as its content.
        Surface(
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .then(if (backgroundEventsEnabled) Modifier.fillMaxHeight(0.9f) else Modifier.wrapContentHeight()),
            shape = RoundedCornerShape(cornerRadius),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = elevation,
        ) {
            // One padding wraps header, content and buttons alike, so the action row is inset the
            // same as the title.
            Column(Modifier.padding(dialogPadding)) {
                DialogHeader(dialogTitle, subtitle, icon, onDismiss, iconSize, titleIconSpacing, spacingXs, touchTargetHeight)
                Spacer(Modifier.height(sectionSpacing))
                // weight(1f, fill = false) within the padded Column lets the content area shrink
                // to keep header and buttons visible when space runs short, but short content is
                // not stretched.
                Box(Modifier.weight(1f, fill = false).fillMaxWidth()) {
                    // Only this branch scrolls; with alignTitleStart false, content taller than
                    // the space left is not scrollable.
                    if (alignTitleStart) {
                        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                            horizontalLabelsContent()
                        }
                    } else {
                        Column(Modifier.fillMaxWidth()) {
                            horizontalLabelsContent()
                        }
                    }
                }
                // The spacer and action row come together, so a dialog with no buttons ends right
                // after the content with no trailing gap.
                if (confirmButton != null || dismissButton != null) {
                    Spacer(Modifier.height(titleBodySpacing))
                    DialogActions(confirmButton, dismissButton, buttonSpacing)
                }
            }
        }
    }
}

/**
 * Action row: dismiss button first, then a spacer only when both buttons exist, then confirm.
 */
@Composable
private fun DialogActions(
    confirmButton: (@Composable () -> Unit)?,
    dismissButton: (@Composable () -> Unit)?,
    buttonSpacing: Dp,
) {
    // Arrangement.End packs the buttons toward the end edge, leaving any free space before them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        dismissButton?.invoke()
        // The gap appears only between two buttons, so a single button sits flush at the end.
        if (dismissButton != null && confirmButton != null) {
            Spacer(Modifier.width(buttonSpacing))
        }
        confirmButton?.invoke()
    }
}

/**
 * Header row: a weighted title row (optional icon plus a title/subtitle column) followed by the
 * close button, so the button keeps its size and the title takes the rest.
 */
@Composable
private fun DialogHeader(
    title: String,
    subtitle: String?,
    icon: ImageVector?,
    onDismissRequest: () -> Unit,
    iconSize: Dp,
    titleIconSpacing: Dp,
    spacingXs: Dp,
    touchTargetHeight: Dp,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The Row measures the unweighted close button first, so weight(1f) gives the title the
        // rest and a long title wraps instead of pushing the button out.
        Row(Modifier.weight(1f), verticalAlignment = Alignment.Top) {
            if (icon != null) {
                // Padding applied after size sits inside iconSize, so the drawn glyph is iconSize
                // minus titleIconSpacing wide rather than the spacing being added to it.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize).padding(end = titleIconSpacing),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Column {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // A null subtitle draws nothing; an empty string still adds its top padding of
                // spacingXs.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = spacingXs),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
        // Sized to the touch-target dimension; the close icon is the only element in the header
        // given a content description.
        IconButton(onClick = onDismissRequest, modifier = Modifier.size(touchTargetHeight)) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.btn_close),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
