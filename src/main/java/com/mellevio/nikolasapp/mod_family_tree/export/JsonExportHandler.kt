/*
 * Serialises an ExportData tree to the caller's stream, either as plain JSON or, when avatars are
 * requested, as a ZIP holding the JSON as family_tree.json plus the avatar files gathered by
 * ImageExportHelper. With avatars, person avatar paths are first rewritten against the collection.
 * The JSON then goes to a temporary file in the cache directory, and that file is packed into the
 * archive. Any failure is logged and rethrown, and the finally block deletes the temp file and
 * releases the collection whatever the outcome.
 */
package com.mellevio.nikolasapp.mod_family_tree.export

import android.content.Context
import com.google.gson.GsonBuilder
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData
import java.io.File
import java.io.IOException
import java.io.OutputStream

class JsonExportHandler(private val context: Context) {

    private val debugLogger = DebugLogger(JsonExportHandler::class)
    private val imageHelper = ImageExportHelper(context)

    /**
     * serializeNulls keeps null fields, such as an absent uniqId, in the output as explicit null
     * instead of dropping the key.
     */
    private val gson: com.google.gson.Gson = GsonBuilder()
        .setPrettyPrinting()
        .serializeNulls()
        .create()

    @Throws(IOException::class)
    fun export(
        exportData: ExportData,
        outputStream: OutputStream,
        includeAvatars: Boolean
    ) {
        debugLogger.log(1) { "=== START JSON EXPORT ===" }
        debugLogger.log(2) {
            "Tree: '${exportData.treeInfo.name}', ${exportData.persons.size} persons, ${exportData.families.size} families"
        }
        debugLogger.log(2) { "Include avatars: $includeAvatars" }

        // Declared outside try so the finally block can clean up whatever was created before a
        // failure.
        var collection: ImageExportHelper.AvatarCollection? = null
        var tempFile: File? = null

        try {
            // Flow pro kolekci avatarů
            collection = if (includeAvatars) {
                imageHelper.collectAvatars(exportData.persons)
            } else {
                null
            }

            collection?.let {
                debugLogger.log(2) { "Avatars collected: ${it.avatarFiles.size}" }
            }

            // Aktualizace cest k avatarům
            val finalData = if (collection != null) {
                exportData.copy(
                    persons = imageHelper.updatePersonsWithRelativePaths(exportData.persons, collection)
                )
            } else {
                exportData
            }

            if (includeAvatars) {
                // ZIP export
                debugLogger.log(2) { "Creating temp JSON file for ZIP..." }

                tempFile = File(context.cacheDir, "temp_export_${System.currentTimeMillis()}.json")

                // use closes the writer, which flushes the JSON to disk before the ZIP step reads
                // the file.
                tempFile.writer(Charsets.UTF_8).use { writer ->
                    gson.toJson(finalData, ExportData::class.java, writer)
                }

                // tempFile is a local var captured by this lambda, so Kotlin cannot smart-cast it
                // there and it needs !!.
                debugLogger.log(2) { "✅ Temp JSON created: ${tempFile!!.length()} bytes" }

                collection?.let {
                    debugLogger.log(2) { "Creating ZIP with JSON and ${it.avatarFiles.size} avatars..." }
                } ?: debugLogger.log(2) { "Creating ZIP with JSON only (no avatars found)..." }

                imageHelper.createZipWithAvatars(tempFile, collection, outputStream, "family_tree.json")
                debugLogger.log(2) { "✅ ZIP created successfully" }

            } else {
                // Direct JSON
                debugLogger.log(2) { "Writing JSON directly to output stream..." }

                // use closes this writer and with it the caller's outputStream, so the stream
                // cannot be written to after export returns.
                outputStream.writer(Charsets.UTF_8).use { writer ->
                    gson.toJson(finalData, ExportData::class.java, writer)
                }

                debugLogger.log(2) { "✅ JSON written successfully" }
            }

            debugLogger.log(1) { "✅ JSON export successful" }

        } catch (e: Exception) {
            debugLogger.log(1) { "❌ JSON export failed: ${e.message}" }
            debugLogger.log(3) { "Stack trace: ${e.stackTraceToString()}" }
            // Rethrown unchanged so the caller sees the original exception; the finally block
            // still runs.
            throw e

        } finally {
            tempFile?.delete()
            imageHelper.cleanup(collection)
            debugLogger.log(1) { "=== END JSON EXPORT ===" }
        }
    }
}
