/*
 * Stores and loads person image bitmaps as files under the app cache directory, in a normal tree
 * and a demo-mode tree laid out as imageType/personId/size.extension. getCacheFile builds every
 * path, so save, load, hasCache and per-person delete agree on locations. app_icon images are
 * saved as PNG at quality 100 and all others as JPEG at quality 90. One process-wide instance
 * comes from getInstance, and failures are logged and returned as false or null rather than
 * thrown.
 */
package com.mellevio.nikolasapp.mod_core.util.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.core.util.AtomicFile

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

import java.io.File

class MediaCacheRepository private constructor(private val context: Context) {

    private val debug = DebugLogger(MediaCacheRepository::class)
    /**
     * Lazy, so the directory is created on first use rather than at construction.
     */
    private val cacheDir: File by lazy {
        File(context.cacheDir, "media_cache").also { it.mkdirs() }
    }
    private val demoCacheDir: File by lazy {
        File(context.cacheDir, "demo_media_cache").also { it.mkdirs() }
    }

    fun saveToCache(
        imageType: String,
        personId: Int,
        bitmap: Bitmap,
        size: String,
        inDemoMode: Boolean
    ): Boolean = try {
        val cacheFile = getCacheFile(imageType, personId, size, inDemoMode)
        cacheFile.parentFile?.mkdirs()

        // Write atomically so a failed write never leaves a truncated cache file
        val atomicFile = AtomicFile(cacheFile)
        val fos = atomicFile.startWrite()
        try {
            val format = if (imageType == "app_icon") {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
            val quality = if (imageType == "app_icon") 100 else 90
            bitmap.compress(format, quality, fos)
            atomicFile.finishWrite(fos)
        } catch (e: Exception) {
            atomicFile.failWrite(fos)
            // Rethrown after discarding the partial write, so the outer catch logs it and returns
            // false.
            throw e
        }

        debug.log(3) { "Cached $imageType-$personId-$size (${cacheFile.length()} bytes)" }
        true
    } catch (e: Exception) {
        debug.error("Cache save failed", e)
        false
    }

    fun loadFromCache(
        imageType: String,
        personId: Int,
        size: String,
        inDemoMode: Boolean
    ): Bitmap? = try {
        val cacheFile = getCacheFile(imageType, personId, size, inDemoMode)
        if (cacheFile.exists()) {
            // decodeFile gives null for an undecodable file, so callers see the same result as for
            // a missing file.
            BitmapFactory.decodeFile(cacheFile.absolutePath)
        } else {
            null
        }
    } catch (e: Exception) {
        debug.error("Cache load failed", e)
        null
    }

    fun hasCache(
        imageType: String,
        personId: Int,
        size: String,
        inDemoMode: Boolean = false
    ): Boolean {
        val file = getCacheFile(imageType, personId, size, inDemoMode)
        // A zero-length file counts as not cached.
        return file.exists() && file.length() > 0
    }

    fun clearAllCaches() {
        try {
            cacheDir.deleteRecursively()
            // Both trees are wiped and their base directories recreated empty.
            cacheDir.mkdirs()
            demoCacheDir.deleteRecursively()
            demoCacheDir.mkdirs()
            debug.log(1) { "All media caches cleared" }
        } catch (e: Exception) {
            debug.error("Clear caches failed", e)
        }
    }

    fun deleteFromCache(imageType: String, personId: Int, inDemoMode: Boolean): Boolean {
        return try {
            val dir = if (inDemoMode) demoCacheDir else cacheDir
            val typeDir = File(dir, imageType)
            // Removes every size of this image type for the person; the result is true even when
            // nothing existed.
            val personDir = File(typeDir, personId.toString())
            if (personDir.exists()) {
                personDir.deleteRecursively()
            }
            true
        } catch (e: Exception) {
            debug.error("Cache delete failed", e)
            false
        }
    }

    private fun getCacheFile(
        imageType: String,
        personId: Int,
        size: String,
        inDemoMode: Boolean
    ): File {
        val baseDir = if (inDemoMode) demoCacheDir else cacheDir
        val typeDir = File(baseDir, imageType)
        val personDir = File(typeDir, personId.toString())
        // Runs on every path lookup, so loads and hasCache also create empty person directories.
        personDir.mkdirs()

        val extension = if (imageType == "app_icon") "png" else "jpg"
        return File(personDir, "$size.$extension")
    }

    companion object {
        @Volatile
        private var instance: MediaCacheRepository? = null

        fun getInstance(context: Context): MediaCacheRepository {
            // Double-checked locking on the @Volatile field ensures only one instance is built;
            // the application context is kept so no shorter-lived context is held.
            return instance ?: synchronized(this) {
                instance ?: MediaCacheRepository(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
