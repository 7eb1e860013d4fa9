package com.mellevio.nikolasapp.mod_family_tree.render

import android.content.Context
import android.graphics.RectF
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.render.config.ImageQuality
import com.mellevio.nikolasapp.mod_family_tree.render.config.RenderFormat
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig
import com.mellevio.nikolasapp.mod_family_tree.render.services.JpgRenderService
import com.mellevio.nikolasapp.mod_family_tree.render.services.PngRenderService
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Koordiniert den Export des Familienstammbaums
 * (Dateigrößenschätzung und Speichern unter ...).
 *
 * @param context Android-Kontext für Zugriff auf Systemdienste
 * @param treeView Referenz auf den FamilyTreeView für Live-Rendering
 */
class RenderManager(private val context: Context, private val treeView: FamilyTreeView) {

    private val debug = DebugLogger(RenderManager::class)

    /**
     * Lädt [SettingsDataManager] lazy bei erster Verwendung im aktuellen Kontext.
     */
    private val settingsDataManager: SettingsDataManager by lazy {
        SettingsDataManager.getInstance(context)
    }

    /**
     * Optionaler [MediaDataAdapter], der an [PngRenderService] und
     * [JpgRenderService] weitergereicht wird.
     */
    private var mediaDataAdapter: MediaDataAdapter? = null

    // Render-Services
    private val pngService: PngRenderService by lazy { PngRenderService(context) }
    private val jpgService: JpgRenderService by lazy { JpgRenderService(context) }

    /**
     * Passing the adapter here creates both render services at once, because setImageDataAdapter
     * touches both lazy properties.
     */
    constructor(context: Context, treeView: FamilyTreeView, adapter: MediaDataAdapter?) :
            this(context, treeView) {
        setImageDataAdapter(adapter)
    }

    /**
     * Begrenzt die Renderskalierung, damit die Bitmap-Allokation den verfügbaren
     * Geräte-Speicher nicht überschreitet und keinen OutOfMemoryError auslöst.
     *
     * Skaliert den Inhaltsbereich auf die Bitmap-Dimensionen (mit Polsterung),
     * berechnet das Pixel-Budget aus `Runtime.getRuntime().maxMemory()` (max. 40% für
     * ein einzelnes Bitmap, 4 Bytes/Pixel ARGB_8888) und reduziert den Maßstab wenn
     * nötig.
     *
     * @param bounds Erfasste Baum-Grenzen
     * @param requestedScale Benutzerdefinierter Exportmaßstab
     * @param extraTopSpace Extra space at top (pixels)
     * @param extraBottomSpace Extra space at bottom (pixels)
     * @return Maßstab, der den Speichergrenzen des Geräts entspricht, oder der angeforderte
     *         Maßstab, wenn er bereits innerhalb des Budgets liegt.
     */
    private fun constrainScaleToDeviceMemory(
        bounds: RectF,
        requestedScale: Float,
        extraTopSpace: Int,
        extraBottomSpace: Int
    ): Float {
        // Dimensionen werden um 100px auf jeder Seite gepolstert,
        // plus zusätzlichen Platz oben und unten
        val paddingCanvas = 100f

        val scaledWidth = (bounds.width() + 2 * paddingCanvas).toDouble()
        // The height padding matches the width padding and adds the extra top and bottom space,
        // because that space also ends up inside the rendered bitmap.
        val scaledHeight = (bounds.height() + paddingCanvas + extraTopSpace + paddingCanvas + extraBottomSpace)

        val maxMemoryBytes = Runtime.getRuntime().maxMemory()
        // For example, a 512 MB heap gives 0.40 * 536870912 = 214748364 bytes, divided by 4 that
        // is about 53.7 million pixels.
        val pixelBudget = (maxMemoryBytes * 0.40).toLong() / 4 // 4 Bytes pro Pixel (ARGB_8888)

        val requestedPixels = scaledWidth * requestedScale * scaledHeight * requestedScale

        if (requestedPixels <= pixelBudget) {
            debug.log(2) {
                "Memory check OK: ${(requestedPixels / 1_000_000).toInt()} Mpx fits in budget " +
                        "${(pixelBudget / 1_000_000).toInt()} Mpx " +
                        "(heap=${maxMemoryBytes / (1024 * 1024)} MB)"
            }
            return requestedScale
        }

        // Scale acts on both axes, so the pixel count grows with its square and the cap is the
        // square root of budget over padded area. For example, 53.7 Mpx over 2000x3000 padded px
        // gives sqrt(8.95), about 2.99. coerceAtMost keeps the result from ever rising above the
        // requested scale.
        val constrainedScale =
            kotlin.math.sqrt(pixelBudget.toDouble() / (scaledWidth * scaledHeight)).toFloat()
                .coerceAtMost(requestedScale)

        debug.log(1) {
            "Memory cap: requested ${(requestedPixels / 1_000_000).toInt()} Mpx exceeds budget " +
                    "${(pixelBudget / 1_000_000).toInt()} Mpx " +
                    "(heap=${maxMemoryBytes / (1024 * 1024)} MB). " +
                    "Scale reduced from $requestedScale to $constrainedScale."
        }
        return constrainedScale
    }

    /**
     * Schätzt die resultierende Dateigröße basierend auf tatsächlichen Baumdimensionen.
     *
     * @param scale Export-Skalierungsfaktor
     * @param format Ausgabe-Format
     * @param quality Bildqualität
     * @return Geschätzte Dateigröße in Bytes
     */
    fun estimateFileSize(
        scale: Float,
        format: RenderFormat,
        quality: ImageQuality
    ): Long {
        // Dimensionen mit demselben Geräte-Speicher-Limiter berechnen, den saveAs() verwendet.
        val treeBounds = treeView.calculateTreeBounds()
        // Extra space is passed as 0 here, so the estimate covers the tree only and can come out
        // smaller than what saveAs() renders with overlay space. calculateTreeBounds() is called
        // directly, so this needs the UI thread, unlike saveAs(), which switches to Main.
        val cappedScale = constrainScaleToDeviceMemory(treeBounds, scale, 0, 0)

        // Falls back to 800x600 when the view reports no export dimensions.
        val dimensions = treeView.calculateExportDimensions() ?: Pair(800, 600)

        // Each side is truncated to whole pixels before multiplying. For example, 1000x800 at
        // scale 2 gives 3.2 million px, which as PNG at 0.15 comes to about 480000 bytes.
        val scaledWidth = (dimensions.first * cappedScale).toInt().toLong()
        val scaledHeight = (dimensions.second * cappedScale).toInt().toLong()
        val totalPixels = scaledWidth * scaledHeight

        // These are fixed bytes-per-pixel ratios, not measured compression. PNG ignores the
        // quality setting.
        val bytesPerPixel = when (format) {
            RenderFormat.PNG -> 0.15f
            RenderFormat.JPG -> when (quality) {
                ImageQuality.LOW -> 0.08f
                ImageQuality.MEDIUM -> 0.15f
                ImageQuality.HIGH -> 0.3f
                ImageQuality.MAXIMUM -> 0.5f
            }
        }

        return (totalPixels * bytesPerPixel).toLong()
    }

    /**
     * Rendert den Familienstammbaum mit der Konfiguration aus Speichern unter ...
     *
     * @param config Benutzerkonfiguration aus Speichern unter ...-Dialog
     * @param treeInfo Tree data
     * @param onProgress Progress callback (0.0 to 1.0)
     * @return RenderResult mit Erfolg oder Fehler
     */
    suspend fun saveAs(
        config: SaveAsConfig,
        treeInfo: FamilyTreeInfo,
        onProgress: (Float) -> Unit
    ): RenderResult {
        // All work runs off the main thread. Only the view calls below switch to Dispatchers.Main.
        return withContext(Dispatchers.Default) {
            try {
                debug.log(1) { "=== BEGIN RENDER_SAVE_AS ===" }
                debug.log(1) { "Format: ${config.format}" }
                debug.log(1) { "Target File: ${config.outputFile.absolutePath}" }
                debug.log(2) { "Quality: ${config.quality}, Scale: ${config.scale}" }
                onProgress(0.1f)

                // Tree-Dimensionen erfassen und Skalierung begrenzen, damit die Bitmap-Allokation
                // nicht den verfügbaren Geräte-Speicher überschreitet und keinen OutOfMemoryError auslöst.
                // Tree-Grenzen erfordern UI-Threads-Zugriff.
                val treeBounds = withContext(Dispatchers.Main) {
                    treeView.calculateTreeBounds()
                }

                // Beide Einschränkungen anwenden: Datei-Größen-Limit (Benutzerwahl) und Gerät-Speicher-Limit (intern)
                val fileSizeConstrainedScale = config.maxFileSizeMB?.let { maxSizeMB ->
                    AvatarQualityAnalyzer(context).constrainScaleToFileSize(
                        treeBounds,
                        config.scale,
                        maxSizeMB,
                        config.format,
                        config.quality
                    )
                } ?: config.scale

                // Unlike in estimateFileSize(), the extra overlay space is counted here, because
                // renderToBitmap adds it to the bitmap.
                val effectiveScale = constrainScaleToDeviceMemory(
                    bounds = treeBounds,
                    requestedScale = fileSizeConstrainedScale,
                    extraTopSpace = config.extraTopSpace,
                    extraBottomSpace = config.extraBottomSpace
                )

                debug.log(1) { "Effective scale: $effectiveScale (config: ${config.scale}, fileLimit: ${config.maxFileSizeMB}MB, heap=${Runtime.getRuntime().maxMemory() / (1024 * 1024)}MB)" }

                // Use extraTopSpace and extraBottomSpace from config
                val extraTopSpace = config.extraTopSpace
                val extraBottomSpace = config.extraBottomSpace
                debug.log(2) { "Extra space: top=$extraTopSpace, bottom=$extraBottomSpace (from overlay config, in screen pixels)" }

                // Baum-Bitmap auf dem UI-Thread rendern
                val baseBitmap = withContext(Dispatchers.Main) {
                    treeView.renderToBitmap(
                        scale = effectiveScale,
                        extraTopSpace = extraTopSpace,
                        extraBottomSpace = extraBottomSpace
                    )
                }

                // On null, the result returns before any service runs, so there is no bitmap to
                // recycle.
                if (baseBitmap == null) {
                    debug.log(1) { "Bitmap rendering failed" }
                    debug.log(1) { "=== END RENDER_SAVE_AS ===" }
                    return@withContext RenderResult.Error("Error rendering the view")
                }

                debug.log(1) { "Bitmap created: ${baseBitmap.width}x${baseBitmap.height}" }

                // Overlay-Maße proportional zur effektiven Skalierung anpassen
                val renderConfig: SaveAsConfig = if (effectiveScale != config.scale && config.scale > 0f) {
                    val ratio = effectiveScale / config.scale
                    config.copy(
                        scale = effectiveScale,
                        overlayAvatarSize = config.overlayAvatarSize * ratio,
                        overlayTitleTextSize = config.overlayTitleTextSize * ratio,
                        overlayAvatarTextSpacing = config.overlayAvatarTextSpacing * ratio,
                        overlayBorderWidth = config.overlayBorderWidth * ratio,
                        overlayFooterTextSize = config.overlayFooterTextSize * ratio,
                        overlayLevelHeight = config.overlayLevelHeight * ratio,
                        overlayNodeHeight = config.overlayNodeHeight * ratio,
                        overlayShadowRadius = config.overlayShadowRadius * ratio
                    )
                } else {
                    config
                }

                debug.log(2) { "Overlay dimensions: avatar=${renderConfig.overlayAvatarSize}px, text=${renderConfig.overlayTitleTextSize}px, levelH=${renderConfig.overlayLevelHeight}px" }
                debug.log(2) { "Saving as ${config.format}..." }

                // Delegate to appropriate render service
                val result = when (renderConfig.format) {
                    RenderFormat.PNG -> {
                        debug.log(2) { "Using PngRenderService" }
                        // Service progress from 0..1 is mapped to 0.1..0.9, so the overall bar
                        // never goes backwards. For example, 0.5 becomes 0.5 and 1.0 becomes 0.9.
                        pngService.renderBitmap(baseBitmap, treeInfo, renderConfig) { progress ->
                            onProgress(0.1f + (progress * 0.8f))
                        }
                    }
                    RenderFormat.JPG -> {
                        debug.log(2) { "Using JpgRenderService" }
                        jpgService.renderBitmap(baseBitmap, treeInfo, renderConfig) { progress ->
                            onProgress(0.1f + (progress * 0.8f))
                        }
                    }
                }

                // Bitmap explizit freigeben
                baseBitmap.recycle()

                debug.log(2) { "Service returned: ${result::class.simpleName}" }
                // The remaining steps only log, so progress jumps from 0.9 to 1.0 right away.
                onProgress(0.9f)

                // Große Dateien (> 10 MB) protokollieren
                if (result is RenderResult.Success && result.sizeBytes > 10 * 1024 * 1024) {
                    debug.log(2) { "Large file created: ${result.formattedSize}" }
                }

                onProgress(1.0f)

                // Protokoll-Ergebnis
                when (result) {
                    is RenderResult.Success -> {
                        debug.log(1) { "=== SAVE AS SUCCESS ===" }
                        debug.log(1) { "Saved to: ${result.file.absolutePath}" }
                        debug.log(1) { "File exists: ${result.file.exists()}" }
                        debug.log(1) { "File size: ${result.file.length()} bytes" }
                        debug.log(1) { "Formatted: ${result.formattedSize} in ${result.formattedDuration}" }

                        // Protokolliere alle Dateien im Verzeichnis
                        val parentDir = result.file.parentFile
                        if (parentDir != null) {
                            debug.log(2) { "Files in ${parentDir.name}:" }
                            // listFiles() returns null when the directory cannot be read, and in
                            // that case nothing is logged.
                            parentDir.listFiles()?.forEach { file ->
                                debug.log(2) { "  ${file.name} (${file.length()} bytes)" }
                            }
                        }
                        debug.log(1) { "=== END RENDER_SAVE_AS ===" }
                    }
                    is RenderResult.Error -> {
                        debug.log(1) { "=== SAVE AS ERROR ===" }
                        debug.log(1) { "Error: ${result.message}" }
                        debug.log(1) { "=== END RENDER_SAVE_AS ===" }
                    }
                    else -> {
                        debug.log(1) { "Save As cancelled or unknown status" }
                        debug.log(1) { "=== END RENDER_SAVE_AS ===" }
                    }
                }

                result

            } catch (e: Exception) {
                debug.log(1) { "=== SAVE AS EXCEPTION ===" }
                debug.error("Unexpected error during Save As", e)
                debug.log(1) { "Exception Type: ${e::class.simpleName}" }
                debug.log(1) { "Message: ${e.message}" }
                debug.log(1) { "Target was: ${config.outputFile.absolutePath}" }
                debug.log(1) { "Stack Trace:" }
                // Only the first five frames are logged, to keep the log short.
                e.stackTrace.take(5).forEach { frame ->
                    debug.log(2) { "  at $frame" }
                }
                debug.log(1) { "=== END RENDER_SAVE_AS ===" }
                // Any exception becomes an Error result, so callers get a RenderResult instead of
                // an exception.
                RenderResult.Error("Unexpected error: ${e.message}", e)
            }
        }
    }

    /**
     * Setzt den [MediaDataAdapter] und reicht ihn an alle Render-Services durch.
     */
    fun setImageDataAdapter(adapter: MediaDataAdapter?) {
        mediaDataAdapter = adapter
        // Reading pngService and jpgService here forces their lazy creation. Both services
        // therefore get the adapter even if only one format is ever used.
        pngService.setMediaDataAdapter(adapter)
        jpgService.setMediaDataAdapter(adapter)
        debug.log(2) { "MediaDataAdapter ${if (adapter != null) "set" else "removed"}" }
    }
}
