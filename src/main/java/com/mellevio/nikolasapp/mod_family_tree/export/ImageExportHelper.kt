/*
 * Copies people's avatar images into a temporary cache folder and packs them into a ZIP archive
 * alongside one data file. The usual order of calls starts with collectAvatars, which loads each
 * avatar, saves it as a JPEG and records where it went. Next comes updatePersonsWithRelativePaths,
 * which points each person's imagePath at that archive path. Then createZipWithAvatars streams the
 * data file and the avatars into the caller's stream. Finally cleanup deletes the temporary
 * folder. The AvatarCollection returned by collectAvatars is the state shared by the later steps,
 * and null stands for "no avatars" throughout.
 */
package com.mellevio.nikolasapp.mod_family_tree.export

import android.content.Context
import android.graphics.Bitmap

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking

/**
 * Helfer zum Exportieren von Bildern (Avatare) zusammen mit einer Datendatei in ZIP
 */
class ImageExportHelper(private val context: Context) {

    /**
     * Log levels in this class: 1 for a failed ZIP, 2 for summaries and warnings, 3 for per-entry
     * detail.
     */
    private val debugLogger = DebugLogger(ImageExportHelper::class)

    /**
     * Holds the files written into tempDir; the folder stays on disk until cleanup receives this
     * object.
     */
    data class AvatarCollection(
        val avatarFiles: List<AvatarFile>,
        val tempDir: File
    ) {
        // relativePath serves three roles: the file location under tempDir, the ZIP entry name and
        // the new imagePath of the person.
        data class AvatarFile(
            val personId: String,
            val sourceFile: File,
            val relativePath: String // z.B. "avatars/person_123.jpg"
        )
    }

    /**
     * Sammelt alle Avatare der Personen in einem temporären Verzeichnis
     * @param persons Liste der zu exportierenden Personen
     * @return AvatarCollection mit allen gefundenen Avataren oder null, wenn keine Avatare gefunden
     */
    fun collectAvatars(persons: List<ExportPerson>): AvatarCollection? {
        debugLogger.log(2) { "Collecting avatars from ${persons.size} persons..." }

        val avatarFiles = mutableListOf<AvatarCollection.AvatarFile>()
        // The millisecond timestamp gives each call its own folder under the app cache.
        val tempDir = File(context.cacheDir, "export_avatars_" + System.currentTimeMillis())
        tempDir.mkdirs()

        val mediaDataAdapter = MediaDataAdapter.getInstance(context)

        persons.forEach { person ->
            // DB-ID der Person abrufen (imagePath enthält die DB-ID)
            val dbId = person.imagePath?.toIntOrNull()

            // imagePath must parse as a positive Int; "42" loads DB-ID 42, while "0", "-3",
            // "photo.jpg" or null are only logged and skipped.
            if (dbId != null && dbId > 0) {
                try {
                    // Versuche Avatar zu laden (synchron)
                    val bitmap = runBlocking(EmptyCoroutineContext) {
                        mediaDataAdapter.loadImage(dbId, "avatar")
                    }

                    if (bitmap != null) {
                        // The file name comes from person.id; for id "p7" the file becomes
                        // tempDir/avatars/p7.jpg, and mkdirs creates the avatars subfolder.
                        val relativePath = "avatars/${person.id}.jpg"
                        val targetFile = File(tempDir, relativePath)
                        targetFile.parentFile?.mkdirs()

                        // Bitmap als JPEG speichern
                        FileOutputStream(targetFile).use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                        }

                        avatarFiles.add(
                            AvatarCollection.AvatarFile(
                                personId = person.id,
                                sourceFile = targetFile,
                                relativePath = relativePath
                            )
                        )

                        debugLogger.log(3) {
                            "  \u2705 Saved avatar for ${person.id} (DB-ID: $dbId): ${targetFile.length()} bytes"
                        }
                    } else {
                        debugLogger.log(3) { "  No avatar for ${person.id} (DB-ID: $dbId)" }
                    }
                } catch (e: Exception) {
                    debugLogger.log(2) { "  \u26a0\ufe0f Error loading avatar for ${person.id}: ${e.message}" }
                }
            } else {
                debugLogger.log(3) { "  No valid DB-ID for ${person.id}: imagePath='${person.imagePath}'" }
            }
        }

        // With no avatars the folder is removed right away, so a non-null result always has at
        // least one file and callers must clean it up.
        return if (avatarFiles.isEmpty()) {
            debugLogger.log(2) { "No avatars found or loaded" }
            tempDir.deleteRecursively()
            null
        } else {
            debugLogger.log(2) { "\u2705 Collected ${avatarFiles.size} avatars in temp directory" }
            AvatarCollection(avatarFiles, tempDir)
        }
    }

    /**
     * Erstellt ein ZIP-Archiv direkt in einen OutputStream
     * Schreibt direkt in den Stream, ohne temporäre Datei
     */
    @Throws(IOException::class)
    fun createZipWithAvatars(
        dataFile: File,
        avatarCollection: AvatarCollection?,
        outputStream: OutputStream,
        dataFileName: String
    ) {
        debugLogger.log(2) { "Creating ZIP directly to output stream" }
        debugLogger.log(3) { "  Data file: $dataFileName (${dataFile.length()} bytes)" }
        debugLogger.log(3) { "  Avatars: ${avatarCollection?.avatarFiles?.size ?: 0}" }

        // The outer catch only logs the failure and rethrows the same exception to the caller.
        try {
            // ZipOutputStream direkt um den OutputStream wickeln, keine temporäre Datei
            val bufferedStream = BufferedOutputStream(outputStream, 8 * 1024)
            val zipOutput = ZipOutputStream(bufferedStream)
            // This flag is set only after finish and all flushes succeed; it decides below whether
            // a close error is rethrown or only logged.
            var zipComplete = false

            try {
                debugLogger.log(3) { "  Writing entry: $dataFileName" }

                // Datendatei: Komprimiert mit DEFLATE
                val dataEntry = ZipEntry(dataFileName)
                zipOutput.putNextEntry(dataEntry)
                var bytesWritten = 0L
                dataFile.inputStream().use { input ->
                    bytesWritten = input.copyTo(zipOutput, 8 * 1024)
                }
                zipOutput.closeEntry()
                debugLogger.log(3) { "  \u2705 Added: $dataFileName ($bytesWritten bytes)" }

                // Avatare hinzufügen
                if (avatarCollection != null) {
                    // Entries are written in the order collectAvatars found them.
                    avatarCollection.avatarFiles.forEach { avatarFile ->
                        val sourceFile = File(avatarCollection.tempDir, avatarFile.relativePath)
                        // A missing file is logged and skipped, and the archive is still finished
                        // without that entry.
                        if (sourceFile.exists()) {
                            debugLogger.log(3) { "  Writing entry: ${avatarFile.relativePath}" }

                            val avatarEntry = ZipEntry(avatarFile.relativePath)
                            zipOutput.putNextEntry(avatarEntry)
                            var avatarBytesWritten = 0L
                            sourceFile.inputStream().use { input ->
                                avatarBytesWritten = input.copyTo(zipOutput, 8 * 1024)
                            }
                            zipOutput.closeEntry()
                            debugLogger.log(3) {
                                "  \u2705 Added: ${avatarFile.relativePath} ($avatarBytesWritten bytes)"
                            }
                        } else {
                            debugLogger.log(2) { "  \u26a0\ufe0f Avatar file not found: ${sourceFile.absolutePath}" }
                        }
                    }
                }

                // Beende ZIP-Stream explizit, damit das Central Directory geschrieben wird
                zipOutput.finish()
                debugLogger.log(3) { "  ZIP finish() called - Central Directory written" }

                // Flush alle Streams um sicherzustellen dass Daten geschrieben werden
                zipOutput.flush()
                debugLogger.log(3) { "  ZIP flush() called" }
                bufferedStream.flush()
                debugLogger.log(3) { "  BufferedOutputStream flush() called" }
                outputStream.flush()
                debugLogger.log(3) { "  OutputStream flush() called" }
                zipComplete = true
            } finally {
                try {
                    // Closing the ZipOutputStream also closes the BufferedOutputStream and the
                    // caller's outputStream. A close error after a finished archive is rethrown,
                    // since the destination may not have stored it completely.
                    zipOutput.close()
                    debugLogger.log(3) { "  ZipOutputStream closed" }
                } catch (e: Exception) {
                    debugLogger.log(2) { "  Warning: Error closing ZipOutputStream: ${e.message}" }
                    // If an earlier exception is already propagating, zipComplete is false, so a
                    // close error does not replace the original exception.
                    if (zipComplete) throw e
                }
            }

            debugLogger.log(2) { "\u2705 ZIP written successfully to output stream" }
        } catch (e: Exception) {
            debugLogger.log(1) { "\u274c ZIP creation failed: ${e.message}" }
            debugLogger.log(3) { "Stack trace: ${e.stackTraceToString()}" }
            throw e
        }
    }

    /**
     * Aktualisiert die Persons-Liste mit relativen Bildpfaden für das ZIP-Archiv
     */
    fun updatePersonsWithRelativePaths(
        persons: List<ExportPerson>,
        avatarCollection: AvatarCollection?
    ): List<ExportPerson> {
        // Without a collection the same list instance is returned unchanged.
        if (avatarCollection == null) return persons

        // Maps personId to archive path; if a personId appears twice, the later entry wins.
        val avatarMap = avatarCollection.avatarFiles.associateBy({ it.personId }, { it.relativePath })

        return persons.map { person ->
            val relativePath = avatarMap[person.id]
            if (relativePath != null) {
                // Example: person "p7" with imagePath "42" becomes imagePath "avatars/p7.jpg",
                // which matches its entry name in the ZIP.
                person.copy(imagePath = relativePath)
            } else {
                // Behalte Original-Pfad bei, falls kein Avatar gefunden
                person
            }
        }
    }

    /**
     * Bereinigt temporäre Verzeichnisse
     * Löscht auch rekursiv Unterverzeichnisse
     */
    fun cleanup(avatarCollection: AvatarCollection?) {
        // A null collection, or a folder that is already gone, makes this a no-op, so calling it a
        // second time does nothing.
        if (avatarCollection != null) {
            val tempDir = avatarCollection.tempDir
            if (tempDir.exists()) {
                debugLogger.log(2) { "Cleaning up temp directory: ${tempDir.absolutePath}" }
                tempDir.deleteRecursively()
                debugLogger.log(3) { "Cleanup complete" }
            }
        }
    }
}
