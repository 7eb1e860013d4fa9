/*
 * Writes a bitmap to a file as PNG on the IO dispatcher and returns true on success, or false
 * after logging any exception.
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
 * PNG Rendering Service
 * 
 * Service für das Speichern von Bitmaps als PNG.
 */
class PngRenderService(context: Context) : BaseBitmapService(context) {
    
    override suspend fun saveBitmap(bitmap: Bitmap, file: File, config: SaveAsConfig): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                file.parentFile?.mkdirs()

                // PNG is lossless and Android ignores the quality hint for it, so the fixed 100
                // has no effect and the config's quality setting plays no part here.
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }

                // Logs pixel size where the JPEG variant logs quality.
                debug.log(3) { "PNG gespeichert: ${file.absolutePath} (${bitmap.width}x${bitmap.height}px)" }
                true
            } catch (e: Exception) {
                debug.error("Fehler beim Speichern des PNG", e)
                false
            }
        }
    }
}
