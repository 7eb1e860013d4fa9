/*
 * Shows a dialog that exports one family tree to a user-chosen document, as GEDCOM or JSON,
 * optionally with avatar images, and reports the outcome. ExportDialog holds the choices in
 * Compose state and derives a suggested file name and MIME type from them. The confirm action
 * opens the system create-document picker. The picked Uri is handed to performExport on a
 * coroutine, which builds the export data through ExportManager, writes it with the format's
 * handler, and reports back through start, success and error callbacks that lock the dialog, close
 * it, or show an error card.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.files.FileNameGenerator
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.export.ExportManager
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler
import com.mellevio.nikolasapp.mod_family_tree.export.JsonExportHandler
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomExportConfig
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomVendor
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFormat
import com.mellevio.nikolasapp.mod_family_tree.export.models.GedcomVersion
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExportDialog(
    dataService: FamilyTreeDataService,
    treeInfo: FamilyTreeInfo,
    creatorId: Int,
    creatorName: String,
    onDismiss: () -> Unit,
    onSuccess: (String) -> Unit,
) {
    // Kept in remember so the logger is built, and the opening line logged, once per time the
    // dialog enters composition rather than on every recomposition.
    val debugLogger = remember {
        DebugLogger(ExportDialogLogger::class).apply {
            log(2) { "\ud83d\udce4 ExportDialog opened for tree: '${treeInfo.tree_name}' (ID: ${treeInfo.tree_id})" }
        }
    }
    val treeId = treeInfo.tree_id
    // A null tree name becomes an empty string, and this value is the base of the suggested file
    // name.
    val currentTreeName = treeInfo.tree_name ?: ""
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // All choices live in remembered state, so they last across recompositions but reset each time
    // the dialog is reopened.
    var selectedFormat by remember { mutableStateOf(ExportFormat.GEDCOM) }
    var isExporting by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var includeAvatars by remember { mutableStateOf(false) }
    // Version and vendor are only combined into a GedcomExportConfig when the picker returns, so
    // their values at that moment are what gets exported.
    var gedcomVersion by remember { mutableStateOf(GedcomVersion.V5_5_1) }
    var gedcomVendor by remember { mutableStateOf(GedcomVendor.STANDARD) }
    // Filled by the LaunchedEffect below and shown read-only; it is also the suggested name given
    // to the document picker.
    var filename by remember { mutableStateOf("") }

    // Regenerate the suggested file name whenever format or avatar option changes
    LaunchedEffect(selectedFormat, includeAvatars) {
        // Avatars take priority over format: with avatars the extension is zip for both formats,
        // otherwise GEDCOM gives ged and JSON gives json. This matches getMimeType, so the
        // picker's type and the suggested name agree.
        val extension = if (includeAvatars) {
            "zip"
        } else {
            when (selectedFormat) {
                ExportFormat.GEDCOM -> "ged"
                ExportFormat.JSON -> "json"
            }
        }
        // The effect is keyed on format and avatar flag only, so changing GEDCOM version or vendor
        // leaves the name as it is.
        val generatedName = FileNameGenerator.generateFileName(currentTreeName, extension, context, true)
        debugLogger.log(3) { "Format: $selectedFormat, Avatars: $includeAvatars, Filename: $generatedName" }
        filename = generatedName
    }

    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val labelBottomSpacing = dimensionResource(R.dimen.m3_form_label_bottom_spacing)

    // The contract's MIME type comes from the current format and avatar choice. The result
    // callback receives null when the user backs out of the picker, and nothing is exported then.
    val createDocumentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument(getMimeType(selectedFormat, includeAvatars))
    ) { uri: Uri? ->
        if (uri != null) {
            debugLogger.log(2) { "\ud83d\udcc1 File selected: $uri" }
            // The scope is tied to this composition, so leaving the dialog cancels an export that
            // is still running.
            coroutineScope.launch {
                // onStart locks the UI and clears any earlier error. onSuccess unlocks, reports
                // the message to the caller and then closes the dialog. onError unlocks but keeps
                // the dialog open, with the message shown in the error card.
                performExport(
                    context = context,
                    dataService = dataService,
                    treeInfo = treeInfo,
                    creatorId = creatorId,
                    creatorName = creatorName,
                    format = selectedFormat,
                    includeAvatars = includeAvatars,
                    gedcomConfig = GedcomExportConfig(gedcomVersion, gedcomVendor),
                    uri = uri,
                    debugLogger = debugLogger,
                    onStart = {
                        isExporting = true
                        errorMessage = null
                    },
                    onSuccess = { message ->
                        isExporting = false
                        onSuccess(message)
                        onDismiss()
                    },
                    onError = { message ->
                        isExporting = false
                        errorMessage = message
                    },
                )
            }
        } else {
            debugLogger.log(2) { "File selection cancelled" }
        }
    }

    // Keyed on Unit, so it runs once; its only job is to log when the dialog leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            debugLogger.log(2) { "ExportDialog disposed" }
        }
    }

    // The first action lambda starts the export and the second cancels it; the body below holds
    // the format card, the file name field, the error card and the progress indicator.
    StandardFormDialog(
        stringResource(R.string.dialog_export_title),
        {
            // While an export runs, pressing confirm again does nothing, so a second picker or a
            // parallel write cannot start.
            if (!isExporting) {
                debugLogger.log(2) { "Export button clicked, opening file picker..." }
                createDocumentLauncher.launch(filename)
            }
        },
        {
            // Cancelling is ignored during an export, so the dialog cannot be closed while the
            // write is still running.
            if (!isExporting) {
                debugLogger.log(2) { "Dialog dismissed by user" }
                onDismiss()
            }
        },
        confirmText = stringResource(R.string.btn_export),
        dismissText = stringResource(R.string.btn_cancel),
        scrollable = true,
        titleTrailing = {
            Icon(imageVector = Icons.Default.Share, contentDescription = null)
        },
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.spacing_normal)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.m3_card_corner_radius)),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.m3_card_elevation)),
        ) {
            Column(modifier = Modifier.padding(cardPadding)) {
                Text(
                    text = stringResource(R.string.label_export_format),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.m3_spacing_small)),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium,
                )
                // selectableGroup gives accessibility services a single radio group covering both
                // format rows.
                Column(modifier = Modifier.selectableGroup()) {
                    ExportFormatOption(
                        ExportFormat.GEDCOM,
                        stringResource(R.string.format_gedcom_label),
                        stringResource(R.string.format_gedcom_desc),
                        selectedFormat == ExportFormat.GEDCOM,
                        {
                            // Hides the keyboard and drops focus before the format changes, so no
                            // field stays focused while the layout below expands or collapses.
                            keyboardController?.hide()
                            focusManager.clearFocus(force = true)
                            selectedFormat = ExportFormat.GEDCOM
                            debugLogger.log(3) { "User selected GEDCOM format" }
                        },
                        !isExporting,
                    )
                    // GEDCOM options appear only while GEDCOM is selected. Hiding them does not
                    // reset gedcomVersion or gedcomVendor, so switching back shows the earlier
                    // choices.
                    AnimatedVisibility(
                        visible = selectedFormat == ExportFormat.GEDCOM,
                        enter = expandVertically(),
                        exit = shrinkVertically(),
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 40.dp, top = 8.dp, bottom = 8.dp)
                        ) {
                            // Remembered inside the animated content, so this state is dropped
                            // once the section leaves composition and the menu starts collapsed
                            // when it returns.
                            var versionMenuExpanded by remember { mutableStateOf(false) }
                            Text(
                                text = stringResource(R.string.label_gedcom_version),
                                modifier = Modifier.padding(bottom = 4.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // Expansion changes are ignored during an export, so the menu cannot
                            // be opened then.
                            ExposedDropdownMenuBox(
                                expanded = versionMenuExpanded,
                                onExpandedChange = {
                                    if (!isExporting) {
                                        versionMenuExpanded = it
                                    }
                                },
                            ) {
                                // The read-only text field is only the visible anchor of the menu;
                                // menuAnchor ties the dropdown's position and toggle to it, and
                                // typing has no effect.
                                OutlinedTextField(
                                    value = gedcomVersion.displayName,
                                    onValueChange = {},
                                    modifier = Modifier
                                        .menuAnchor()
                                        .fillMaxWidth()
                                        .height(52.dp),
                                    enabled = !isExporting,
                                    readOnly = true,
                                    textStyle = MaterialTheme.typography.bodyMedium,
                                    trailingIcon = {
                                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = versionMenuExpanded)
                                    },
                                    singleLine = true,
                                )
                                ExposedDropdownMenu(
                                    expanded = versionMenuExpanded,
                                    onDismissRequest = { versionMenuExpanded = false },
                                ) {
                                    // Every GedcomVersion entry is offered, each with its display
                                    // name and a context-based description below it.
                                    for (version in GedcomVersion.entries) {
                                        DropdownMenuItem(
                                            text = {
                                                Column {
                                                    Text(
                                                        text = version.displayName,
                                                        style = MaterialTheme.typography.bodyMedium,
                                                    )
                                                    Text(
                                                        text = version.getDescription(context),
                                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                        style = MaterialTheme.typography.bodySmall,
                                                    )
                                                }
                                            },
                                            onClick = {
                                                gedcomVersion = version
                                                versionMenuExpanded = false
                                                debugLogger.log(3) { "GEDCOM version: ${version.displayName}" }
                                            },
                                        )
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.height(12.dp))

                            // Works the same way as the version menu, but for the vendor.
                            var vendorMenuExpanded by remember { mutableStateOf(false) }
                            Text(
                                text = stringResource(R.string.label_gedcom_compatibility),
                                modifier = Modifier.padding(bottom = 4.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            ExposedDropdownMenuBox(
                                expanded = vendorMenuExpanded,
                                onExpandedChange = {
                                    if (!isExporting) {
                                        vendorMenuExpanded = it
                                    }
                                },
                            ) {
                                OutlinedTextField(
                                    value = gedcomVendor.displayName,
                                    onValueChange = {},
                                    modifier = Modifier
                                        .menuAnchor()
                                        .fillMaxWidth()
                                        .height(52.dp),
                                    enabled = !isExporting,
                                    readOnly = true,
                                    textStyle = MaterialTheme.typography.bodyMedium,
                                    trailingIcon = {
                                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = vendorMenuExpanded)
                                    },
                                    singleLine = true,
                                )
                                ExposedDropdownMenu(
                                    expanded = vendorMenuExpanded,
                                    onDismissRequest = { vendorMenuExpanded = false },
                                ) {
                                    // Only the vendors returned by exportableVendors are listed,
                                    // not all GedcomVendor entries.
                                    for (vendor in GedcomVendor.exportableVendors()) {
                                        DropdownMenuItem(
                                            text = {
                                                Column {
                                                    Text(
                                                        text = vendor.displayName,
                                                        style = MaterialTheme.typography.bodyMedium,
                                                    )
                                                    Text(
                                                        text = vendor.getDescription(context),
                                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                        style = MaterialTheme.typography.bodySmall,
                                                    )
                                                }
                                            },
                                            onClick = {
                                                gedcomVendor = vendor
                                                vendorMenuExpanded = false
                                                debugLogger.log(3) { "GEDCOM vendor: ${vendor.displayName}" }
                                            },
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_small)))
                    ExportFormatOption(
                        ExportFormat.JSON,
                        stringResource(R.string.format_json_label),
                        stringResource(R.string.format_json_desc),
                        selectedFormat == ExportFormat.JSON,
                        {
                            keyboardController?.hide()
                            focusManager.clearFocus(force = true)
                            selectedFormat = ExportFormat.JSON
                            debugLogger.log(3) { "User selected JSON format" }
                        },
                        !isExporting,
                    )
                }

                HorizontalDivider(
                    modifier = Modifier.padding(vertical = dimensionResource(R.dimen.m3_spacing_small))
                )

                // The whole row is the toggleable element with checkbox role, so a tap anywhere on
                // it flips includeAvatars, and the row is disabled during an export.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .toggleable(
                            value = includeAvatars,
                            enabled = !isExporting,
                            role = Role.Checkbox,
                            onValueChange = { checked ->
                                keyboardController?.hide()
                                focusManager.clearFocus(force = true)
                                includeAvatars = checked
                                debugLogger.log(3) { "Include avatars: $checked" }
                            },
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onCheckedChange is null so the checkbox is display-only and does not take
                    // the click away from the row's toggleable.
                    Checkbox(
                        checked = includeAvatars,
                        onCheckedChange = null,
                        enabled = !isExporting,
                    )
                    Text(
                        text = stringResource(R.string.export_include_avatars),
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.m3_spacing_small)),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }

        // Disabled and fed an empty change handler, so the suggested name can only change through
        // format or avatar choices.
        M3FormField(
            stringResource(R.string.label_filename),
            filename,
            // Read-only display; edits are ignored
            {},
            enabled = false,
        )

        // Shown while errorMessage is non-null; the next export attempt clears it through onStart.
        errorMessage?.let { error ->
            Card(
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
            ) {
                Text(
                    text = error,
                    modifier = Modifier.padding(12.dp),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Shown between onStart and either callback, alongside the disabled controls.
        if (isExporting) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.msg_exporting),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Draws one format choice as a full-width row that is selectable with radio-button role, holding a
 * radio button, a label and a muted description. The radio button's onClick is null, so a tap
 * anywhere on the row goes to the caller's onClick. selected and enabled are mirrored on both the
 * row and the radio button so they look and behave alike.
 */
@Composable
private fun ExportFormatOption(
    format: ExportFormat,
    label: String,
    description: String,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick,
            )
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = selected,
            onClick = null,
            enabled = enabled,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Maps the choices to the MIME type for the create-document contract: any export with avatars is
 * application/zip, otherwise GEDCOM is application/x-gedcom and JSON is application/json.
 */
private fun getMimeType(format: ExportFormat, includeAvatars: Boolean): String {
    if (includeAvatars) {
        return "application/zip"
    }
    return when (format) {
        ExportFormat.GEDCOM -> "application/x-gedcom"
        ExportFormat.JSON -> "application/json"
    }
}

/**
 * Runs a whole export into the given Uri and ends by calling exactly one of onSuccess or onError,
 * after calling onStart first. Failures are never thrown to the caller. A failed preparation or a
 * null output stream is reported and returns early. Any Exception thrown later is caught and
 * reported with its message.
 */
private suspend fun performExport(
    context: Context,
    dataService: FamilyTreeDataService,
    treeInfo: FamilyTreeInfo,
    creatorId: Int,
    creatorName: String,
    format: ExportFormat,
    includeAvatars: Boolean,
    gedcomConfig: GedcomExportConfig,
    uri: Uri,
    debugLogger: DebugLogger,
    onStart: () -> Unit,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit,
) {
    // Null name and language tag become empty strings before they are logged and passed to
    // prepareExport.
    val treeName = treeInfo.tree_name ?: ""
    val treeId = treeInfo.tree_id
    val languageTag = treeInfo.language_tag ?: ""
    try {
        // Called before any work, so the dialog shows progress and blocks its buttons for the
        // whole operation.
        onStart()
        debugLogger.log(1) { "=== START EXPORT OPERATION ===" }
        debugLogger.log(2) {
            "Format: $format, Tree: $treeName (ID: $treeId), Language: $languageTag, Avatars: $includeAvatars"
        }

        debugLogger.log(2) { "Step 1: Preparing export data..." }
        val exportManager = ExportManager(dataService)
        // Failing to load the history does not stop the export: the error code is logged and null
        // is passed on as the history.
        val history = when (val historyResult = dataService.getTreeHistory(treeId)) {
            is Result.Success -> historyResult.data
            is Result.Error -> {
                debugLogger.log(1) { "Chronik konnte nicht geladen werden: ${historyResult.errorCode}" }
                null
            }
        }

        // getOrElse runs its block only on failure; the return inside the inline lambda leaves
        // performExport, so nothing is opened or written after a failed preparation.
        val exportData = exportManager.prepareExport(
            treeName,
            creatorId,
            creatorName,
            languageTag,
            treeInfo.uniq_id,
            history,
        ).getOrElse { error ->
            val errorMsg = "Export-Vorbereitung fehlgeschlagen: ${error.message}"
            debugLogger.log(1) { "\u274c $errorMsg" }
            onError(errorMsg)
            return
        }
        debugLogger.log(2) {
            "\u2705 Export data prepared: ${exportData.persons.size} persons, ${exportData.families.size} families"
        }

        debugLogger.log(2) { "Step 2: Writing directly to destination..." }
        // ContentResolver can return null for a Uri it cannot open, and that case is reported as
        // an error rather than written to.
        val outputStream = context.contentResolver.openOutputStream(uri)
        if (outputStream == null) {
            val errorMsg = "Datei konnte nicht ge\u00f6ffnet werden"
            debugLogger.log(1) { "\u274c $errorMsg" }
            onError(errorMsg)
            return
        }

        // use closes the stream whether the handler returns or throws, so the document is released
        // before success or failure is reported.
        outputStream.use { stream ->
            when (format) {
                ExportFormat.GEDCOM -> {
                    debugLogger.log(3) { "Using GEDCOM handler with config: ${gedcomConfig.description}" }
                    // Only the GEDCOM handler receives gedcomConfig; both handlers receive the
                    // avatar flag.
                    GedcomExportHandler(context).export(exportData, stream, includeAvatars, gedcomConfig)
                }
                ExportFormat.JSON -> {
                    debugLogger.log(3) { "Using JSON handler..." }
                    // The JSON path ignores the GEDCOM version and vendor even though a config was
                    // built for it.
                    JsonExportHandler(context).export(exportData, stream, includeAvatars)
                }
            }
            debugLogger.log(2) { "\u2705 Export written successfully" }
        }

        // Worked case: GEDCOM reports the config's own description, and JSON reports the fixed
        // text JSON.
        val formatDescription = when (format) {
            ExportFormat.GEDCOM -> gedcomConfig.description
            ExportFormat.JSON -> "JSON"
        }
        // The avatar flag picks which string resource the description is put into, so the caller
        // gets a localized message.
        val successMessage: String = if (includeAvatars) {
            context.getString(R.string.export_success_with_avatars, formatDescription)
        } else {
            context.getString(R.string.export_success, formatDescription)
        }
        debugLogger.log(1) { "\u2705 $successMessage" }
        debugLogger.log(1) { "=== END EXPORT OPERATION ===" }
        // Only reached after the stream is closed without an exception, so onSuccess means the
        // write finished.
        onSuccess(successMessage)
    } catch (e: Exception) {
        val errorMsg = "Export fehlgeschlagen: ${e.message}"
        debugLogger.log(1) { "\u274c $errorMsg" }
        debugLogger.log(3) { "Stack trace: ${e.stackTraceToString()}" }
        debugLogger.log(1) { "=== END EXPORT OPERATION (FAILED) ===" }
        onError(errorMsg)
    }
}
