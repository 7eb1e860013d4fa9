/*
 * Keeps a per-order cache of a premium portrait image and a welcome text on the device. Portraits
 * are stored as PNG files in the app's files directory. A preferences flag records whether the
 * stored portrait is the customer's own. Welcome texts sit in the same preferences under keys
 * built from the order reference. The refresh functions fetch from the repository on the IO
 * dispatcher and fill the cache, the store functions write it directly, and the cached functions
 * read it back without calling the repository.
 */
package com.mellevio.nikolasapp.mod_core.util.premium

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PremiumPersonalization {

    private val debug: DebugLogger = DebugLogger(PremiumPersonalization::class)

    /**
     * Mode 0 is Context.MODE_PRIVATE; entries for every order share this one file and are told
     * apart by key prefixes.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("premium_personalization", 0)

    // Only the letters and digits of the order reference go into the file name.
    private fun portraitFile(context: Context, orderRef: String): File {
        val filesDir: File = context.filesDir
        // For example, "A-12/b" becomes premium_portrait_A12b.png, so "A-12" and "A12" map to the
        // same file.
        return File(
            filesDir, "premium_portrait_" +
                    orderRef.filter { it.isLetterOrDigit() } + ".png"
        )
    }

    /**
     * Returns null when the file is missing or decoding throws; BitmapFactory also returns null
     * itself for data it cannot decode.
     */
    fun cachedPortrait(context: Context, orderRef: String): Bitmap? {
        val file: File = portraitFile(context, orderRef)
        if (!file.exists()) {
            return null
        } else {
            return try {
                BitmapFactory.decodeFile(file.absolutePath)
            } catch (e: Exception) {
                debug.error("Gespeichertes Premium-Portrait unlesbar: " + e.message, e)
                null
            }
        }
    }


    fun cachedPortraitIsOwn(context: Context, orderRef: String): Boolean {
        // Defaults to false, so a portrait with no recorded flag counts as not own.
        return prefs(context).getBoolean("portrait_own_" + orderRef, false)
    }


    fun cachedWelcome(context: Context, orderRef: String): String? {
        val str: String? = prefs(context).getString("welcome_" + orderRef, null)
        // A missing text and a blank text both come back as null.
        if (str != null) {
            if (!str.isBlank()) return str
        }
        return null
    }


    fun clearPortraitCache(context: Context, orderRef: String) {
        try {
            // The boolean result of delete is ignored, so a missing file is no error; the cached
            // welcome text is kept.
            portraitFile(context, orderRef).delete()
            prefs(context).edit().remove("portrait_own_" + orderRef).apply()
        } catch (e: Exception) {
            debug.error("Premium-Portrait-Kopie nicht löschbar: " + e.message, e)
        }
    }


    suspend fun refreshPortrait(context: Context, orderRef: String, width: Int = 720): Bitmap? =
        withContext(Dispatchers.IO) {
            val repository = CoreDBaseRepository.getInstance(context)
            var own = true
            // The customer's own portrait is preferred; otherwise the app portrait is loaded.
            val bitmap: Bitmap = try {
                // own becomes false only when the own-portrait lookup returns null and the app
                // portrait at the given width is used instead.
                repository.getOwnAppPortrait(orderRef) ?: run {
                    own = false
                    repository.getAppPortrait(orderRef, width)
                }
            } catch (e: Exception) {
                debug.error("Premium-Portrait konnte nicht geladen werden: " + e.message, e)
                null
            } ?: return@withContext null
            // The flag is written before the file, and the bitmap is returned even if saving the
            // file fails.
            prefs(context).edit().putBoolean("portrait_own_" + orderRef, own).apply()
            try {
                FileOutputStream(portraitFile(context, orderRef)).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            } catch (e: Exception) {
                debug.error("Premium-Portrait nicht speicherbar: " + e.message, e)
            }
            bitmap
        }


    suspend fun refreshWelcome(context: Context, orderRef: String) {
        withContext(Dispatchers.IO) {
            val welcome: String = try {
                CoreDBaseRepository.getInstance(context).getAppWelcome(orderRef)
            } catch (e: Exception) {
                debug.error("Premium-Willkommenstext konnte nicht geladen werden: " + e.message, e)
                null
            } ?: return@withContext
            prefs(context).edit().putString("welcome_" + orderRef, welcome).apply()
        }
    }


    fun storeOwnPortrait(context: Context, orderRef: String, image: Bitmap) {
        try {
            val fileOutputStream: FileOutputStream =
                FileOutputStream(portraitFile(context, orderRef))
            fileOutputStream.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Runs only after compress returned without throwing, so a failed write leaves the
            // flag unchanged.
            prefs(context).edit().putBoolean("portrait_own_" + orderRef, true).apply()
        } catch (e: Exception) {
            debug.error("Premium-Portrait-Kopie nicht speicherbar: " + e.message, e)
        }
    }


    fun storeWelcome(context: Context, orderRef: String, welcome: String) {
        prefs(context).edit().putString("welcome_" + orderRef, welcome).apply()
    }
}
