/*
 * Handles eight-character share codes drawn from a fixed alphabet. It normalizes, validates and
 * formats them, and draws them as black-and-white QR bitmaps. It also reads a code back from an
 * image behind a Uri by downsampling it and passing it to QrDecoder with contrast equalization
 * allowed. parseScanned turns scanned text into a code by normalizing it and then validating it.
 */
package com.mellevio.nikolasapp.mod_core.util.code

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Hilfsfunktionen für den Share-Code: acht Zeichen aus einem festen Alphabet,
 * zur Anzeige als `XXXX-XXXX` formatiert.
 */
object ShareCode {

    private val debug = DebugLogger(ShareCode::class)
    /**
     * The character class must match the filter in normalize; otherwise normalized codes would
     * fail validation. The alphabet omits I, O, 0 and 1.
     */
    private val PATTERN = Regex("^[ABCDEFGHJKLMNPQRSTUVWXYZ23456789]{8}$")

    /**
     * Whitespace, dashes and letters outside the alphabet are removed, and anything past eight
     * characters is cut off, so " abcd-efgh " becomes "ABCDEFGH".
     */
    fun normalize(input: String): String =
        input.trim().uppercase().filter { it in "ABCDEFGHJKLMNPQRSTUVWXYZ23456789" }.take(8)

    fun isValidFormat(code: String): Boolean = PATTERN.matches(code)

    /**
     * For example, "abcdef" gives "ABCD-EF", and "abcd" with trailingDash gives "ABCD-".
     */
    fun formatForDisplay(code: String, trailingDash: Boolean = false): String {
        val normalized = normalize(code)
        return when {
            normalized.length > 4 -> normalized.substring(0, 4) + "-" + normalized.substring(4)
            trailingDash && normalized.length == 4 -> "$normalized-"
            else -> normalized
        }
    }

    /**
     * Erzeugt ein schwarz-weißes QR-Code-Bitmap für [text]; null, wenn die Erzeugung fehlschlägt.
     */
    fun encodeQr(text: String, size: Int = 512): Bitmap? {
        return try {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
            val w = matrix.width
            val h = matrix.height
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            // Each set matrix cell becomes a black pixel and every other cell a white one.
            for (x in 0 until w) {
                for (y in 0 until h) {
                    val isBlack = matrix.get(x, y)
                    bmp.setPixel(x, y, if (isBlack) Color.BLACK else Color.WHITE)
                }
            }
            bmp
        } catch (e: Exception) {
            null
        }
    }

    fun decodeFromUri(
        context: Context,
        uri: Uri,
        maxLongSidePx: Int = 1600
    ): String? {
        return try {
            val resolver = context.contentResolver

            // Dimensionen ermitteln (nur Bounds).
            var inSampleSize = 1
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // This bounds-only pass allocates no pixels; if nothing could be read, the sizes stay
            // non-positive and the method returns null below.
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            val w = bounds.outWidth
            val h = bounds.outHeight
            if (w <= 0 || h <= 0) return null

            // Verkleinern, bis beide Seiten innerhalb der Grenze liegen.
            while ((w / inSampleSize) > maxLongSidePx || (h / inSampleSize) > maxLongSidePx) {
                inSampleSize *= 2
            }
            val decodeOpts = BitmapFactory.Options().apply { this.inSampleSize = inSampleSize }
            // A second stream is opened because the bounds pass already consumed the first one.
            val bitmap = resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, decodeOpts)
            } ?: return null
            try {
                // apply passes the decode result through unchanged and only logs a miss.
                QrDecoder.decode(bitmap, allowEqualize = true).apply {
                    if (this == null) {
                        debug.error(
                            "QR im Bild nicht gefunden: Original ${w}x$h, dekodiert ${bitmap.width}x${bitmap.height}" +
                                " (inSampleSize $inSampleSize, Grenze $maxLongSidePx)"
                        )
                    }
                }
            } finally {
                // Arbeitsbild immer freigeben, auch bei Fehlern.
                bitmap.recycle()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Scan-Ergebnis extrahieren: entweder direkt der Code oder bei einer URL der `token`-Parameter,
     * ersatzweise ihr letztes Pfadsegment.
     */
    fun parseScanned(value: String?): String? {
        if (value.isNullOrBlank()) return null
        var candidate = value.trim()
        // For URLs, the token query parameter is preferred over the last path segment.
        if (candidate.contains("://")) {
            var extracted = ""
            try {
                val uri = Uri.parse(candidate)
                extracted = uri.getQueryParameter("token") ?: uri.lastPathSegment ?: ""
            } catch (e: Exception) {
                // Nicht auswertbare URL: kein Code.
            }
            // If parsing fails or nothing is found, the empty candidate normalizes to "" and is
            // rejected below.
            candidate = extracted
        }
        val normalized = normalize(candidate)
        return normalized.takeIf { isValidFormat(it) }
    }
}
