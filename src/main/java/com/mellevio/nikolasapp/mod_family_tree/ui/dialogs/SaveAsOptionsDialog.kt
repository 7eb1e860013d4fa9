/*
 * Builds the Compose dialog that collects export options for a family tree image and turns them
 * into a SaveAsConfig. SaveAsDialog owns all the state: the selected tab, the preset, the
 * tree-avatar switch and the filename. It also computes one AvatarQualityReport, and that report's
 * recommendedScale drives both the per-preset size estimates and the final export scale. The
 * settings tab and the quality tab are stateless composables that read this state and write it
 * back through callbacks. On confirm, buildConfig picks the output file, loads the tree settings,
 * derives the overlay sizes and passes the finished config to onSave. The quality tab can also
 * copy a plain-text version of the report to the clipboard.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.settings.data.loadTreeSettings
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.PluralForms
import com.mellevio.nikolasapp.mod_core.util.defaultAvatarsText
import com.mellevio.nikolasapp.mod_core.util.personsText
import com.mellevio.nikolasapp.mod_core.util.files.FileNameGenerator
import com.mellevio.nikolasapp.mod_core.util.media.AvatarPortraitTip
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityReport
import com.mellevio.nikolasapp.mod_core.util.media.WarningSeverity
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.render.config.ImageQuality
import com.mellevio.nikolasapp.mod_family_tree.render.config.RenderFormat
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfigBuilder
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking

/**
 * Formatiert eine Dateigröße in menschenlesbares Format.
 */
private fun formatFileSize(byteCount: Long): String {
    // A zero or negative count shows as a dash. This also covers the 0L that SavePresetList stores
    // when an estimate throws.
    if (byteCount <= 0L) return "-"
    // Uses binary units. For example, 15_728_640 bytes is 15.0 MB and prints "15 MB", 5_242_880
    // bytes prints "5.0 MB", and 512_000 bytes is about 0.49 MB, so it falls to the KB branch and
    // prints "500 KB".
    val mb = byteCount.toDouble() / (1024.0 * 1024.0)
    return when {
        // The branches are checked from the largest unit down, so each value matches exactly one
        // format. The default locale means the decimal separator follows the device, such as a
        // comma.
        mb >= 10.0 -> String.format(Locale.getDefault(), "%.0f MB", mb)
        mb >= 1.0  -> String.format(Locale.getDefault(), "%.1f MB", mb)
        else        -> String.format(Locale.getDefault(), "%.0f KB", byteCount.toDouble() / 1024.0)
    }
}

/**
 * Baut den Qualitäts-Report-Text für Copy-to-Clipboard.
 */
private fun buildQualityReportText(report: AvatarQualityReport, context: Context): String {
    // Sections are appended in a fixed order: title, summary, poor, acceptable, good, then the
    // default-avatar count. Each list section is skipped when it is empty and ends with a blank
    // line, and the final trim removes the trailing line breaks.
    return buildString {
        // The same string serves as the heading in the tab and as the clip label in
        // copyToClipboardButtonContent.
        val s = context.getString(R.string.save_as_quality_overview_title)
        append(s)
        append('\n')
        // Fills the same three placeholders as the tab's summary, but builds the count phrases
        // with PluralForms and the passed context, because this function runs from a click handler
        // rather than during composition.
        val summary = context.getString(
            R.string.save_as_quality_overview_summary,
            PluralForms.persons(context, report.totalPersons),
            report.personsWithPhoto,
            PluralForms.defaultAvatars(context, report.personsWithDefault)
        )
        append(summary)
        append("\n\n")
        // Unlike the tab, these lists keep the report's own order, are not sorted by name, and are
        // not gated on hasPhotos.
        val poorList = report.warnings.filter { it.severity == WarningSeverity.POOR }
        if (poorList.isNotEmpty()) {
            append("\u274c ${context.getString(R.string.save_as_quality_inline_poor, poorList.size)}")
            append('\n')
            for (w in poorList) {
                append("  \u2022 ${w.personName} (${w.width} \u00d7 ${w.height} px)")
                append('\n')
            }
            append('\n')
        }
        val acceptableList = report.warnings.filter { it.severity == WarningSeverity.ACCEPTABLE }
        if (acceptableList.isNotEmpty()) {
            append("\u26a0\ufe0f ${context.getString(R.string.save_as_quality_inline_acceptable, acceptableList.size)}")
            append('\n')
            for (w in acceptableList) {
                append("  \u2022 ${w.personName} (${w.width} \u00d7 ${w.height} px)")
                append('\n')
            }
            append('\n')
        }
        // Good entries come from photoResolutions by comparing minDimension against the analyzer's
        // threshold, not from warnings. This means a photo can appear here independently of any
        // warning entry.
        val goodList = report.photoResolutions.filter { it.minDimension >= AvatarQualityAnalyzer.THRESHOLD_GOOD }
        if (goodList.isNotEmpty()) {
            append("\u2705 ${context.getString(R.string.save_as_quality_inline_good, goodList.size)}")
            append('\n')
            for (r in goodList) {
                append("  \u2022 ${r.personName} (${r.width} \u00d7 ${r.height} px)")
                append('\n')
            }
            append('\n')
        }
        // Only the number of default avatars is written here, while the tab also lists their
        // names.
        if (report.personsWithDefault > 0) {
            append("\u2b1c ${context.getString(R.string.save_as_quality_inline_default, report.personsWithDefault)}")
            append('\n')
        }
    }.trim()
}

/**
 * Zeigt den Save-As-Dialog mit integriertem Qualitäts-Analyse-Tab.
 */
@Composable
fun SaveAsDialog(
    treeInfo: FamilyTreeInfo,
    renderManager: RenderManager,
    members: List<PersonDisplay>,
    densityDpi: Float,
    onDismiss: () -> Unit,
    onSave: (SaveAsConfig) -> Unit
) {
    // Marks the start of each recomposition of the dialog in the debug log.
    SaveAsOptionsDialogLogger.debug.log(2) { "=== BEGIN SAVE_AS_DIALOG_RENDER ===" }
    val context = LocalContext.current

    // The same host is handed to rememberDialogMessage and to StandardFormDialog, so messages
    // raised through it appear inside the dialog.
    val snackbarHostState = remember { SnackbarHostState() }
    rememberDialogMessage(snackbarHostState)

    // Plain remember keeps these values across recompositions and tab switches, but not across a
    // configuration change, because this is not rememberSaveable.
    val selectedTab = remember { mutableStateOf(SaveAsTab.SETTINGS) }
    val selectedPreset = remember { mutableStateOf(SavePreset.SMALLEST_FILE) }
    // This state holds the tree-avatar switch. buildConfig uses it both for the title overlay and
    // for the tree avatar.
    val includeTitle = remember { mutableStateOf(true) }
    // Starts empty and is filled by the LaunchedEffect below after the first composition.
    val filename = remember { mutableStateOf("") }

    // Qualitätsanalyse einmal berechnen (bei Dialog-Erstellung)
    val qualityReport = remember {
        // Because remember has no key, the analysis runs only once while the dialog stays
        // composed. Later changes to members or densityDpi are not reflected in the report.
        val analyzer = AvatarQualityAnalyzer(context)
        analyzer.analyze(members, densityDpi)
    }

    // Auto-generiere Dateinamen (bei jedem Preset-Wechsel)
    LaunchedEffect(selectedPreset.value) {
        // The effect is keyed on the preset, so it runs on first composition and again after every
        // preset change. The generated name carries the new format's extension.
        val generated = FileNameGenerator.fromTreeInfo(
            treeInfo,
            selectedPreset.value.format.extension,
            context,
            "Family Tree",
            true
        )
        // Overwrites whatever the user typed, so switching presets resets a manually edited
        // filename.
        filename.value = generated
    }

    // Read here because dimensionResource must be called in composable scope before the dialog
    // content lambda.
    val tabContentTopPadding = dimensionResource(R.dimen.m3_dialog_tab_content_top_spacing)

    // The confirm callback reads the state at click time. Transparency follows the format's
    // capability, the scale is the report's recommendation, and maxSizeMB is passed as null.
    StandardFormDialog(
        title = stringResource(R.string.save_as_settings_title),
        onDismiss = {
            SaveAsOptionsDialogLogger.debug.log(2) { "Dialog cancelled" }
            onDismiss()
        },
        onConfirm = {
            SaveAsOptionsDialogLogger.debug.log(2) { "=== BEGIN SAVE_AS_CONFIRM ===" }
            val config = buildConfig(
                format = selectedPreset.value.format,
                filename = filename.value,
                quality = selectedPreset.value.quality,
                transparent = selectedPreset.value.format.supportsTransparency,
                includeAvatar = includeTitle.value,
                treeInfo = treeInfo,
                context = context,
                scale = qualityReport.recommendedScale,
                maxSizeMB = null
            )
            SaveAsOptionsDialogLogger.debug.log(2) { "Preset: ${selectedPreset.value}" }
            SaveAsOptionsDialogLogger.debug.log(2) { "Scale: ${config.scale}" }
            SaveAsOptionsDialogLogger.debug.log(2) { "OverlayLevelHeight: ${config.overlayLevelHeight}" }
            SaveAsOptionsDialogLogger.debug.log(2) {
                "ExtraTop: ${config.extraTopSpace}, ExtraBottom: ${config.extraBottomSpace}"
            }
            SaveAsOptionsDialogLogger.debug.log(2) { "=== END SAVE_AS_CONFIRM ===" }
            onSave(config)
        },
        confirmText = stringResource(R.string.btn_save),
        dismissText = stringResource(R.string.btn_cancel),
        titleTrailing = { Icon(Icons.Default.Done, contentDescription = null) },
        snackbarHostState = snackbarHostState
    ) {
        // Tab-Leiste
        TabRow(
            selectedTabIndex = selectedTab.value.ordinal,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primary
        ) {
            // Tabs must be declared in the same order as the SaveAsTab constants, because
            // selectedTabIndex is taken from the enum ordinal.
            Tab(
                selected = selectedTab.value == SaveAsTab.SETTINGS,
                onClick = { selectedTab.value = SaveAsTab.SETTINGS },
                text = { Text(stringResource(R.string.save_as_tab_settings)) }
            )

            // Tab 2: Avatar-Qualität mit Badge
            Tab(
                selected = selectedTab.value == SaveAsTab.AVATAR_QUALITY,
                onClick = { selectedTab.value = SaveAsTab.AVATAR_QUALITY },
                text = {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each badge appears only when its count is above zero. For example, a
                        // report with 2 poor photos and 0 default avatars shows a single badge
                        // reading 2.
                        Text(stringResource(R.string.save_as_tab_avatar_quality))
                        // Ein Badge je Qualitätsstufe mit der Anzahl der Personen
                        if (qualityReport.poorCount > 0) {
                            QualityBadge(qualityReport.poorCount, Color(0xFFF44336))
                        }
                        if (qualityReport.acceptableCount > 0) {
                            QualityBadge(qualityReport.acceptableCount, Color(0xFFFFC107))
                        }
                        if (qualityReport.goodCount > 0) {
                            QualityBadge(qualityReport.goodCount, Color(0xFF4CAF50))
                        }
                        if (qualityReport.personsWithDefault > 0) {
                            QualityBadge(qualityReport.personsWithDefault, Color(0xFF9E9E9E))
                        }
                    }
                }
            )
        }

        // Keeps a fixed gap between the tab row and whichever tab content is shown.
        Spacer(Modifier.height(tabContentTopPadding))

        // Tab-Inhalte
        when (selectedTab.value) {
            // The settings tab gets the dialog's state values and setters. Because the state lives
            // in SaveAsDialog, edits persist when the user switches tabs.
            SaveAsTab.SETTINGS -> SettingsTabContent(
                renderManager = renderManager,
                scale = qualityReport.recommendedScale,
                selectedPreset = selectedPreset.value,
                onPresetSelected = { selectedPreset.value = it },
                filename = filename.value,
                onFilenameChange = { filename.value = it },
                includeAvatar = includeTitle.value,
                onIncludeAvatarChange = { includeTitle.value = it }
            )

            // The quality tab only reads the precomputed report, so switching to it never reruns
            // the analysis.
            SaveAsTab.AVATAR_QUALITY -> AvatarQualityTabContent(
                report = qualityReport
            )
        }
    }
}

// ── Settings Tab Content ────────────────────────────────────

@Composable
private fun SettingsTabContent(
    renderManager: RenderManager,
    scale: Float,
    selectedPreset: SavePreset,
    onPresetSelected: (SavePreset) -> Unit,
    filename: String,
    onFilenameChange: (String) -> Unit,
    includeAvatar: Boolean,
    onIncludeAvatarChange: (Boolean) -> Unit
) {
    // Resolved once per composition and shared by the preset card and the switch row.
    val spacingSm = dimensionResource(R.dimen.m3_spacing_small)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val cardCornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)

    // Preset-Auswahl
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = spacingSm),
        shape = RoundedCornerShape(cardCornerRadius)
    ) {
        Column(modifier = Modifier.padding(cardPadding)) {
            // The preset list needs the render manager and scale so it can show a size estimate
            // beside each option.
            SavePresetList(renderManager, scale, selectedPreset, onPresetSelected)
        }
    }

    // Dateiname
    M3FormField(
        label = stringResource(R.string.filename_label),
        value = filename,
        onValueChange = onFilenameChange,
        placeholder = stringResource(R.string.filename_placeholder)
    )

    // Baum-Avatar-Toggle
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = spacingSm),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the label take the remaining width, which keeps the switch pinned to the
        // right edge even for long labels.
        Text(
            text = stringResource(R.string.tree_avatar_label),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Switch(
            checked = includeAvatar,
            onCheckedChange = onIncludeAvatarChange
        )
    }
}

// ── Preset-Liste ─────────────────────────────────────────────

@Composable
private fun SavePresetList(
    renderManager: RenderManager,
    scale: Float,
    selectedPreset: SavePreset,
    onPresetSelected: (SavePreset) -> Unit
) {
    // Vertical gap between the preset rows.
    val spacingXs = dimensionResource(R.dimen.m3_spacing_xs)

    // Dateigrößen aller Presets einmal je Skalierung schätzen
    val estimatedSizes = remember(scale) {
        // Keyed on scale, so the estimates for all presets are computed together and only
        // recomputed when the scale changes. Each preset is estimated separately, so one failure
        // does not hide the others.
        SavePreset.values().associateWith { preset ->
            try {
                renderManager.estimateFileSize(scale, preset.format, preset.quality)
            } catch (e: Exception) {
                // The failure is logged, and 0L makes the row show a dash instead of a size.
                SaveAsOptionsDialogLogger.debug.error("Estimate failed for $preset", e)
                0L
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacingXs)
    ) {
        // Rows follow the declaration order of SavePreset. Exactly one row is marked selected by
        // comparing against the current preset.
        SavePreset.values().forEach { preset ->
            SavePresetRow(preset, estimatedSizes[preset] ?: 0L, preset == selectedPreset) {
                // Only reports the choice upward; the dialog's state change then recomposes the
                // list with the new selection.
                onPresetSelected(preset)
            }
        }
    }
}

// ── Preset-Zeile ─────────────────────────────────────────────

@Composable
private fun SavePresetRow(
    preset: SavePreset,
    estimatedSize: Long,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val spacingSm = dimensionResource(R.dimen.m3_spacing_small)
    val spacingXs = dimensionResource(R.dimen.m3_spacing_xs)

    // The whole row is the click target, and Role.RadioButton gives accessibility services
    // radio-button semantics for the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                role = Role.RadioButton,
                onClick = onClick
            )
            .padding(vertical = spacingXs),
        verticalAlignment = Alignment.Top
    ) {
        // With onClick set to null, the radio button is display-only and is not a separate click
        // target, so a tap anywhere on the row goes through selectable.
        RadioButton(
            selected = isSelected,
            onClick = null
        )
        // The weight gives the text column all the width left beside the radio button.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = spacingSm)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(preset.titleResId),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Recommended presets get a star appended after the title.
                if (preset.recommended) {
                    Text(
                        text = "  ⭐",
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            // Shows the formatFileSize result, which is a dash when the estimate is zero or
            // failed.
            Text(
                text = "\u2248 " + formatFileSize(estimatedSize),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

// ── Avatar-Qualität Tab-Inhalt ─────────────────────────────────

/**
 * Baut den Avatar-Qualitäts-Tab.
 */
@Composable
private fun AvatarQualityTabContent(
    report: AvatarQualityReport
) {
    // Needed by the copy button, whose click handler runs outside composition and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // Created without the dialog's snackbar host, unlike the call in SaveAsDialog. The copy
    // confirmation goes through this handler.
    val messageHandler = rememberDialogMessage()
    val spacingSm = dimensionResource(R.dimen.m3_spacing_small)
    val spacingXs = dimensionResource(R.dimen.m3_spacing_xs)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val cardCornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)

    // Zusammenfassung
    Text(
        text = stringResource(R.string.save_as_quality_overview_title),
        modifier = Modifier.padding(bottom = spacingXs),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall
    )
    // Uses the composable helpers personsText and defaultAvatarsText for the plural phrases, while
    // the clipboard text builds the same phrases with PluralForms.
    Text(
        text = stringResource(
            R.string.save_as_quality_overview_summary,
            personsText(report.totalPersons),
            report.personsWithPhoto,
            defaultAvatarsText(report.personsWithDefault)
        ),
        modifier = Modifier.padding(bottom = spacingSm),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )

    // ── Poor-resolution fotos ────────────────────────────────────
    if (report.hasPhotos) {
        // All three photo cards are shown only when hasPhotos is true. The default-avatar card
        // below is independent of this check. Each list is sorted by person name so the display
        // order is stable.
        val poorList = report.warnings
            .filter { it.severity == WarningSeverity.POOR }
            .sortedBy { it.personName }
        // A card is drawn only when its list is non-empty, so a tree with no poor photos shows no
        // error card.
        if (poorList.isNotEmpty()) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacingSm),
                shape = RoundedCornerShape(cardCornerRadius),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
            ) {
                Column(
                    modifier = Modifier.padding(cardPadding)
                ) {
                    Text(
                        text = stringResource(R.string.save_as_quality_inline_poor, poorList.size),
                        modifier = Modifier.padding(bottom = spacingXs),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // Each row shows the person's name and the stored pixel width and height of
                    // their photo.
                    poorList.forEach { w ->
                        PersonResolutionRow(
                            name = w.personName,
                            res = "${w.width} \u00d7 ${w.height} px"
                        )
                    }
                    // Separates the name rows from the improvement hint at the bottom of the poor
                    // card.
                    Spacer(Modifier.height(spacingXs))
                    Text(
                        text = stringResource(R.string.save_as_quality_improve_hint),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

        // ── Acceptable-resolution fotos ──────────────────────────
        val acceptableList = report.warnings
            .filter { it.severity == WarningSeverity.ACCEPTABLE }
            .sortedBy { it.personName }
        // Acceptable photos get an outlined card with a colored border instead of an error-colored
        // container.
        if (acceptableList.isNotEmpty()) {
            OutlinedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacingSm),
                shape = RoundedCornerShape(cardCornerRadius),
                border = BorderStroke(1.dp, Color(0xFFFFC107))
            ) {
                Column(
                    modifier = Modifier.padding(cardPadding)
                ) {
                    Text(
                        text = stringResource(R.string.save_as_quality_inline_acceptable, acceptableList.size),
                        modifier = Modifier.padding(bottom = spacingXs),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    acceptableList.forEach { w ->
                        PersonResolutionRow(
                            name = w.personName,
                            res = "${w.width} \u00d7 ${w.height} px"
                        )
                    }
                }
            }
        }

        // ── Good-resolution fotos ────────────────────────────────
        val goodList = report.photoResolutions
            .filter { it.minDimension >= AvatarQualityAnalyzer.THRESHOLD_GOOD }
            .sortedBy { it.personName }
        // Good photos are selected the same way as in the clipboard text, by comparing
        // minDimension against the analyzer's threshold.
        if (goodList.isNotEmpty()) {
            OutlinedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacingSm),
                shape = RoundedCornerShape(cardCornerRadius),
                border = BorderStroke(1.dp, Color(0xFF4CAF50))
            ) {
                Column(
                    modifier = Modifier.padding(cardPadding)
                ) {
                    Text(
                        text = stringResource(R.string.save_as_quality_inline_good, goodList.size),
                        modifier = Modifier.padding(bottom = spacingXs),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    goodList.forEach { r ->
                        PersonResolutionRow(
                            name = r.personName,
                            res = "${r.width} \u00d7 ${r.height} px"
                        )
                    }
                }
            }
        }
    }

    // ── Default avatars ──────────────────────────────────────────
    if (report.personsWithDefault > 0) {
        // Shown whenever any person uses a default avatar, even if no one has a photo.
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = spacingSm),
            shape = RoundedCornerShape(cardCornerRadius)
        ) {
            Column(
                modifier = Modifier.padding(cardPadding)
            ) {
                Text(
                    text = stringResource(R.string.save_as_quality_inline_default, report.personsWithDefault),
                    modifier = Modifier.padding(bottom = spacingXs),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                // The names are sorted alphabetically. The clipboard text gives only the count for
                // this group.
                report.defaultPersonNames.sorted().forEach { name ->
                    Text(
                        text = name,
                        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.m3_spacing_xxs)),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Spacer(Modifier.height(spacingXs))
                Text(
                    text = stringResource(R.string.save_as_quality_default_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    // Foto-Tipp (Porträt)
    AvatarPortraitTip()

    // Separates the portrait tip from the messenger tip card.
    Spacer(modifier = Modifier.height(spacingSm))

    // Messenger-Tipp
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = spacingSm),
        shape = RoundedCornerShape(cardCornerRadius)
    ) {
        // A static tip card whose content does not depend on the report.
        Column(
            modifier = Modifier.padding(cardPadding)
        ) {
            // Uses the same bold titleSmall style as the other card headings.
            Text(
                text = stringResource(R.string.save_as_messenger_tip_title),
                modifier = Modifier.padding(bottom = spacingXs),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = stringResource(R.string.save_as_messenger_tip_body),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    // Copy-to-Clipboard Button (kopiert die Zusammenfassung + alle Detail-Zeilen)
    TextButton(
        onClick = { copyToClipboardButtonContent(report, context, messageHandler) },
        modifier = Modifier.fillMaxWidth()
    ) {
        // Clicking copies the full text report produced by buildQualityReportText.
        Text(stringResource(R.string.save_as_quality_copy_hint))
    }
}

/**
 * Formatiert den Quality-Report und kopiert ihn in die Zwischenablage.
 */
private fun copyToClipboardButtonContent(
    report: AvatarQualityReport,
    context: Context,
    messageHandler: DialogMessage
) {
    // The text is built at click time from the already computed report, so copying repeats no
    // analysis.
    val text = buildQualityReportText(report, context)
    // The cast assumes the clipboard service is available on the platform.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The overview title is used as the clip's label, and the report text is the plain-text
    // content.
    clipboard.setPrimaryClip(ClipData.newPlainText(
        context.getString(R.string.save_as_quality_overview_title),
        text
    ))
    // Tells the user the copy succeeded, through the tab's message handler.
    messageHandler.show(R.string.save_as_quality_copied)
}

// ── Detail-Zeile: Name links, Auflösung rechts ─────────────────

@Composable
private fun PersonResolutionRow(name: String, res: String) {
    // The name takes the remaining width so long names shrink or wrap, while the resolution keeps
    // its natural width at the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.m3_spacing_xxs)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = res,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

// ── Badge ───────────────────────────────────────────────────────

@Composable
private fun QualityBadge(count: Int, color: Color) {
    // The badge is a fixed 20 dp circle with its count centered.
    Box(
        modifier = Modifier
            .size(20.dp)
            .background(color, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The explicit fontSize overrides the size from labelSmall, while the rest of that style
        // still applies.
        Text(
            text = count.toString(),
            color = Color.White,
            fontSize = 10.sp,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

// ── Konfiguration erstellen ─────────────────────────────────

private fun buildConfig(
    format: RenderFormat,
    filename: String,
    quality: ImageQuality,
    transparent: Boolean,
    includeAvatar: Boolean,
    treeInfo: FamilyTreeInfo,
    context: Context,
    scale: Float,
    maxSizeMB: Float?
): SaveAsConfig {
    // Builds the export config from the dialog's current choices.
    SaveAsOptionsDialogLogger.debug.log(3) { "=== BEGIN BUILD_CONFIG ===" }
    // Level-3 debug output of the requested scale and size limit.
    SaveAsOptionsDialogLogger.debug.log(3) { "Scale: $scale, MaxFileSize: $maxSizeMB MB" }

    // Ordner: ab Android 10 der Cache, sonst Pictures/<App-Name>/
    val outputFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // On API 29 and up, the file goes into the app cache directory. ensureExtension makes sure
        // the name ends with the format's extension even if the user removed it.
        File(context.cacheDir, FileNameGenerator.ensureExtension(filename, format.extension))
    } else {
        // Below API 29, the file goes into the shared Pictures directory, in a subfolder named
        // after the app.
        val publicDir = @Suppress("DEPRECATION")
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )
        // The subfolder name is taken from the app_name string resource.
        val appDir = File(publicDir, context.getString(R.string.app_name))
        // The result of mkdirs is not checked, and it also returns false when the folder already
        // exists.
        appDir.mkdirs()
        File(appDir, FileNameGenerator.ensureExtension(filename, format.extension))
    }

    // The current year is written into the embedded description.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    // Skalierung auf 1..5 begrenzen und Overlay-Maße aus den Baum-Einstellungen berechnen
    val clampedScale = scale.coerceIn(1f, 5f)
    // Obtains the shared settings manager for the given context.
    val settingsDataManager = SettingsDataManager.getInstance(context)
    // runBlocking holds the calling thread, which is the confirm click, until the tree settings
    // are loaded. Any exception falls back to default settings, so building the config still
    // completes.
    val settingsData = runBlocking {
        try {
            settingsDataManager.loadTreeSettings()
        } catch (e: Exception) {
            FamTreeSettingsData.createDefaults()
        }
    }
    // The scale passed in here is already clamped to 1..5. For example, a recommended scale of 7
    // becomes 5 and 0.5 becomes 1, before the overlay sizes are derived from the tree settings.
    val overlayDimensions = SaveAsConfig.computeOverlayDimensions(settingsData, clampedScale)
    // Extra top space depends on the avatar switch. Extra bottom space is always computed with
    // false.
    val extraTopSpace = overlayDimensions.extraTopSpace(settingsData, includeAvatar)
    val extraBottomSpace = overlayDimensions.extraBottomSpace(settingsData, false)

    // Logs the resolved overlay sizes in one line at debug level 1.
    SaveAsOptionsDialogLogger.debug.log(1) {
        "BUILD_CONFIG: scale=$clampedScale, avatarSize=${overlayDimensions.avatarSize}" +
            ", textSize=${overlayDimensions.titleTextSize}, levelH=${overlayDimensions.levelHeight}" +
            ", extraTop=$extraTopSpace, extraBottom=$extraBottomSpace"
    }

    // The switch value controls both the title with the tree name and the tree avatar. Date and
    // app name are always off, and there are no width or height limits. The author falls back to
    // the app name when the owner name is null, and the description combines the tree name with
    // the current year.
    val config = SaveAsConfigBuilder()
        .format(format)
        .outputFile(outputFile)
        .quality(quality)
        .scale(clampedScale)
        .includeTitle(includeAvatar, treeInfo.tree_name)
        .includeDate(false)
        .includeAppName(false)
        .includeTreeAvatar(includeAvatar)
        .transparentBackground(transparent)
        .overlayDimensions(overlayDimensions)
        .extraTopSpace(extraTopSpace)
        .extraBottomSpace(extraBottomSpace)
        .maxWidth(null)
        .maxHeight(null)
        .maxFileSizeMB(maxSizeMB)
        .embedMetadata(true)
        .author(treeInfo.owner_name ?: context.getString(R.string.app_name))
        .description("Family Tree: ${treeInfo.tree_name} - (c) $currentYear Acme Studio")
        .build()
    // Closes the BUILD_CONFIG debug section before the config is returned.
    SaveAsOptionsDialogLogger.debug.log(3) { "=== END BUILD_CONFIG ===" }
    return config
}
