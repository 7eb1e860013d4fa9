/*
 * Parses a user-selected family tree file into an import cache and, on success, switches the
 * helper into import preview mode. startImportPreview checks the filename suffix, shows the
 * loading indicator, clears importCache, then opens the URI through the content resolver.
 * parseImportStream runs on the IO dispatcher and picks the GEDCOM or JSON parser by suffix. A
 * successful result is stored as an ImportParseResult, the adapter is put into import mode and
 * showImportPreview is called. A parse failure or any exception ends in a long error message. The
 * small private functions only build debug log text.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun startPreviewBanner(): String = "=== START IMPORT PREVIEW ==="

private fun describeFile(file: String): String = "📁 File: $file"

private fun parseSuccessMessage(result: com.mellevio.nikolasapp.mod_family_tree.import_.ParseResult): String =
    "✅ Parse successful: ${result.personCount} persons, ${result.relationshipCount} relationships"

private fun describeParseFailure(result: com.mellevio.nikolasapp.mod_family_tree.import_.ParseResult): String =
    "❌ Parse failed: ${result.message}"

private fun describeException(e: Exception): String =
    "💥 Exception during parse: ${e.message}"

/** Selects and dispatches the correct parser based on filename extension. */
private suspend fun FamilyTreeImportPreviewHelper.parseImportStream(
    filename: String,
    inputStream: java.io.InputStream
): com.mellevio.nikolasapp.mod_family_tree.import_.ParseResult =
    when {
        // Matching ignores case, so "Tree.GED" reaches the GEDCOM parser, and a name like
        // "a.ged.json" matches only the .json branch because endsWith looks at the last
        // characters.
        filename.endsWith(".ged", ignoreCase = true) ->
            gedcomParser.parseToCache(inputStream)
        filename.endsWith(".json", ignoreCase = true) ->
            jsonParser.parseToCache(inputStream)
        // ZIP files pass the caller's suffix check but get an unsuccessful result here, so the
        // user sees the import-failed message with this text.
        filename.endsWith(".zip", ignoreCase = true) ->
            com.mellevio.nikolasapp.mod_family_tree.import_.ParseResult(
                success = false,
                message = "ZIP import not yet implemented"
            )
        else ->
            // Should not be reached because the caller validates the extension
            com.mellevio.nikolasapp.mod_family_tree.import_.ParseResult(
                success = false,
                message = "Unsupported file format"
            )
    }

/**
 * Start the import preview process.
 *
 * Parses the selected file and transitions to the import preview display.
 */
suspend fun FamilyTreeImportPreviewHelper.startImportPreview(filename: String, uri: android.net.Uri) {
    try {
        debug.log(1) { startPreviewBanner() }
        debug.log(1) { describeFile(filename) }

        // Validate extension before showing the loading spinner
        val isAccepted = filename.endsWith(".ged", ignoreCase = true) ||
            filename.endsWith(".json", ignoreCase = true) ||
            filename.endsWith(".zip", ignoreCase = true)
        // Rejection happens before the spinner is shown and before importCache.clear(), so an
        // unsupported file leaves the existing cache untouched.
        if (!isAccepted) {
            com.mellevio.nikolasapp.mod_core.util.AppMessage.show(
                activity,
                "Unsupported file format. Please select .ged, .json, or .zip file",
                isLong = true
            )
            return
        }

        activity.loadingIndicator.visibility = android.view.View.VISIBLE
        // Cleared before the file is opened, so the cache is empty from this point even if opening
        // or parsing later fails.
        importCache.clear()

        // A null stream from the resolver becomes an exception, which the catch block reports with
        // "Cannot open file" as the message.
        val inputStream = activity.contentResolver.openInputStream(uri) ?: throw Exception("Cannot open file")
        // use closes the stream whether the IO-dispatched parse returns or throws, and the view
        // updates that follow run back in the caller's context.
        val result = inputStream.use {
            withContext(Dispatchers.IO) {
                parseImportStream(filename, inputStream)
            }
        }

        activity.loadingIndicator.visibility = android.view.View.GONE

        if (result.success) {
            debug.log(1) { parseSuccessMessage(result) }

            importParseResult = FamilyTreeImportPreviewHelper.ImportParseResult(
                success = true,
                personCount = result.personCount,
                relationshipCount = result.relationshipCount,
                message = result.message,
                filename = filename
            )

            // Enable import mode on the adapter.
            activity.coreDataAdapter.setImportMode(true)
            isImportPreviewMode = true
            showImportPreview()
        } else {
            debug.log(1) { describeParseFailure(result) }
            com.mellevio.nikolasapp.mod_core.util.AppMessage.show(
                activity,
                activity.getString(R.string.error_import_failed, result.message),
                isLong = true
            )
        }
    } catch (e: Exception) {
        debug.log(1) { describeException(e) }
        // An exception skips the earlier hide step, so the indicator is hidden here too; a null
        // exception message is formatted as an empty string.
        activity.loadingIndicator.visibility = android.view.View.GONE
        com.mellevio.nikolasapp.mod_core.util.AppMessage.show(
            activity,
            activity.getString(R.string.error_import_failed, e.message ?: ""),
            isLong = true
        )
    }
}
