/*
 * Turns a bitmap into a multipart upload for an order and reports whether the server accepted it.
 * The temp JPEG exists only around the upload call. Any exception in the chain is logged and
 * becomes false.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Skaliert das Porträt auf höchstens 1600 px Kantenlänge, speichert es als JPEG
 * in einer Temp-Datei und lädt es zur Bestellung hoch.
 */
internal suspend fun CoreDBaseRepository.saveAppPortraitBody(image: Bitmap, orderRef: String): Boolean {
    return try {
        // coerceAtLeast avoids dividing by zero for an empty bitmap. For example, 3200x2400 gives
        // scale 0.5 and is resized to 1600x1200, while an image already within 1600 keeps scale 1
        // and is reused as is.
        val maxSide = maxOf(image.width, image.height).coerceAtLeast(1)
        val scale = minOf(1f, 1600f / maxSide)
        val out = if (scale < 1f) {
            Bitmap.createScaledBitmap(image, (image.width * scale).toInt(), (image.height * scale).toInt(), true)
        } else image
        val portraitFile = File.createTempFile("app_portrait_", ".jpg")
        FileOutputStream(portraitFile).use { out.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Only the scaled copy is recycled, and the caller's bitmap is left usable.
        if (out !== image) out.recycle()
        val text = "text/plain".toMediaTypeOrNull()
        val part = MultipartBody.Part.createFormData(
            "file", portraitFile.name,
            portraitFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        val response = try {
            apiService.uploadAppPortrait(
                "app".toRequestBody(text),
                orderRef.toRequestBody(text),
                "portrait".toRequestBody(text),
                part
            )
        } finally {
            // Deletion is attempted even when the upload throws, before the outer catch turns the
            // failure into false.
            try {
                portraitFile.delete()
            } catch (e: Exception) {
                // Fehler beim Löschen der Temp-Datei werden ignoriert
            }
        }
        if (!response.isSuccessful) {
            debug.error("App portrait upload refused: HTTP ${response.code()}", null)
        }
        // A 2xx status alone is not enough, because the body must also report success true.
        response.isSuccessful && response.body()?.success == true
    } catch (e: Exception) {
        debug.error("Save app portrait error", e)
        false
    }
}
