/*
 * Renders the progress banner for a file import and picks one of three private layouts from the
 * current ImportPhase. PREVIEW gets a warning row, IMPORTING and FINALIZING get a label with an
 * indeterminate spinner, and the four writing and linking phases get a counted layout. The caller
 * owns all state: it passes the phase plus paired done/total counts, and ImportPreviewBanner
 * forwards only the pair that matches the phase, so the other counts are ignored. The cancel and
 * confirm lambdas go straight to buttons that exist only in PREVIEW, so later phases offer no way
 * to stop the import from this banner. The JvmName annotation pins the name of the generated Java
 * class that holds these functions.
 */
@file:JvmName("ImportPreviewBannerKt")

package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon

/**
 * Banner for a file import. During PREVIEW it shows a warning with cancel and confirm, later
 * phases get a spinner or a done/total bar, and COMPLETE shows nothing.
 */
@Composable
fun ImportPreviewBanner(
    phase: ImportPhase = ImportPhase.PREVIEW,
    personsImported: Int = 0,
    relationshipsImported: Int = 0,
    totalPersons: Int = 0,
    totalRelationships: Int = 0,
    personsUpdated: Int = 0,
    totalPersonsToUpdate: Int = 0,
    lifeEventsImported: Int = 0,
    totalLifeEvents: Int = 0,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is shown once the import is complete.
    if (phase == ImportPhase.COMPLETE) return
    // Surface is the single visible root. Its tertiaryContainer color is why the text, icons and
    // bars inside use onTertiaryContainer, and error for the leave warning, so they keep contrast
    // against it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.tertiaryContainer,
        shadowElevation = 4.dp,
    ) {
        // A fresh Modifier is used here rather than the caller's modifier, so caller modifiers
        // such as padding or offset apply only to the Surface around this column.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            // Every ImportPhase value has its own branch. A new phase therefore needs a branch
            // here, and possibly a count pair in the parameters above.
            when (phase) {
                ImportPhase.PREVIEW -> ImportPreviewContent()
                ImportPhase.IMPORTING -> ImportSpinnerContent(R.string.import_phase_importing)
                // Worked example: with personsImported 120 and totalPersons 400, the counted
                // layout shows "120 / 400" and a bar filled to 0.3.
                ImportPhase.WRITING_PERSONS ->
                    ImportPhaseContent(R.string.import_phase_persons, personsImported, totalPersons)
                ImportPhase.WRITING_RELATIONSHIPS ->
                    ImportPhaseContent(R.string.import_phase_relationships, relationshipsImported, totalRelationships)
                // Link updates are counted in persons updated, not in relationships, so the bar
                // tracks personsUpdated against totalPersonsToUpdate.
                ImportPhase.UPDATING_LINKS ->
                    ImportPhaseContent(R.string.import_phase_links, personsUpdated, totalPersonsToUpdate)
                ImportPhase.WRITING_LIFEEVENTS ->
                    ImportPhaseContent(R.string.import_phase_lifeevents, lifeEventsImported, totalLifeEvents)
                // FINALIZING has no count, so it gets the spinner-only layout, like IMPORTING.
                ImportPhase.FINALIZING -> ImportSpinnerContent(R.string.import_phase_finalizing)
                // This branch is only reachable in principle, because the early return above
                // already handled COMPLETE.
                ImportPhase.COMPLETE -> {}
            }
            // Cancel / confirm buttons are only offered during the preview.
            if (phase == ImportPhase.PREVIEW) {
                // Separates the warning row from the button row. It exists only in PREVIEW, so the
                // later phases end right after their content.
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The help icon sits at the start. The weighted Spacer after it takes all
                    // remaining width and pushes cancel and confirm to the end edge, so
                    // Arrangement.End only matters if the weight is removed.
                    HelpIcon("gedcom_import_preview")
                    Spacer(modifier = Modifier.weight(1f))
                    // Cancel is a low-emphasis text button tinted to match the container, leaving
                    // confirm as the prominent action.
                    TextButton(
                        onClick = onCancel,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = MaterialTheme.colorScheme.onTertiaryContainer
                        ),
                    ) {
                        Text(
                            text = stringResource(R.string.action_cancel_import),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Confirm uses the primary colors and its own elevation, so it stands out
                    // against the tertiary banner.
                    Button(
                        onClick = onConfirm,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                        elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp, pressedElevation = 4.dp),
                    ) {
                        // The icon has a null content description because the text beside it
                        // already labels the button for accessibility.
                        Icon(
                            painter = painterResource(R.drawable.ic_check),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.action_confirm_import),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }
        }
    }
}

/** Warning row shown during PREVIEW, above the cancel and confirm buttons. */
@Composable
private fun ImportPreviewContent() {
    // The warning icon is decorative. The semibold text alone carries the message, and both share
    // the container's content color.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onTertiaryContainer,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.import_preview_warning),
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** Shows a phase label next to an indeterminate spinner. */
@Composable
private fun ImportSpinnerContent(@StringRes labelRes: Int) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // This spinner has no progress value and keeps turning, because IMPORTING and
            // FINALIZING report no counts.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                strokeWidth = 3.dp,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(labelRes),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** Shows a phase label with a spinner, the "done / total" count and a progress bar. */
@Composable
private fun ImportPhaseContent(@StringRes labelRes: Int, progress: Int, total: Int) {
    // The layout is stacked top to bottom: an error-colored do-not-leave row, a spinner and label
    // row, then the count text and a determinate bar, separated by 8dp spacers.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The do-not-leave warning is repeated above every counted phase.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.error,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.import_do_not_leave_app),
                color = MaterialTheme.colorScheme.error,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The spinner keeps turning next to the label even though the bar below shows measured
            // progress.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                strokeWidth = 3.dp,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(labelRes),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Separates the label row from the count text.
        Spacer(modifier = Modifier.height(8.dp))
        // 36 = the spinner's 24 plus the 12 gap, so count and bar line up under the label.
        Text(
            text = "$progress / $total",
            modifier = Modifier.padding(start = 36.dp),
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Worked example: progress 3 with total 4 gives 0.75. A total of 0 gives 0, not the NaN or
        // Infinity that float division by zero would produce.
        val fraction = if (total > 0) progress.toFloat() / total else 0f
        // Progress is passed as a lambda, so the bar reads fraction when it draws. The track uses
        // the same tint at 30% alpha, so the unfilled part stays visible on the container.
        LinearProgressIndicator(
            progress = { fraction },
            modifier = Modifier.fillMaxWidth().padding(start = 36.dp),
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            trackColor = MaterialTheme.colorScheme.onTertiaryContainer.copy(alpha = 0.3f),
        )
    }
}
