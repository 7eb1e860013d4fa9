/*
 * Unpacks an import ZIP into a fresh cache directory and loads avatar images into the shared
 * ImportCache, keyed by person ID. Avatars can come from three sources: image files matched by
 * byte length against sizes recorded in the export, files named after an export ID that maps to a
 * person ID, or HTTP downloads. An optional crop rectangle decodes the image, cuts it and
 * re-encodes it as JPEG. Each loader reports counts and error text in an AvatarPreviewResult
 * instead of throwing. The usual order is extractZip, then a loader given the extracted
 * directories, then cleanup on tempDir; a failed extraction has already deleted its directory.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

class ImageImportHelper(private val context: Context) {

    /**
     * Logger tagged with this class; the number passed to log is its verbosity level.
     */
    private val debugLogger = DebugLogger(ImageImportHelper::class)

    private val mediaDataAdapter = MediaDataAdapter.getInstance(context)
    /**
     * Process-wide cache that receives every loaded avatar through addAvatar, so results of
     * several loaders accumulate in the same place.
     */
    private val importCache = ImportCache.getInstance()

    /**
     * Crop [bitmap] to [crop] = [left, top, width, height] and encode as JPEG.
     * Values are clamped to image bounds. Returns null when the crop is empty or covers the
     * whole image (caller uses original bytes). Always recycles [bitmap].
     */
    private fun cropBitmapToJpeg(bitmap: android.graphics.Bitmap, crop: IntArray): ByteArray? {
        return try {
            // Example: crop [-5, 10, 0, 50] on a 100x80 bitmap gives left 0, top 10, width 100
            // (zero means full width), height min(50, 70) = 50, so a 100x50 region is cut.
            val left   = crop[0].coerceIn(0, bitmap.width  - 1)
            val top    = crop[1].coerceIn(0, bitmap.height - 1)
            val cropW  = if (crop[2] > 0) crop[2] else bitmap.width
            val cropH  = if (crop[3] > 0) crop[3] else bitmap.height
            // Width and height are trimmed so the region never runs past the right or bottom edge
            // from the clamped origin.
            val safeW  = cropW.coerceAtMost(bitmap.width  - left)
            val safeH  = cropH.coerceAtMost(bitmap.height - top)
            if (safeW <= 0 || safeH <= 0) return null
            // No-op crop — avoid needless re-encode
            if (left == 0 && top == 0 && safeW == bitmap.width && safeH == bitmap.height) return null
            val cropped = android.graphics.Bitmap.createBitmap(bitmap, left, top, safeW, safeH)
            java.io.ByteArrayOutputStream().also { out ->
                cropped.compress(android.graphics.Bitmap.CompressFormat.JPEG, 92, out)
                cropped.recycle()
            }.toByteArray()
        } finally {
            // Runs on every path, including the early null returns, so callers must not touch the
            // bitmap afterwards and fall back to the original bytes or file instead.
            bitmap.recycle()
        }
    }

    /** Crop [bytes] using [crop] = [left, top, width, height]. Returns original bytes on failure. */
    private fun cropBytes(bytes: ByteArray, crop: IntArray?): ByteArray {
        if (crop == null) return bytes
        // Undecodable data is returned unchanged rather than failing the avatar.
        val bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: return bytes
        // A null from the crop (empty or whole-image region) keeps the original bytes, so the
        // format is preserved, for example a PNG stays PNG.
        return cropBitmapToJpeg(bitmap, crop) ?: bytes
    }

    /** Crop the image file at [file] using [crop] and return JPEG bytes. */
    private fun cropToJpeg(file: File, crop: IntArray): ByteArray {
        val bitmap = android.graphics.BitmapFactory.decodeFile(file.absolutePath)
            ?: return file.readBytes()
        return cropBitmapToJpeg(bitmap, crop) ?: file.readBytes()
    }

    /**
     * dataFile is the last .ged or .json entry extracted, avatarsDir the first avatars location
     * found, and tempDir is always present for cleanup.
     */
    data class ExtractedFiles(
        val dataFile: File?,
        val avatarsDir: File?,
        val tempDir: File
    )

    fun extractZip(inputStream: InputStream): ExtractedFiles {
        debugLogger.log(1) { "=== START ZIP EXTRACTION ===" }
        /**
         * Directory name uses the current time in milliseconds under the app cache.
         */
        val tempDir = File(context.cacheDir, "import_${System.currentTimeMillis()}")
        tempDir.mkdirs()
        debugLogger.log(2) { "Created temp directory: ${tempDir.absolutePath}" }

        var dataFile: File? = null
        var avatarsDir: File? = null
        var entryCount = 0

        try {
            ZipInputStream(BufferedInputStream(inputStream)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val currentEntry = entry
                    val entryPath = entry.name
                    debugLogger.log(3) { "Processing entry: $entryPath (size: ${currentEntry.size})" }

                    // Skip entries whose path would escape the temp directory
                    if (!File(tempDir, entryPath).canonicalPath.startsWith(tempDir.canonicalPath + File.separator)) {
                        zip.closeEntry()
                        entry = zip.nextEntry
                        continue
                    }

                    if (entry.isDirectory) {
                        val dir = File(tempDir, entryPath)
                        dir.mkdirs()

                        // Check if this is the avatars directory
                        if (entryPath.startsWith("avatars") && avatarsDir == null) {
                            avatarsDir = dir
                            debugLogger.log(2) { "Found avatars directory: ${dir.absolutePath}" }
                        }
                    } else {
                        val file = File(tempDir, entryPath)
                        file.parentFile?.mkdirs()

                        // Copies only the current entry's data, since ZipInputStream reports end
                        // of stream at each entry boundary.
                        FileOutputStream(file).use { out ->
                            zip.copyTo(out)
                        }
                        entryCount++
                        debugLogger.log(3) { "  ✓ Extracted: ${file.name} (${file.length()} bytes)" }

                        // Check if it's the data file
                        if (entryPath.endsWith(".ged", ignoreCase = true) ||
                            entryPath.endsWith(".json", ignoreCase = true)) {
                            dataFile = file
                            debugLogger.log(2) { "Found data file: ${file.name}" }
                        }

                        // Check if avatars are under the avatars/ prefix
                        if (entryPath.startsWith("avatars/", ignoreCase = true)) {
                            if (avatarsDir == null) {
                                // Use the parent directory of the first file found under avatars/
                                avatarsDir = file.parentFile
                                debugLogger.log(2) { "Found avatars directory: ${avatarsDir?.absolutePath}" }
                            }
                        }
                    }

                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
            debugLogger.log(1) { "✅ ZIP extraction complete: $entryCount files" }
            return ExtractedFiles(dataFile, avatarsDir, tempDir)
        } catch (e: Exception) {
            debugLogger.log(1) { "❌ ZIP extraction failed: ${e.message}" }
            debugLogger.log(3) { "Stack trace: ${e.stackTraceToString()}" }
            tempDir.deleteRecursively()
            throw Exception("Failed to extract ZIP: ${e.message}", e)
        } finally {
            debugLogger.log(1) { "=== END ZIP EXTRACTION ===" }
        }
    }

    /**
     * Load avatars by matching file sizes to avatarFileSizes.
     * Searches photoDir recursively for image files matching the file sizes.
     * Key: personId, value: fileSize from export
     */
    fun loadAvatarsByFileSize(
        photoDir: File?,
        avatarFileSizes: Map<Int, Long>,
        avatarCrops: Map<Int, IntArray>
    ): AvatarPreviewResult {
        debugLogger.log(1) { "=== START AVATAR LOADING BY FILE SIZE ===" }

        // No avatars expected counts as success with zero counts, before the directory is even
        // checked.
        if (avatarFileSizes.isEmpty()) {
            return AvatarPreviewResult(true)
        }

        val dir = photoDir
        if (dir == null || !dir.exists()) {
            debugLogger.log(1) { "⚠️ Photo directory not found" }
            return AvatarPreviewResult(false, 0, 0, listOf("Photo directory not found"))
        }

        // Build map of file size → File for all image files in the directory tree
        val sizeToFile = HashMap<Long, File>()
        for (file in dir.walkTopDown()) {
            if (file.isFile && file.extension.lowercase() in listOf("jpg", "jpeg", "png", "webp") &&
                !sizeToFile.containsKey(file.length())) {
                sizeToFile[file.length()] = file  // first entry wins on duplicate sizes
            }
        }
        debugLogger.log(2) {
            "Indexed ${sizeToFile.size} image files by size; ${avatarFileSizes.size} avatars to match"
        }

        var loadedCount = 0
        var failedCount = 0
        val errors = mutableListOf<String>()

        for ((personId, fileSize) in avatarFileSizes) {
            val file = sizeToFile[fileSize]
            // An unmatched size counts as a failure but adds no error message.
            if (file == null) {
                failedCount++
                continue
            }
            try {
                val crop = avatarCrops[personId]
                val bytes = if (crop != null) cropToJpeg(file, crop) else file.readBytes()
                importCache.addAvatar(personId, bytes)
                loadedCount++
                debugLogger.log(3) {
                    "  ✅ Avatar for person $personId <- ${file.name} ($fileSize B, cropped=${avatarCrops.containsKey(personId)})"
                }
            } catch (e: Exception) {
                failedCount++
                errors.add("read ${file.name}: ${e.message}")
            }
        }

        debugLogger.log(1) { "=== AVATAR LOADING BY SIZE: $loadedCount loaded, $failedCount unmatched ===" }
        // Success only when every expected avatar was matched and read.
        return AvatarPreviewResult(failedCount == 0, loadedCount, failedCount, errors)
    }

    /**
     * Download avatars from URLs and store them in ImportCache.
     *
     * @param avatarUrls   Mapping of person ID → absolute download URL.
     * @param avatarCrops  Optional crop rectangles per person ID.
     */
    fun loadAvatarsByUrl(
        avatarUrls: Map<Int, String>,
        avatarCrops: Map<Int, IntArray>
    ): AvatarPreviewResult {
        debugLogger.log(1) { "=== START AVATAR LOADING BY URL (${avatarUrls.size}) ===" }
        // An empty map counts as success without any network access.
        if (avatarUrls.isEmpty()) return AvatarPreviewResult(true)

        var loaded = 0
        var failed = 0
        val errors = mutableListOf<String>()

        for ((personId, url) in avatarUrls) {
            try {
                // Blocking network call per person, made sequentially, so this method must run off
                // the main thread on Android.
                val bytes = httpGetBytes(url)
                // httpGetBytes already logged the cause, so this failure adds no error text.
                if (bytes == null) {
                    failed++
                    continue
                }
                // With no crop for this person the downloaded bytes are stored unchanged.
                importCache.addAvatar(personId, cropBytes(bytes, avatarCrops[personId]))
                loaded++
            } catch (e: Exception) {
                failed++
                errors.add("url $personId: ${e.message}")
            }
        }

        debugLogger.log(1) { "=== AVATAR LOADING BY URL: $loaded ok, $failed failed/expired ===" }
        // Unlike the other loaders, one successful download is enough to report success.
        return AvatarPreviewResult(loaded > 0, loaded, failed, errors)
    }

    /** Performs a blocking HTTP GET and returns the response bytes, or null on a non-200 response or error. */
    private fun httpGetBytes(url: String): ByteArray? {
        return try {
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod      = "GET"
            // Connect timeout 15 s and read timeout 20 s, both in milliseconds.
            conn.connectTimeout     = 15_000
            conn.readTimeout        = 20_000
            conn.instanceFollowRedirects = true
            try {
                // Reading responseCode sends the request; any status other than 200, including
                // other 2xx codes, gives null, and the finally block still disconnects.
                if (conn.responseCode != HttpURLConnection.HTTP_OK) return null
                conn.inputStream.use { stream ->
                    ByteArrayOutputStream(maxOf(8192, stream.available())).also { out ->
                        stream.copyTo(out)
                    }.toByteArray()
                }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            debugLogger.log(2) { "httpGetBytes failed: ${e.message}" }
            null
        }
    }

    /**
     * success semantics differ per loader; failedCount includes unmatched entries that have no
     * matching errors entry.
     */
    data class AvatarPreviewResult(
        val success: Boolean,
        val loadedCount: Int = 0,
        val failedCount: Int = 0,
        val errors: List<String> = emptyList()
    )

    /** Preview avatars - copy to ImportCache and return statistics */
    fun loadAvatarsIntoImportCache(
        avatarsDir: File?,
        exportIdMap: Map<String, Int>
    ): AvatarPreviewResult {
        debugLogger.log(1) { "=== START AVATAR PREVIEW LOADING ===" }
        debugLogger.log(2) { "Avatars directory: ${avatarsDir?.absolutePath}" }
        debugLogger.log(2) { "Export ID mappings: ${exportIdMap.size}" }

        /**
         * A missing avatars directory is treated as success, unlike loadAvatarsByFileSize which
         * reports failure.
         */
        if (avatarsDir == null || !avatarsDir.exists() || !avatarsDir.isDirectory) {
            debugLogger.log(1) { "⚠️ Avatars directory not found or not a directory" }
            return AvatarPreviewResult(true)
        }

        /**
         * Lists only direct children, not subfolders; a null from listFiles (I/O error) becomes an
         * empty array.
         */
        val avatarFiles = avatarsDir.listFiles { file ->
            file.isFile && file.extension.lowercase() in listOf("jpg", "jpeg", "png", "webp")
        } ?: emptyArray()
        debugLogger.log(2) { "Found ${avatarFiles.size} avatar files" }

        var loadedCount = 0
        var failedCount = 0
        val errors = mutableListOf<String>()

        for (file in avatarFiles) {
            try {
                debugLogger.log(3) { "Processing: ${file.name}" }

                // Extract Export ID from filename
                val exportId = file.name.substringBeforeLast('.').trim()
                debugLogger.log(3) { "  Export ID: $exportId" }

                // Map Export ID to Person ID in our family tree
                val personId = exportIdMap[exportId]
                if (personId == null) {
                    debugLogger.log(2) { "  ⚠️ No mapping found for Export ID: $exportId" }
                    errors.add("No person mapping for Export ID: $exportId")
                    failedCount++
                    continue
                }

                debugLogger.log(3) { "  Parser ID: $personId" }

                // Copy file bytes to ImportCache
                val avatarBytes = file.readBytes()
                debugLogger.log(3) { "  File size: ${avatarBytes.size} bytes" }
                importCache.addAvatar(personId, avatarBytes)

                debugLogger.log(2) { "  ✅ Loaded avatar for person $personId from ${file.name}" }
                loadedCount++

            } catch (e: Exception) {
                debugLogger.log(1) { "  ❌ Error loading ${file.name}: ${e.message}" }
                errors.add("Error loading ${file.name}: ${e.message}")
                failedCount++
            }
        }

        debugLogger.log(1) { "=== END AVATAR PREVIEW LOADING ===" }
        debugLogger.log(1) { "Result: $loadedCount loaded, $failedCount failed" }

        return AvatarPreviewResult(
            success = failedCount == 0,
            loadedCount = loadedCount,
            failedCount = failedCount,
            errors = errors
        )
    }

    fun cleanup(tempDir: File) {
        debugLogger.log(2) { "Cleaning up temp directory: ${tempDir.absolutePath}" }
        try {
            if (tempDir.exists()) {
                // deleteRecursively returns false when any file could not be removed, which is
                // only logged.
                val success = tempDir.deleteRecursively()
                debugLogger.log(2) { "Cleanup ${if (success) "successful" else "failed"}" }
            }
        } catch (e: Exception) {
            // Exceptions are swallowed so cleanup never fails the caller.
            debugLogger.log(1) { "Error during cleanup: ${e.message}" }
        }
    }
}
