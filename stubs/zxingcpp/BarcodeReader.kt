// Stand-in for zxing-cpp's Android wrapper (zxingcpp.BarcodeReader), which Maven Central does not
// serve. It has only the members QrDecoder calls and hands the decoding on to ZXing core
// (com.google.zxing:core). Kotlin, not Java: QrDecoder passes returnErrors by name.
package zxingcpp

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Turns a camera frame's luminance plane or a bitmap's pixels into a ZXing luminance source and
 * decodes it with MultiFormatReader, returning at most one result, or one error result when
 * returnErrors is set.
 */
class BarcodeReader(var options: Options = Options()) {

    enum class Format(val zxing: BarcodeFormat) {
        QR_CODE(BarcodeFormat.QR_CODE),
    }

    enum class ErrorType {
        NONE, FORMAT, CHECKSUM, UNSUPPORTED
    }

    data class Options(
        var formats: Set<Format> = setOf(),
        var tryHarder: Boolean = false,
        var tryRotate: Boolean = false,
        var tryInvert: Boolean = false,
        var tryDownscale: Boolean = false,
        var returnErrors: Boolean = false,
    )

    data class Error(val type: ErrorType, val message: String)

    data class Position(
        val topLeft: Point,
        val topRight: Point,
        val bottomRight: Point,
        val bottomLeft: Point,
    )

    data class Result(val text: String?, val position: Position, val error: Error?)

    /** Reads the luminance (Y) plane of a camera frame, within its crop rectangle. */
    fun read(image: ImageProxy): List<Result> {
        val plane = image.planes[0]
        val buffer = plane.buffer.duplicate()
        buffer.rewind()
        val data = ByteArray(buffer.remaining())
        buffer.get(data)
        val crop = image.cropRect
        // A pixel stride above 1 (interleaved planes) is packed first, row by row.
        val width = plane.rowStride / plane.pixelStride
        val luma = if (plane.pixelStride == 1) {
            data
        } else {
            ByteArray(width * image.height) { i ->
                val index = (i / width) * plane.rowStride + (i % width) * plane.pixelStride
                if (index < data.size) data[index] else 0
            }
        }
        val source = PlanarYUVLuminanceSource(
            luma, width, image.height, crop.left, crop.top, crop.width(), crop.height(), false,
        )
        return decode(source)
    }

    /** Reads a bitmap; an empty [cropRect] means the whole bitmap. */
    fun read(bitmap: Bitmap, cropRect: Rect = Rect(), rotation: Int = 0): List<Result> {
        // The rotation argument is never read here, unlike zxing-cpp, which rotates the image by
        // it before decoding.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var source: LuminanceSource = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        if (!cropRect.isEmpty) {
            source = source.crop(cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
        }
        return decode(source)
    }

    private fun decode(source: LuminanceSource): List<Result> {
        val hints = buildMap<DecodeHintType, Any> {
            put(DecodeHintType.POSSIBLE_FORMATS, options.formats.map { it.zxing })
            // tryRotate and tryDownscale are not read in this stub, unlike zxing-cpp, which passes
            // them to its native reader.
            if (options.tryHarder) put(DecodeHintType.TRY_HARDER, true)
        }
        val reader = MultiFormatReader().apply { setHints(hints) }
        var error: Error? = null
        val sources = if (options.tryInvert) listOf(source, source.invert()) else listOf(source)
        for (candidate in sources) {
            try {
                val found = reader.decodeWithState(BinaryBitmap(HybridBinarizer(candidate)))
                return listOf(Result(found.text, position(found.resultPoints), null))
            } catch (e: ChecksumException) {
                error = Error(ErrorType.CHECKSUM, e.toString())
            } catch (e: FormatException) {
                if (error == null) error = Error(ErrorType.FORMAT, e.toString())
            } catch (_: NotFoundException) {
            } finally {
                reader.reset()
            }
        }
        val origin = Point()
        return if (error != null && options.returnErrors) {
            listOf(Result(null, Position(origin, origin, origin, origin), error))
        } else {
            emptyList()
        }
    }

    /** ZXing gives a QR code's finder patterns as bottom-left, top-left, top-right. */
    private fun position(points: Array<com.google.zxing.ResultPoint>?): Position {
        fun at(i: Int) = points?.getOrNull(i)?.let { Point(it.x.toInt(), it.y.toInt()) } ?: Point()
        val bottomLeft = at(0)
        val topLeft = at(1)
        val topRight = at(2)
        val bottomRight = Point(topRight.x + bottomLeft.x - topLeft.x, topRight.y + bottomLeft.y - topLeft.y)
        return Position(topLeft, topRight, bottomRight, bottomLeft)
    }
}
