/*
 * Writes a bitmap to a file as JPEG on the IO dispatcher, using the quality from the save config,
 * and reports the outcome as a Boolean instead of throwing.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.services

import android.content.Context
import android.graphics.Bitmap
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * JPG Rendering Service
 * 
 * Service für das Speichern von Bitmaps als JPG.
 */
class JpgRenderService(context: Context) : BaseBitmapService(context) {
    
    override suspend fun saveBitmap(bitmap: Bitmap, file: File, config: SaveAsConfig): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // Creates missing parent folders; if that fails, the stream open below throws and
                // the method returns false.
                file.parentFile?.mkdirs()

                // The use block closes the stream even when compress throws.
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, config.effectiveQuality, fos)
                    fos.flush()
                }

                debug.log(3) { "JPG gespeichert: ${file.absolutePath} (Qualität: ${config.effectiveQuality}%)" }
                true
            } catch (e: Exception) {
                debug.error("Fehler beim Speichern des JPG", e)
                false
            }
        }
    }
}
