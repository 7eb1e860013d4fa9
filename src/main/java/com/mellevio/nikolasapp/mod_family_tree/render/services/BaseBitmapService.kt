/*
 * Turns an already rendered bitmap into an image file, optionally drawing a diagonal watermark
 * grid and a header band before saving. renderBitmap drives the flow: it makes sure the bitmap is
 * mutable, calls addOverlayElements (watermark first, then the header with a round tree avatar and
 * a title), and hands encoding to the subclass's saveBitmap. For JPG output it then adds EXIF data
 * and returns a RenderResult with size and timing. The only state between calls is the media
 * adapter; it must be set through setMediaDataAdapter before rendering if the header should show
 * the tree avatar.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.services

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.media.ExifInterface
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.render.RenderResult
import com.mellevio.nikolasapp.mod_family_tree.render.config.RenderFormat
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig
import java.io.File
import java.time.LocalDateTime
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseBitmapService(
    val context: Context
) {
    /**
     * The logger is created with this::class, which is the runtime subclass rather than
     * BaseBitmapService.
     */
    val debug = DebugLogger(this::class)
    /**
     * While this is null, drawHeader leaves the avatar out of both the layout width and the
     * drawing, and centers the title alone.
     */
    private var mediaDataAdapter: MediaDataAdapter? = null

    /**
     * Passing null turns avatar drawing off for later renders.
     */
    fun setMediaDataAdapter(adapter: MediaDataAdapter?) {
        mediaDataAdapter = adapter
    }

    /**
     * Fügt Overlays (Watermark, Header) zum Bitmap hinzu
     */
    fun addOverlayElements(
        bitmap: Bitmap,
        treeInfo: FamilyTreeInfo,
        config: SaveAsConfig
    ) {
        // The canvas draws straight into the bitmap's pixels, so the bitmap must be mutable;
        // renderBitmap makes a mutable copy first when needed.
        val canvas = Canvas(bitmap)

        // Watermark
        if (config.includeWatermark) {
            // The watermark is painted first, so the header is drawn on top of it.
            addWatermark(canvas, bitmap.width, bitmap.height)
        }

        // Header
        if (config.hasHeader) {
            drawHeader(canvas, treeInfo, config, bitmap.width, bitmap.height)
        }
    }

    private fun addWatermark(canvas: Canvas, width: Int, height: Int) {
        // Alpha 30 of 255 keeps the text faint. Text size is 4% of the shorter side, so a
        // 1000x2000 bitmap gets 40px text.
        val watermarkPaint = Paint().apply {
            color = Color.argb(30, 128, 128, 128) // Sehr transparent
            textSize = min(width, height) * 0.04f
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        // Wiederholtes Watermark über die gesamte Fläche
        canvas.save()
        // Rotating about the center tilts the whole text grid by 45 degrees.
        canvas.rotate(-45f, width / 2f, height / 2f)

        val watermarkText = "${context.getString(R.string.app_name)} Free"
        // A step of one third of each side spaces the copies. The loops run from minus one side to
        // twice that side, so the rotated grid still reaches the corners. For width 900, x takes
        // the values -900, -600, ..., 1800, which gives 10 columns.
        val xStep = width / 3
        val yStep = height / 3

        for (x in -width..width * 2 step xStep) {
            for (y in -height..height * 2 step yStep) {
                canvas.drawText(watermarkText, x.toFloat(), y.toFloat(), watermarkPaint)
            }
        }

        // Restoring removes the rotation, so the header that follows is drawn upright.
        canvas.restore()
    }

    private fun drawHeader(
        canvas: Canvas,
        treeInfo: FamilyTreeInfo,
        config: SaveAsConfig,
        width: Int,
        height: Int
    ) {
        debug.log(1) { "=== drawHeader START ===" }

        // Dimensionen aus Config
        val avatarSize = config.overlayAvatarSize
        val textSize = config.overlayTitleTextSize
        val spacing = config.overlayAvatarTextSpacing
        val borderWidth = config.overlayBorderWidth
        val shadowRadius = config.overlayShadowRadius

        debug.log(2) { "Header dimensions: avatar=${avatarSize}px, text=${textSize}px, spacing=${spacing}px, border=${borderWidth}px" }

        // Header im oberen Bereich zentriert
        // Zentriere auf scaledExtraTop (0 bis BODEN)
        val scaledExtraTop = config.scale * config.extraTopSpace
        val centerY = scaledExtraTop / 2f
        val startY = max(centerY, avatarSize * 0.6f)

        debug.log(2) { "Header Y: scaledExtraTop=$scaledExtraTop, center=$centerY, final=$startY" }

        val paint = Paint().apply {
            color = Color.BLACK
            this.textSize = textSize
            isAntiAlias = true
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        // A semi-transparent white shadow, offset down and to the right by 0.7 of the radius,
        // helps the black title stand out.
        if (shadowRadius > 0f) {
            paint.setShadowLayer(
                shadowRadius,
                shadowRadius * 0.7f,
                shadowRadius * 0.7f,
                Color.argb(128, 255, 255, 255)
            )
        }

        // The title falls back from the configured text, to the tree name, to the literal "Family
        // Tree".
        val title = config.titleText.takeIf { it != null }
            ?: treeInfo.tree_name
            ?: "Family Tree"

        // === TEXT MESSEN und breite berechnen ===
        val textWidth = if (config.includeTitle) paint.measureText(title) else 0f

        // Gesamtbreite für Zentrierung berechnen
        val totalWidth = if (config.includeTreeAvatar && mediaDataAdapter != null) {
            avatarSize + spacing + textWidth
        } else {
            textWidth
        }

        // Padding links
        var x = (width - totalWidth) / 2f

        if (config.includeTreeAvatar && mediaDataAdapter != null) {
            debug.log(2) { "Loading tree avatar for tree_id: ${treeInfo.tree_id}" }

            try {
                // Any exception while loading or drawing the avatar is caught and logged, and the
                // title is still drawn afterwards.
                val avatarBitmap = mediaDataAdapter?.getTreeAvatar(treeInfo.tree_id)

                if (avatarBitmap != null) {
                    debug.log(2) { "Tree avatar found: ${avatarBitmap.width}x${avatarBitmap.height}" }

                    // Kreis-Koordinaten berechnen
                    val circleCenterX = x + avatarSize / 2f
                    val circleCenterY = startY
                    val circleRadius = avatarSize / 2f

                    // Quadrat für Bitmap (oben + circle)
                    val avatarTop = circleCenterY - circleRadius
                    val avatarLeft = x
                    val avatarRect = RectF(
                        avatarLeft,
                        avatarTop,
                        avatarLeft + avatarSize,
                        avatarTop + avatarSize
                    )

                    // ClipPath und draw Bitmap
                    canvas.save()

                    val clipPath = Path()
                    clipPath.addCircle(
                        circleCenterX,
                        circleCenterY,  // startY für Zentrierung
                        circleRadius,
                        Path.Direction.CW
                    )
                    // Clipping to the circle keeps only the round part of the avatar visible.
                    canvas.clipPath(clipPath)

                    val bitmapPaint = Paint().apply {
                        isAntiAlias = true
                    }

                    // A null source rectangle scales the whole avatar into the square, so a
                    // non-square image is stretched.
                    canvas.drawBitmap(avatarBitmap, null, avatarRect, bitmapPaint)
                    // The border is drawn after restore; a stroke is centered on the circle edge,
                    // and half of it would otherwise be clipped away.
                    canvas.restore()  // Restore BEVOR Border

                    // Rand AUSSEN (nicht im clipPath!)
                    if (config.overlayShowAvatarBorder) {
                        val borderPaint = Paint().apply {
                            color = context.getColor(R.color.tree_node_border_neutral)
                            style = Paint.Style.STROKE
                            strokeWidth = borderWidth
                            isAntiAlias = true
                        }
                        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, borderPaint)
                        debug.log(3) { "Avatar border drawn" }
                    }

                    // x moves past the avatar only when one was actually drawn.
                    x += avatarSize + spacing
                    debug.log(2) { "Tree avatar drawn at ($x, $startY), size=$avatarSize" }

                } else {
                    debug.log(2) { "No avatar bitmap for tree_id: ${treeInfo.tree_id}" }
                }

            } catch (e: Exception) {
                debug.error("Error drawing tree avatar", e)
            }
        }

        // TITLE TEXT mit Y-Zentrierung
        if (config.includeTitle) {
            paint.textAlign = Paint.Align.LEFT
            // Text vertikal zentrieren um startY
            val textY = startY + (textSize / 3f)
            debug.log(2) { "Drawing title '$title' at ($x, $textY)" }
            canvas.drawText(title, x, textY, paint)
        }

        debug.log(1) { "=== drawHeader END ===" }
    }

    /**
     * Schreibt EXIF-Metadaten
     */
    suspend fun writeExifData(
        file: File,
        treeInfo: FamilyTreeInfo,
        config: SaveAsConfig
    ) {
        // The work runs on the IO dispatcher. Failures are logged and never rethrown, so a render
        // still counts as successful if EXIF fails.
        withContext(Dispatchers.IO) {
            try {
                // The file that saveBitmap already wrote is reopened, and saveAttributes at the
                // end rewrites it in place.
                val exif = ExifInterface(file.absolutePath)

                exif.setAttribute(
                    ExifInterface.TAG_SOFTWARE,
                    context.getString(R.string.app_name)
                )

                // The timestamp uses the colon-separated date layout that EXIF date fields use.
                exif.setAttribute(
                    ExifInterface.TAG_DATETIME,
                    java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss"))
                )

                config.description.takeIf { it != null }?.let {
                    exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, it)
                }

                config.author.takeIf { it != null }?.let {
                    exif.setAttribute(ExifInterface.TAG_ARTIST, it)
                }

                val year = LocalDateTime.now().year
                val author = config.author ?: context.getString(R.string.app_name)
                exif.setAttribute(
                    ExifInterface.TAG_COPYRIGHT,
                    "\u00A9 $year $author"
                )

                // Metadata entries are joined in map iteration order, so {a=1, b=2} becomes
                // "a:1;b:2".
                if (config.customMetadata.isNotEmpty()) {
                    val userComment = config.customMetadata.entries
                        .joinToString(";") { "${it.key}:${it.value}" }
                    exif.setAttribute(
                        ExifInterface.TAG_USER_COMMENT,
                        userComment
                    )
                }

                exif.saveAttributes()
                debug.log(3) { "EXIF data written" }

            } catch (e: Exception) {
                debug.error("Error writing EXIF data", e)
            }
        }
    }

    /**
     * Basis-Funktion für direkten Bitmap Render
     */
    open suspend fun renderBitmap(
        bitmap: Bitmap,
        treeInfo: FamilyTreeInfo,
        config: SaveAsConfig,
        onProgress: (Float) -> Unit
    ): RenderResult = withContext(Dispatchers.Default) {
        val startTime = System.currentTimeMillis()

        try {
            debug.log(2) { "Starting direct bitmap render: ${config.format} -> ${config.outputFile.name}" }
            debug.log(2) { "Bitmap: ${bitmap.width}x${bitmap.height}px" }
            onProgress(0.2f)

            // Füge Overlays hinzu (falls aktiviert)
            val finalBitmap = if (config.hasOverlayElements) {
                debug.log(2) { "Adding overlay elements (Header: ${config.hasHeader}, Footer: ${config.hasFooter})" }

                // Bitmap muss mutable sein für Overlays
                val mutable = if (bitmap.isMutable) {
                    bitmap
                } else {
                    debug.log(3) { "Creating mutable bitmap copy for overlays" }
                    // The caller's original bitmap is recycled after copying, so the caller must
                    // not use it after this call.
                    bitmap.copy(Bitmap.Config.ARGB_8888, true).also {
                        bitmap.recycle()
                    }
                }

                addOverlayElements(mutable, treeInfo, config)
                mutable
            } else bitmap

            onProgress(0.3f)

            // Speichere je nach Format
            val resultFile = config.fileWithExtension
            // The file with its extension added is used for saving, for the EXIF step and for the
            // size check.
            val saved = saveBitmap(finalBitmap, resultFile, config)

            // A false result from the subclass becomes an Error with no exception, and progress
            // stays at 0.3.
            if (!saved) {
                return@withContext RenderResult.Error("Error saving file")
            }

            onProgress(0.7f)

            // EXIF für JPG
            if (config.embedMetadata && config.format == RenderFormat.JPG) {
                // EXIF is only written for JPG output with embedMetadata turned on.
                writeExifData(resultFile, treeInfo, config)
            }

            onProgress(1.0f)
            // The size is read after EXIF is written, so it includes the metadata.
            val fileSize = resultFile.length()
            val elapsedMs = System.currentTimeMillis() - startTime
            debug.log(2) { "Bitmap successfully saved: ${fileSize / 1024} KB in ${elapsedMs}ms" }

            RenderResult.Success(
                resultFile,
                config.format,
                fileSize,
                elapsedMs,
                RenderResult.Success.Dimensions(
                    finalBitmap.width,
                    finalBitmap.height,
                    null
                ),
                null
            )

        } catch (e: Exception) {
            debug.error("Error during bitmap render", e)
            // Any exception, including one from saveBitmap, becomes an Error. The message falls
            // back to "Unknown error" when the exception has none.
            RenderResult.Error(e.message ?: "Unknown error", e)
        }
    }

    /**
     * Muss von Subklassen implementiert werden (speichert Bitmap in spezifischem Format)
     */
    abstract suspend fun saveBitmap(
        bitmap: Bitmap,
        outputFile: File,
        config: SaveAsConfig
    ): Boolean
}
