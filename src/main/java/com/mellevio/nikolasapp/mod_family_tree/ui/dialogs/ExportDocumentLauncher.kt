/*
 * Reads the export dialog's Compose state into a format, an avatar flag and a GEDCOM config, then
 * passes them to performExport and turns its callbacks back into state changes. On success the
 * exporting flag is cleared, the result is logged and reported, and the dialog is dismissed. On
 * failure the flag is cleared and the error is stored in errorMessage, while the dialog stays
 * open.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomExportConfig
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFormat
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

suspend fun exportDocument(
    context: Context,
    service: FamilyTreeDataService,
    info: FamilyTreeInfo,
    creatorId: Int,
    creatorName: String,
    uri: Uri,
    logger: DebugLogger,
    selectedFormat: MutableState<ExportFormat>,
    includeAvatars: MutableState<Boolean>,
    gedcomVersion: MutableState<String>,
    gedcomVendor: MutableState<String>,
    isExporting: MutableState<Boolean>,
    onSuccess: (String) -> Unit,
    onDismiss: () -> Unit,
    errorMessage: MutableState<String?>
) {
    // The state values are read once here, so later changes to the dialog state do not alter an
    // export that is already running.
    val format = selectedFormat.value
    val withAvatars = includeAvatars.value

    // Remaining config options keep their defaults
    val config = GedcomExportConfig(
        version = gedcomVersion.value,
        vendor = gedcomVendor.value
    )

    // Whichever callback performExport calls is the one that resets isExporting to false.
    performExport(
        context = context,
        service = service,
        info = info,
        creatorId = creatorId,
        creatorName = creatorName,
        format = format,
        withAvatars = withAvatars,
        config = config,
        uri = uri,
        logger = logger,
        isExporting = { isExporting.value = true },
        onSuccess = { file ->
            isExporting.value = false
            logger.log(1) { "\u2705 Export successful: $file" }
            onSuccess(file)
            onDismiss()
        },
        onError = { error ->
            isExporting.value = false
            errorMessage.value = error
            logger.log(1) { "\u274c Export failed: $error" }
        }
    )
}
