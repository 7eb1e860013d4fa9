package com.mellevio.nikolasapp.mod_family_tree.print

import android.graphics.Bitmap
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Renders the laid-out tree to an RGB TIFF.
 *
 * ### Design
 * The output is **not** rendered in one giant bitmap. Instead:
 *  1. The output height is sliced into horizontal strips. Each strip has
 *     as many rows as fit into a 24 MiB budget at 4 bytes per pixel.
 *  2. For each strip the caller's renderer produces a [Bitmap] of the
 *     strip's size, and its RGB pixels are streamed into an open
 *     [TiffStripWriter].
 *  3. After the last strip, [TiffStripWriter.finish] is called.
 *
 * ### Coordinate math
 * [avatarSizePx] and [avatarMm] give the physical size of one avatar;
 * that lets us compute `scale = avatarMm * dpi / (avatarSizePx * 25.4)` once.
 *
 * ### Threading
 * Suspend, IO-bound. Strips are rendered and written one after another.
 */
class PlotterTiffExporter(
    /**
     * Size in pixels of one avatar-unit in the layout space.
     */
    private val avatarSizePx: Float,
    /** Width/height of the laid-out bounding box in layout pixels. */
    private val boundsWidthPx: Float,
    private val boundsHeightPx: Float,
    /** Physical width in millimetres of one avatar-unit. */
    private val avatarMm: Int,
    /** DPI of the printed output (default 150). */
    private val dpi: Int = 150,
    /** Margin around the layout, in layout pixels. */
    private val marginLayoutPx: Float = 100f,
    private val compression: TiffStripWriter.Compression = TiffStripWriter.Compression.LZW,
) {
    /** Scale factor: layout pixels multiply by this to get output DPI pixels. */
    val scale: Float
        get() = (avatarMm * dpi) /
            (avatarSizePx * 25.4f)

    /**
     * Result of a successful export.
     */
    data class Result(
        val outputWidthPx: Int,
        val outputHeightPx: Int,
        val strips: Int,
        val fileBytes: Long,
    )

    /**
     * Render and write the TIFF to [file].
     *
     * @param file output file. Truncated before writing.
     * @param renderStrip renders one horizontal band as a [Bitmap]. Called
     *   once per strip with the strip width, the strip height, the
     *   layout-to-output scale, the margin in layout pixels and the top
     *   edge of the strip in output pixels.
     * @param onProgress optional callback fired after each strip
     *   (strips done, total strips).
     *
     * @throws IllegalStateException if [renderStrip] returns null.
     */
    suspend fun export(
        file: File,
        renderStrip: suspend (Int, Int, Float, Float, Float) -> Bitmap?,
        onProgress: (Int, Int) -> Unit = { _, _ -> },
    ): Result {
        // Example: avatarMm 50, dpi 150 and avatarSizePx 100 give 7500 / 2540, about 2.95 output
        // pixels per layout pixel.
        val s = scale
        // coerceAtLeast(1) keeps empty bounds from giving a zero width, which would divide by zero
        // in the strip budget below.
        val outWidth  = ((boundsWidthPx  + 2f * marginLayoutPx) * s).roundToInt().coerceAtLeast(1)
        val outHeight = ((boundsHeightPx + 2f * marginLayoutPx) * s).roundToInt().coerceAtLeast(1)

        // 24 MiB per strip, counted at 4 bytes per pixel.
        val stripBudgetBytes = 25_165_824L
        // Rows that fit the 24 MiB budget, clamped to at least 1 for very wide output and at most
        // the full height. Example: width 10,000 gives 40,000 bytes per row and 629 rows per
        // strip.
        val rowsPerStrip = (stripBudgetBytes / (outWidth.toLong() * 4)).toInt().coerceIn(1, outHeight)
        val stripCount = ceil(outHeight.toDouble() / rowsPerStrip).toInt()

        val raf = RandomAccessFile(file, "rw")
        // Truncating drops bytes left by a longer earlier file, so fileBytes counts only this
        // export.
        raf.setLength(0)
        try {
            val writer = TiffStripWriter(
                raf,
                outWidth,
                outHeight,
                rowsPerStrip,
                dpi,
                compression,
            )
            writer.start()

            for (i in 0 until stripCount) {
                val stripTopPx = i * rowsPerStrip               // output pixels
                // The last strip may be shorter. Example: height 1000 with 629 rows per strip
                // gives strips of 629 and 371 rows.
                val stripBottomPx = (stripTopPx + rowsPerStrip).coerceAtMost(outHeight)
                val h = stripBottomPx - stripTopPx

                val strip = renderStrip(
                    outWidth, h,
                    /* scaleLayoutToOutput = */ s,
                    /* marginLayout = */ marginLayoutPx,
                    /* stripTopOutput = */ stripTopPx.toFloat(),
                ) ?: throw IllegalStateException("Strip $i render returned null")

                val rgb = bitmapToRgb(strip, outWidth, h)
                // Recycling before the write means only the RGB copy of the strip is held while it
                // is written.
                strip.recycle()
                writer.writeStrip(rgb)

                onProgress(i + 1, stripCount)
            }

            // If any strip throws, finish is skipped; the file is closed either way.
            writer.finish()
        } finally {
            raf.close()
        }
        return Result(
            outputWidthPx = outWidth,
            outputHeightPx = outHeight,
            strips = stripCount,
            fileBytes = file.length(),
        )
    }

    /**
     * Strips out alpha and lays pixels out as `RRGGBBRRGGBB…`. Android's
     * [Bitmap] pixels come as `0xAARRGGBB` ints; the alpha byte is dropped
     * and three bytes are written per pixel.
     */
    private fun bitmapToRgb(bitmap: Bitmap, width: Int, height: Int): ByteArray {
        val pixelCount = width * height
        val ints = IntArray(pixelCount)
        // The bitmap must be at least width by height, or getPixels throws.
        bitmap.getPixels(ints, 0, width, 0, 0, width, height)
        val out = ByteArray(pixelCount * 3)
        var o = 0
        for (i in 0 until pixelCount) {
            val packed = ints[i]
            // Red, green and blue go out in that order, and the alpha byte is never written.
            out[o++] = ((packed shr 16) and 0xFF).toByte()
            out[o++] = ((packed shr 8) and 0xFF).toByte()
            out[o++] = (packed and 0xFF).toByte()
        }
        return out
    }
}
