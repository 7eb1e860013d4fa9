package com.mellevio.nikolasapp.mod_core.util.code

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import zxingcpp.BarcodeReader

/**
 * Dekodiert QR-Codes mit zxing-cpp. Bei Bedarf wird ein kontrastausgeglichenes Bild
 * (Histogrammausgleich) ein zweites Mal gelesen.
 */
object QrDecoder {

    /**
     * Logger for this decoder; debug output is written at levels 2 and 3.
     */
    private val debug = DebugLogger(QrDecoder::class)

    // Zwischen Kamerabildern wiederverwendete Puffer fuer den Kontrastausgleich.
    private var scratchBitmap: Bitmap? = null
    private var scratchPixels: IntArray? = null

    /**
     * Built on first use and then shared by every read, camera frames and bitmaps alike.
     */
    private val reader: BarcodeReader by lazy { createReader() }

    private fun createReader(): BarcodeReader = BarcodeReader(
        BarcodeReader.Options(
            setOf(BarcodeReader.Format.QR_CODE),
            true,
            true,
            true,
            true,
            returnErrors = true
        )
    )

    /**
     * Ergebnis eines Lesevorgangs: gelesener Text, ein erkannter, aber beschaedigter Code
     * (Pruefsummenfehler) oder nichts.
     */
    sealed interface Reading {
        data class Code(val text: String) : Reading
        data object Damaged : Reading
        data object None : Reading
    }


    /**
     * Liest einen QR-Code aus [bitmap], optional nur innerhalb von [searchRect].
     * Bei [allowEqualize] wird nach einem Fehlschlag eine kontrastausgeglichene Kopie gelesen.
     */
    fun decode(bitmap: Bitmap, searchRect: Rect? = null, allowEqualize: Boolean = false): String? {
        // A hit on the unmodified bitmap returns at once, so the equalized copy is only built
        // after a miss.
        read(bitmap, searchRect)?.let { return it }
        if (!allowEqualize) return null
        var equalized: Bitmap? = null
        return try {
            equalized = equalize(bitmap)
            val result = read(equalized, searchRect)
            if (result != null) {
                debug.log(2) { "QR erst nach Kontrastausgleich gelesen" }
            }
            result
        } catch (e: Exception) {
            debug.error("Kontrastausgleich fehlgeschlagen: ${e.message}", e)
            null
        } finally {
            // Only the equalized copy is recycled here; the caller keeps ownership of the original
            // bitmap.
            equalized?.recycle()
        }
    }

    /**
     * Liest ein Kamerabild. Ohne Treffer und mit [allowEqualize] wird das Bild nach
     * Kontrastausgleich erneut gelesen; ein zuvor erkannter beschaedigter Code bleibt
     * dabei erhalten, wenn der zweite Versuch nichts findet.
     */
    fun read(image: ImageProxy, allowEqualize: Boolean): Reading {
        val direct = try {
            reading(reader.read(image))
        } catch (e: Exception) {
            debug.error("QR-Dekodierung des Kamerabilds fehlgeschlagen: ${e.message}", e)
            // A failing direct read returns None without trying the equalized pass.
            return Reading.None
        }
        if (direct is Reading.Code || !allowEqualize) return direct
        val equalized = decodeEqualized(image)
        // Damaged from the direct read survives only if equalizing finds nothing; any equalized
        // Code or Damaged replaces it.
        return if (equalized is Reading.None && direct is Reading.Damaged) direct else equalized
    }

    private fun joinReadings(readings: List<BarcodeReader.Result>): String =
        readings.joinToString(" | ") { describeResult(it) }

    private fun describeHistogram(histogram: IntArray, width: Int, height: Int): String {
        val minimumLuma = histogram.indexOfFirst { it > 0 }
        val maximumLuma = histogram.indexOfLast { it > 0 }
        var sum = 0L
        for (i in 0 until 256) sum += i.toLong() * histogram[i]
        // Mean is the luma sum over all pixels divided by width times height.
        return "Kamerabild Helligkeit: min $minimumLuma, max $maximumLuma, Mittel ${sum / (width.toLong() * height)}"
    }

    /** Erzeugt eine kontrastausgeglichene Graustufenkopie von [bitmap]. */
    private fun equalize(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val n = w * h
        val pixel = IntArray(n)
        bitmap.getPixels(pixel, 0, w, 0, 0, w, h)
        val histogram = IntArray(256)
        for (i in 0 until n) {
            val p = pixel[i]
            // Gewichtete Helligkeit in Festkomma (Gewichte ergeben zusammen 1024).
            val luma = (((p shr 16) and 0xFF) * 306 + ((p shr 8) and 0xFF) * 601 + (p and 0xFF) * 117) shr 10
            pixel[i] = luma
            histogram[luma]++
        }
        applyEqualization(pixel, histogram)
        return Bitmap.createBitmap(pixel, w, h, Bitmap.Config.ARGB_8888)
    }

    /**
     * Shares the lock with decodeEqualized, so the scratch buffers are never dropped while a frame
     * is being equalized.
     */
    @Synchronized
    fun releaseScratch() {
        scratchPixels = null
        scratchBitmap?.recycle()
        scratchBitmap = null
    }

    /** Liest ein Kamerabild nach Kontrastausgleich seiner Helligkeitsebene erneut. */
    @Synchronized
    private fun decodeEqualized(image: ImageProxy): Reading {
        return try {
            val pixel = equalizedCopy(image)
            val result = reading(reader.read(pixel, Rect(), image.imageInfo.rotationDegrees))
            if (result is Reading.Code) {
                debug.log(2) { "Kamerabild erst nach Kontrastausgleich gelesen" }
            }
            result
        } catch (e: Exception) {
            debug.error("Kontrastausgleich des Kamerabilds fehlgeschlagen: ${e.message}", e)
            Reading.None
        }
    }

    /**
     * Liest nur die Y-Ebene (Helligkeit) des Kamerabilds, gleicht sie aus und liefert sie als
     * Bitmap. Pixelpuffer und Bitmap werden wiederverwendet, solange die Groesse gleich bleibt.
     */
    private fun equalizedCopy(image: ImageProxy): Bitmap {
        val w = image.width
        val h = image.height
        val planes = image.planes[0]
        val buffer = planes.buffer
        val rowStride = planes.rowStride
        val pixelStride = planes.pixelStride
        // The pixel buffer is reused only when the frame has the same pixel count; otherwise a new
        // one replaces it.
        val pixel = scratchPixels?.takeIf { it.size == w * h } ?: IntArray(w * h).also { scratchPixels = it }
        val histogram = IntArray(256)
        for (y in 0 until h) {
            // Rows start at y * rowStride and pixels step by pixelStride, so row padding and
            // interleaved layouts are skipped.
            var lumaRowOffset = y * rowStride
            var i = y * w
            for (x in 0 until w) {
                // The absolute get leaves the buffer position untouched.
                val value = buffer.get(lumaRowOffset).toInt() and 0xFF
                lumaRowOffset += pixelStride
                pixel[i++] = value
                histogram[value]++
            }
        }
        debug.log(2) { describeHistogram(histogram, w, h) }
        applyEqualization(pixel, histogram)
        val existing = scratchBitmap
        if (existing != null && !existing.isRecycled && existing.width == w && existing.height == h) {
            existing.setPixels(pixel, 0, w, 0, 0, w, h)
            // The returned bitmap is the shared scratch bitmap: callers must not recycle it, and
            // the next frame overwrites it.
            return existing
        }
        val scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // The old scratch bitmap is recycled only after its replacement has been created.
        this.scratchBitmap?.recycle()
        this.scratchBitmap = scratchBitmap
        scratchBitmap.setPixels(pixel, 0, w, 0, 0, w, h)
        return scratchBitmap
    }

    /**
     * Histogrammausgleich: bildet die Helligkeitswerte in [pixel] ueber die kumulierte
     * Verteilung auf 0..255 ab und schreibt sie als undurchsichtige Graupixel zurueck.
     */
    private fun applyEqualization(pixel: IntArray, histogram: IntArray) {
        val lookup = IntArray(256)
        var cdfMin = 0
        var cdf = 0
        for (i in 0..255) {
            cdf += histogram[i]
            // cdfMin is the count of pixels at the darkest level that occurs.
            if (cdfMin == 0 && histogram[i] != 0) cdfMin = cdf
        }
        val divisor = pixel.size - cdfMin
        cdf = 0
        for (i in 0..255) {
            cdf += histogram[i]
            // Example: 100 pixels, 10 at the darkest level, so divisor is 90; a level with cdf 55
            // maps to 45*255/90 = 127 and the brightest to 255. If every pixel has one level, or
            // there are no pixels, divisor is 0 and values stay unchanged.
            lookup[i] = if (divisor > 0) ((cdf - cdfMin).let { if (it < 0) 0 else it } * 255 / divisor).coerceIn(0, 255) else i
        }
        for (i in pixel.indices) {
            val byte = lookup[pixel[i]]
            // The output is opaque grey with the same value in R, G and B.
            pixel[i] = (0xFF shl 24) or (byte shl 16) or (byte shl 8) or byte
        }
    }

    private fun read(bitmap: Bitmap, searchRect: Rect?): String? = try {
        reading(reader.read(bitmap, searchRect ?: Rect(), 0)).asCode()
    } catch (e: Exception) {
        debug.error("QR-Dekodierung fehlgeschlagen: ${e.message}", e)
        null
    }

    private fun reading(readings: List<BarcodeReader.Result>): Reading =
        readings.firstOrNull { it.error == null && !it.text.isNullOrEmpty() }
            ?.let { Reading.Code(it.text!!) }
            ?: run {
                if (readings.isNotEmpty()) debug.log(3) { joinReadings(readings) }
                // Ein Pruefsummenfehler bedeutet: Code gefunden, aber nicht lesbar.
                if (readings.any { it.error?.type == BarcodeReader.ErrorType.CHECKSUM }) {
                    Reading.Damaged
                } else {
                    Reading.None
                }
            }

    private fun Reading.asCode(): String? = (this as? Reading.Code)?.text

    /** Beschreibt Fehlertyp und Ausdehnung eines Leseergebnisses fuer das Debug-Log. */
    private fun describeResult(result: BarcodeReader.Result): String {
        val position = result.position
        val width = maxOf(position.topLeft.x, position.topRight.x, position.bottomLeft.x, position.bottomRight.x) -
            minOf(position.topLeft.x, position.topRight.x, position.bottomLeft.x, position.bottomRight.x)
        val height = maxOf(position.topLeft.y, position.topRight.y, position.bottomLeft.y, position.bottomRight.y) -
            minOf(position.topLeft.y, position.topRight.y, position.bottomLeft.y, position.bottomRight.y)
        return "${result.error?.type}: ${width}x$height"
    }
}
