/*
 * Shows a form dialog where the user picks print settings for a family tree PDF and edits its file
 * name, then hands both to the caller. PrintOptionsDialog seeds local Compose state from the given
 * PrintOptions. Radio rows, checkboxes and a text field change that state. On confirm, the edited
 * fields are copied into the passed options, so any other fields pass through unchanged. A single
 * header toggle drives both showTitle and showTreeAvatar, and switching it off forces the header
 * position to NONE. The private builders at the end supply the log text, passed in lambdas to the
 * debug logger.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Print
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.files.FileNameGenerator
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.print.HeaderPosition
import com.mellevio.nikolasapp.mod_family_tree.print.PrintOptions
import com.mellevio.nikolasapp.mod_family_tree.print.PrintQuality

/**
 * M3 Print Options Dialog
 *
 * - Uses M3FormField for consistent input styling
 * - M3 Card containers for print options
 * - DEBUG LOGGING: Lifecycle tracking for print option selection
 */
@Composable
fun PrintOptionsDialog(
    options: PrintOptions = PrintOptions(),
    info: FamilyTreeInfo? = null,
    onDismiss: () -> Unit,
    onConfirm: (PrintOptions, String) -> Unit
) {
    // Runs whenever this function body is recomposed, not only when the dialog first opens, so
    // several start and completion pairs can appear for one dialog.
    PrintOptionsDialogLogger.debug.log(Log.DEBUG) { renderStartMessage() }
    
    // These remember blocks read options only in the first composition. If the caller later passes
    // different options, the states keep what the user chose, and confirm copies those choices
    // over whatever options holds at that moment.
    var quality by remember { mutableStateOf(options.quality) }
    var fitToPage by remember { mutableStateOf(options.fitToPage) }
    // The header starts on only when both flags are true. For example, showTitle=true with
    // showTreeAvatar=false starts it off, and confirming without touching it then writes false to
    // both.
    var showTreeHeader by remember { mutableStateOf(options.showTitle && options.showTreeAvatar) }
    // If the incoming position is NONE, none of the four radio rows below is selected until the
    // user picks one. That is still what is sent if the header is later switched on and left that
    // way.
    var headerPosition by remember { mutableStateOf(options.headerPosition) }
    // This value is kept even while its checkbox is disabled, and confirm sends it unchanged
    // whatever the position is.
    var nameUnderAvatar by remember { mutableStateOf(options.nameUnderAvatar) }

    // The context is passed to FileNameGenerator, which builds the default PDF name.
    val context = LocalContext.current
    
    // Without tree info, a fixed base name is used instead of one built from the tree.
    val initialFileName =
        if (info != null) FileNameGenerator.fromTreeInfo(info, "pdf", context)
        else FileNameGenerator.generateFileName("UnbenanntBaum", "pdf", context, true)
    // remember keeps the name from the first composition. initialFileName is still recomputed on
    // every recomposition but then dropped; the field below edits this name, and the edited value
    // is passed to onConfirm.
    var fileName by remember { mutableStateOf(initialFileName) }

    // All dimensions come from resources on each composition. spacingSmall and itemSpacing read
    // the same resource, so changing it moves both the title gaps and the row padding.
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val cardCorner = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardElevation = dimensionResource(R.dimen.m3_card_elevation)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    val itemSpacing = dimensionResource(R.dimen.m3_spacing_small)

    // StandardFormDialog draws the title, the two buttons and the content below. The onDismiss and
    // onConfirm lambdas run only when those buttons or a dismiss action fire.
    StandardFormDialog(
        title = stringResource(R.string.print_settings_title),
        confirmText = stringResource(R.string.btn_print),
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = {
            PrintOptionsDialogLogger.debug.log(Log.DEBUG) { cancelledMessage() }
            onDismiss()
        },
        onConfirm = {
            val finalOptions = options.copy(
                quality = quality,
                fitToPage = fitToPage,
                showTitle = showTreeHeader,
                showTreeAvatar = showTreeHeader,
                headerPosition = if (showTreeHeader) headerPosition else HeaderPosition.NONE,
                nameUnderAvatar = nameUnderAvatar
            )
            PrintOptionsDialogLogger.debug.log(Log.VERBOSE) { 
                // This logs the raw headerPosition state, which can differ from what is sent. For
                // example, with state TOP_LEFT and the header off, the log says TOP_LEFT while
                // finalOptions carries NONE. The file name is passed exactly as typed, including
                // empty text.
                confirmedMessage(quality, fitToPage, showTreeHeader, headerPosition, nameUnderAvatar, fileName)
            }
            onConfirm(finalOptions, fileName)
        },
        widthFraction = 0.85f,
        titleTrailing = { Icon(Icons.Default.Print, contentDescription = null) }
    ) {
        // === Filename Input ===
        // Starts with the generated name and can be edited
        M3FormField(
            label = stringResource(R.string.filename_label),
            value = fileName,
            onValueChange = { fileName = it },
            placeholder = stringResource(R.string.filename_placeholder_pdf)
        )

        // === Quality Selection Group ===
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = spacingNormal),
            shape = RoundedCornerShape(cardCorner),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = cardElevation)
        ) {
            // Stacks the section title above the four quality rows, all inside the card's padding.
            Column(modifier = Modifier.padding(cardPadding)) {
                Text(
                    text = stringResource(R.string.print_quality_label),
                    modifier = Modifier.padding(bottom = spacingSmall),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )

                // The order of this list sets the on-screen order. A PrintQuality value not listed
                // here can never be picked in this dialog, though an incoming one is kept until
                // another row is tapped.
                val qualities = listOf(
                    PrintQuality.DRAFT to stringResource(R.string.quality_draft_label),
                    PrintQuality.NORMAL to stringResource(R.string.quality_normal_label),
                    PrintQuality.HIGH to stringResource(R.string.quality_high_label),
                    PrintQuality.PHOTO to stringResource(R.string.quality_photo_label)
                )

                // Each pair is destructured into the enum value and its label. The whole row is
                // selectable with the RadioButton role, so tapping the label also selects the
                // option and accessibility services treat the row as one radio item.
                qualities.forEach { (qualityOption, label) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = quality == qualityOption,
                                role = Role.RadioButton,
                                onClick = {
                                    PrintOptionsDialogLogger.debug.log(Log.DEBUG) { qualityChangedMessage(qualityOption) }
                                    quality = qualityOption
                                }
                            )
                            .padding(vertical = itemSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so the button itself takes no clicks. The row's
                        // selectable handles them, which keeps a single handler and a single
                        // accessibility node per option.
                        RadioButton(
                            selected = quality == qualityOption,
                            onClick = null
                        )
                        // The start padding reuses itemSpacing so the label keeps the same gap
                        // from the button as the rows have vertically.
                        Text(
                            text = label,
                            modifier = Modifier.padding(start = itemSpacing),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }

        // === Scaling Options Card ===
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = spacingNormal),
            shape = RoundedCornerShape(cardCorner),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = cardElevation)
        ) {
            Column(modifier = Modifier.padding(cardPadding)) {
                Text(
                    text = stringResource(R.string.scaling_label),
                    modifier = Modifier.padding(bottom = spacingSmall),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )

                // toggleable passes the flipped value as it. The handler stores it, and the
                // checkbox below only reflects the new state on the next composition.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .toggleable(
                            value = fitToPage,
                            role = Role.Checkbox,
                            onValueChange = {
                                PrintOptionsDialogLogger.debug.log(Log.DEBUG) { fitToPageToggledMessage(it) }
                                fitToPage = it
                            }
                        )
                        .padding(vertical = itemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // As with the radio buttons, onCheckedChange is null so only the row's
                    // toggleable reacts to taps.
                    Checkbox(
                        checked = fitToPage,
                        onCheckedChange = null
                    )
                    Text(
                        text = stringResource(R.string.fit_to_page_label),
                        modifier = Modifier.padding(start = itemSpacing),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }

        // === Header Options Card ===
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(cardCorner),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = cardElevation)
        ) {
            Column(modifier = Modifier.padding(cardPadding)) {
                Text(
                    text = stringResource(R.string.tree_header_label),
                    modifier = Modifier.padding(bottom = spacingSmall),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )

                // Switching the header off only hides the position and name controls; their states
                // stay remembered. Switching it back on restores the earlier picks.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .toggleable(
                            value = showTreeHeader,
                            role = Role.Checkbox,
                            onValueChange = {
                                PrintOptionsDialogLogger.debug.log(Log.DEBUG) { treeHeaderToggledMessage(it) }
                                showTreeHeader = it
                            }
                        )
                        .padding(vertical = itemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Mirrors showTreeHeader without its own click handler, so the row toggle is
                    // the only way to change it.
                    Checkbox(
                        checked = showTreeHeader,
                        onCheckedChange = null
                    )
                    Text(
                        text = stringResource(R.string.print_tree_header_label),
                        modifier = Modifier.padding(start = itemSpacing),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                // The position radios and the name toggle are composed only while the header is
                // on, so they take no space when it is off.
                if (showTreeHeader) {
                    Spacer(modifier = Modifier.height(spacingSmall))

                    Text(
                        text = stringResource(R.string.header_position_label),
                        modifier = Modifier.padding(bottom = itemSpacing),
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // Only these four positions can be chosen here. NONE is not offered; it is set
                    // only by confirm when the header is off.
                    val positions = listOf(
                        HeaderPosition.TOP_LEFT to stringResource(R.string.position_top_left),
                        HeaderPosition.TOP_CENTER to stringResource(R.string.position_top_center),
                        HeaderPosition.TOP_RIGHT to stringResource(R.string.position_top_right),
                        HeaderPosition.BOTTOM_RIGHT to stringResource(R.string.position_bottom_right)
                    )

                    // Same row pattern as the quality list: the whole row selects the position,
                    // and the radio just shows the state.
                    positions.forEach { (position, label) ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(
                                    selected = headerPosition == position,
                                    role = Role.RadioButton,
                                    onClick = {
                                        PrintOptionsDialogLogger.debug.log(Log.DEBUG) { headerPositionChangedMessage(position) }
                                        headerPosition = position
                                    }
                                )
                                .padding(vertical = itemSpacing),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The selection comes from comparing against headerPosition, so
                            // exactly one row is marked when the state holds one of these four
                            // values.
                            RadioButton(
                                selected = headerPosition == position,
                                onClick = null
                            )
                            Text(
                                text = label,
                                modifier = Modifier.padding(start = itemSpacing),
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(spacingSmall))

                    // === Name Under Avatar Toggle ===
                    // Only available for a centered header
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .toggleable(
                                value = nameUnderAvatar,
                                enabled = headerPosition == HeaderPosition.TOP_CENTER,
                                role = Role.Checkbox,
                                onValueChange = {
                                    PrintOptionsDialogLogger.debug.log(Log.DEBUG) { nameUnderAvatarToggledMessage(it) }
                                    nameUnderAvatar = it
                                }
                            )
                            .padding(vertical = itemSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // enabled matches the row's toggleable, so the checkbox looks greyed out
                        // whenever the row ignores taps. For example, switching from TOP_CENTER to
                        // TOP_LEFT leaves a checked box visible but locked.
                        Checkbox(
                            checked = nameUnderAvatar,
                            onCheckedChange = null,
                            enabled = headerPosition == HeaderPosition.TOP_CENTER
                        )
                        // The label has no enabled flag of its own, so its color is switched by
                        // hand to match the checkbox.
                        Text(
                            text = stringResource(R.string.name_under_avatar_label),
                            modifier = Modifier.padding(start = itemSpacing),
                            color = if (headerPosition == HeaderPosition.TOP_CENTER) {
                                // Normal text color while the toggle can be used, that is, only
                                // for TOP_CENTER.
                                MaterialTheme.colorScheme.onSurface
                            } else {
                                // The variant color dims the label for every other position, as a
                                // sign that the option does not apply there.
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }
    
    // Logged once StandardFormDialog returns during composition. That only means this pass has
    // built the UI; a later cancel or confirm is logged separately from the button handlers.
    PrintOptionsDialogLogger.debug.log(Log.DEBUG) { renderCompletedMessage() }
}
// ==================== LOGGING MESSAGES ====================

private fun renderStartMessage(): String = 
    "Starting PrintOptionsDialog rendering"

/**
 * Paired with the start message so each recomposition of the body can be bracketed in the log.
 */
private fun renderCompletedMessage(): String = 
    "PrintOptionsDialog rendering completed"

/**
 * Logged from the dismiss handler before the caller's onDismiss runs, so it comes first in the
 * log.
 */
private fun cancelledMessage(): String = 
    "Print dialog cancelled"

/**
 * Joins the raw state values into one line. The position is the state value, not the NONE that may
 * be sent, and the file name appears exactly as typed.
 */
private fun confirmedMessage(
    quality: PrintQuality,
    fitToPage: Boolean,
    showTreeHeader: Boolean,
    headerPosition: HeaderPosition,
    nameUnderAvatar: Boolean,
    fileName: String
): String = 
    "Print confirmed - Quality: $quality, FitToPage: $fitToPage, " +
    "ShowHeader: $showTreeHeader, Position: $headerPosition, " +
    "NameUnder: $nameUnderAvatar, Filename: $fileName"

/**
 * Called from each quality row's click handler with that row's own enum value, before the state
 * changes.
 */
private fun qualityChangedMessage(quality: PrintQuality): String = 
    "Quality changed to: $quality"

/**
 * Receives the new value after the toggle, not the old one.
 */
private fun fitToPageToggledMessage(enabled: Boolean): String = 
    "Fit to page toggled: $enabled"

/**
 * Receives the new header state, which also decides whether the position controls are shown.
 */
private fun treeHeaderToggledMessage(enabled: Boolean): String = 
    "Tree header toggled: $enabled"

/**
 * Logs the tapped position even when it is already selected, because the handler runs on every
 * tap.
 */
private fun headerPositionChangedMessage(position: HeaderPosition): String = 
    "Header position changed to: $position"

/**
 * Only reachable while the row is enabled, so it is logged only when the position is TOP_CENTER.
 */
private fun nameUnderAvatarToggledMessage(enabled: Boolean): String = 
    "Name under avatar toggled: $enabled"
