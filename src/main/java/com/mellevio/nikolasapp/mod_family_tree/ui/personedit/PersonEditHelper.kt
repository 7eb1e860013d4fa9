/*
 * Holds stateless helpers for person editing: one draws a default avatar drawable into a square
 * bitmap, and two inspect a URL's lowercase file extension. The extension set in isValidImageUrl
 * is the same set getMimeTypeFromUrl maps to image types, and both lowercase with Locale.ROOT. So
 * any URL accepted by isValidImageUrl gets an image/ MIME type. JvmName fixes the Java-visible
 * class name to PersonEditHelperKt.
 */
@file:JvmName("PersonEditHelperKt")

package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import java.util.Locale

/**
 * Statische Hilfsfunktionen für die Personenbearbeitung.
 *
 * Lädt Standard-Avatar aus Drawable-Ressourcen basierend auf Geschlecht. Null oder 0 als
 * resourceId wählt nach Geschlecht; das Ergebnis ist immer 512x512, null bei Fehler.
 */
fun createDefaultAvatarBitmapFromResource(context: Context, resourceId: Int?, gender: Gender): Bitmap? {
    return try {
        // A non-null, non-zero resourceId is used as given; 0 is handled exactly like null, so
        // either value means that the drawable is picked from the gender.
        val drawableId = if (resourceId != null && resourceId != 0) {
            resourceId
        } else {
            // Any gender other than MALE or FEMALE falls through to the generic avatar.
            when (gender) {
                Gender.MALE -> R.drawable.avatar_male_default
                Gender.FEMALE -> R.drawable.avatar_female_default
                else -> R.drawable.avatar_generic
            }
        }
        // A null drawable returns null early; an id that cannot be resolved throws instead and is
        // turned into null by the catch below.
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        val size = 512
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds are set to the full square, so the drawable is stretched to 512x512 whatever its
        // intrinsic size or aspect ratio.
        drawable.setBounds(0, 0, size, size)
        drawable.draw(canvas)
        bitmap
    } catch (e: Exception) {
        null
    }
}

/**
 * Bestimmt MIME-Type aus URL-Dateierweiterung, sonst "application/octet-stream".
 */
fun getMimeTypeFromUrl(url: String): String {
    // Locale.ROOT keeps lowercasing independent of the device language, e.g. "PHOTO.JPG" becomes
    // "photo.jpg" and maps to image/jpeg.
    val lowerUrl = url.lowercase(Locale.ROOT)
    // Only the very end of the string is checked, so "a.png?x=1" does not match .png and yields
    // application/octet-stream.
    return when {
        lowerUrl.endsWith(".jpg") || lowerUrl.endsWith(".jpeg") -> "image/jpeg"
        lowerUrl.endsWith(".png") -> "image/png"
        lowerUrl.endsWith(".gif") -> "image/gif"
        lowerUrl.endsWith(".webp") -> "image/webp"
        lowerUrl.endsWith(".bmp") -> "image/bmp"
        lowerUrl.endsWith(".tiff") || lowerUrl.endsWith(".tif") -> "image/tiff"
        // Video-Formate
        lowerUrl.endsWith(".mp4") -> "video/mp4"
        lowerUrl.endsWith(".mpeg") || lowerUrl.endsWith(".mpg") -> "video/mpeg"
        lowerUrl.endsWith(".avi") -> "video/x-msvideo"
        lowerUrl.endsWith(".mov") -> "video/quicktime"
        lowerUrl.endsWith(".webm") -> "video/webm"
        lowerUrl.endsWith(".mkv") -> "video/x-matroska"
        // Audio-Formate
        lowerUrl.endsWith(".mp3") -> "audio/mpeg"
        lowerUrl.endsWith(".wav") -> "audio/wav"
        lowerUrl.endsWith(".ogg") -> "audio/ogg"
        lowerUrl.endsWith(".m4a") -> "audio/mp4"
        // Dokument-Formate
        lowerUrl.endsWith(".pdf") -> "application/pdf"
        else -> "application/octet-stream"
    }
}

/**
 * Prüft, ob eine URL ein Bild darstellt. Leere/Platzhalter-URLs ("#") und unbekannte
 * Erweiterungen geben false.
 */
fun isValidImageUrl(url: String): Boolean {
    // Blank strings and strings starting with # are rejected before any extension check.
    if (url.isBlank() || url.startsWith("#")) return false
    val lower = url.lowercase(Locale.ROOT)
    return listOf(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".tiff", ".tif").any { lower.endsWith(it) }
}
