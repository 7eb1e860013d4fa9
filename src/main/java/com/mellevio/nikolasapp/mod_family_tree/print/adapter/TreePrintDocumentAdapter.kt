/*
 * Renders a family tree view into a PDF through Android's print framework, as one fitted page, a
 * mosaic grid or the tree at its on-screen size scaled to the print DPI. onLayout turns the media
 * size and chosen DPI into page dimensions in print pixels, works out the page count and opens a
 * fresh PrintedPdfDocument. onWrite draws each requested page through drawPage and then streams
 * the document to the destination. drawPage dispatches by mode before drawing the header and
 * footer, because the mode methods write the shared placement fields (header multiplier, avatar
 * top, tree edges) that drawHeader and drawFooter read. onFinish closes any open document and
 * restores the focus saved during the first layout.
 */
package com.mellevio.nikolasapp.mod_family_tree.print.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import android.util.Log
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.print.HeaderPosition
import com.mellevio.nikolasapp.mod_family_tree.print.MarginSize
import com.mellevio.nikolasapp.mod_family_tree.print.PrintOptions
import com.mellevio.nikolasapp.mod_family_tree.print.PrintSettingsCache
import com.mellevio.nikolasapp.mod_family_tree.print.debug.PrintServiceDebugger
import com.mellevio.nikolasapp.mod_family_tree.util.TreeFileName
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * PrintDocumentAdapter für Familienstammbäume.
 *
 * Modi: Fit-to-Page (ganzer Baum auf 1 Seite), Mosaic und Originalgröße.
 * Optional mit Header (Titel/Avatar) und Footer (Datum/Seitennummer).
 */
class TreePrintDocumentAdapter(
    private val context: Context,
    private val treeView: FamilyTreeView,
    private val treeInfo: FamilyTreeInfo,
    private val options: PrintOptions,
    private val mediaDataAdapter: MediaDataAdapter?,
    private val documentName: String?,
    private val settingsCache: PrintSettingsCache?
) : PrintDocumentAdapter() {

    /**
     * Screen metrics give the density that converts the tree view's screen pixels into print
     * pixels as dpi / screenDpi.
     */
    private val displayMetrics = context.resources.displayMetrics
    private val screenDpi = displayMetrics.densityDpi
    private val screenDensity = displayMetrics.density

    /**
     * Logging helper; the shared PrintServiceDebugger.indentLevel is raised and lowered in
     * try/finally pairs throughout, so each increment must stay matched by a decrement.
     */
    private val debug = PrintServiceDebugger(TreePrintDocumentAdapter::class, context)

    // Properties
    private var pdfDocument: PrintedPdfDocument? = null
    /**
     * Last layout attributes, kept so onWrite can build a new document after an earlier write
     * closed the previous one.
     */
    private var layoutAttributes: PrintAttributes? = null
    /**
     * Page size in print pixels at options.quality.dpi, not in PDF points; onWrite scales every
     * page canvas from this space down to the document's page size.
     */
    private var pageWidth: Int = 0
    private var pageHeight: Int = 0
    /**
     * Page count reported to the framework and used by onWrite to stop at the last real page; it
     * is 1 except in mosaic mode.
     */
    private var totalPages: Int = 1
    /**
     * True until the first layout that reaches onLayoutFinished; it gates saving the focused
     * member and skips caching unchanged driver settings.
     */
    private var isFirstLayout = true
    /**
     * Focused person at print start, restored in onFinish; it stays null if nothing was focused.
     */
    private var savedFocusedMemberId: Int? = null
    /**
     * Factor applied to header sizes that are already in print pixels; only fit-to-page sets it to
     * something other than 1.
     */
    private var headerSizeMultiplier: Float = 1f
    /**
     * Top edge of the header avatar in print pixels; 0 means not set, and drawHeader then falls
     * back to other anchors.
     */
    private var headerAvatarTopY: Float = 0f
    /**
     * Scale last applied to the tree drawing by the mode method for the current page.
     */
    private var treeContentScale: Float = 1f
    /**
     * Edges of the drawn tree in print pixels, written only by drawFitToPage; drawHeader and
     * drawFooter treat 0 as not set and use fixed offsets instead.
     */
    private var actualTreeTopY: Float = 0f
    private var actualTreeBottomY: Float = 0f
    private var actualTreeLeftX: Float = 0f
    private var actualTreeRightX: Float = 0f
    /**
     * Sizes in these settings are in screen pixels; they are taken once when the adapter is built,
     * with defaults when the view has none.
     */
    private val treeSettings: FamTreeSettingsData = treeView.getCurrentSettings() ?: FamTreeSettingsData.createDefaults()

    /**
     * The init block only logs; nothing in it changes adapter state.
     */
    init {
        debug.critical("====== PRINT SERVICE STARTED ======")
        debug.critical("TreeView present: true")
        debug.critical("Options: fitToPage=${options.fitToPage}, DPI=${options.quality.dpi}")
        if (1 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN INIT ===")
        }
        PrintServiceDebugger.indentLevel++
        try {
            debug.log(2) { "Context: " + context.javaClass.simpleName }
            debug.log(2) { "TreeInfo: ${treeInfo.tree_name} (ID: ${treeInfo.tree_id})" }
            debug.log(2) { "Mode: " + if (options.mosaicMode) "MOSAIC" else "FIT-TO-PAGE" }
            debug.log(2) { "PaperSize: ${options.paperSize.displayName}" }
            debug.log(2) { "Orientation: ${options.orientation}" }
            debug.log(2) {
                "Tree Settings: nodeH=${treeSettings.nodeHeight}, levelH=${treeSettings.levelHeight}, " +
                        "avatarSize=${treeSettings.avatarSize}, nameTextSize=${treeSettings.nameTextSize}"
            }
            debug.log(3) { "All Options: $options" }
        } finally {
            PrintServiceDebugger.indentLevel--
            if (1 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END INIT ===")
            }
        }
    }

    /**
     * Speichert die vom Druckertreiber gewählten Einstellungen (Papier, Ausrichtung, Farbe, Auflösung) im Cache.
     */
    private fun cacheDriverSettings(newAttributes: PrintAttributes) {
        // Any failure here is logged and swallowed so that layout goes on without caching.
        try {
            val mediaSize = newAttributes.mediaSize
            val resolution = newAttributes.resolution
            val colorMode = newAttributes.colorMode
            // Orientation is inferred from the media size alone (wider than tall means landscape)
            // and stays null when no size is given.
            val isLandscape = mediaSize?.let { it.widthMils > it.heightMils }
            val driverMediaSizeId = mediaSize?.id
            // On the first layout nothing is saved when the driver reports no size or the size
            // already stored in the options, so opening the dialog does not rewrite the cache;
            // every later layout saves.
            if (isFirstLayout && (driverMediaSizeId == null || driverMediaSizeId == options.driverMediaSizeId)) return

            // Only the driver fields change; every user choice in the options is copied unchanged.
            val updated = options.copy(
                driverMediaSizeId = mediaSize?.id,
                driverIsLandscape = isLandscape,
                driverColorMode = colorMode,
                driverDpiHorizontal = resolution?.horizontalDpi,
                driverDpiVertical = resolution?.verticalDpi
            )
            // Without an injected cache, a new one is built on the context for this single save.
            val cache = settingsCache ?: PrintSettingsCache(context)
            cache.saveOptions(updated)
            debug.log(2) {
                "Driver settings saved: MediaSize=${mediaSize?.id}, Landscape=$isLandscape, " +
                        "DPI=${resolution?.horizontalDpi}x${resolution?.verticalDpi}"
            }
        } catch (e: Exception) {
            debug.critical("Error caching driver settings: ${e.message}")
        }
    }

    /**
     * Berechnet benötigte Canvas-Dimensionen für mosaic-Paging (inkl. Padding).
     */
    private fun calculateTreeDimensions(): Pair<Int, Int>? {
        // Bounds come from the view in screen pixels; an empty tree or any exception yields null,
        // which onLayout treats as one page.
        return try {
            val bounds = treeView.calculateTreeBounds()
            if (bounds.isEmpty) return null

            // The padding is added once to each dimension, not per side: bounds of 1200x800 give
            // 1300x900.
            val padding = 100f
            val canvasWidth = (bounds.width() + padding).toInt()
            val canvasHeight = (bounds.height() + padding).toInt()

            debug.log(3) { "Tree dimensions: ${canvasWidth}x${canvasHeight}px" }
            Pair(canvasWidth, canvasHeight)
        } catch (e: Exception) {
            debug.critical("Error calculating dimensions: ${e.message}")
            null
        }
    }

    // ================================================================================================
    // LAYOUT
    // ================================================================================================

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        // Layout and write blocks log only at debug level 2 or higher, while init and scale blocks
        // log from level 1.
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN PRINT_LAYOUT ===")
        }
        PrintServiceDebugger.indentLevel++
        try {
            debug.log(2) { "Thread: ${Thread.currentThread().name}" }
            debug.log(2) { "MediaSize: ${newAttributes.mediaSize}" }
            debug.log(2) { "ColorMode: ${newAttributes.colorMode}" }
            debug.log(2) { "Options: fitToPage=${options.fitToPage}, mosaicMode=${options.mosaicMode}" }

            // Fokus nur beim ersten Layout sichern, damit er in onFinish wiederhergestellt werden kann
            if (isFirstLayout && savedFocusedMemberId == null) {
                // The person id can itself be null when no member is focused; the next layout then
                // tries again only if it is still the first.
                savedFocusedMemberId = treeView.focusedMemberInstance?.personId
                debug.log(2) { "Focused person saved: $savedFocusedMemberId" }
            }

            // A cancelled layout leaves the document, page size and isFirstLayout untouched and
            // reports cancellation only.
            if (cancellationSignal?.isCanceled == true) {
                debug.log(2) { "Layout cancelled by user" }
                callback.onLayoutCancelled()
            } else {
                // Driver settings are cached before the document is rebuilt, so they are stored
                // even if the rest of the layout throws.
                cacheDriverSettings(newAttributes)
                // Each layout replaces the document, so the previous one is closed first to
                // release its pages.
                pdfDocument?.close()
                layoutAttributes = newAttributes
                pdfDocument = PrintedPdfDocument(context, newAttributes)

                val mediaSize = newAttributes.mediaSize
                if (mediaSize != null) {
                    val dpi = options.quality.dpi
                    // Media sizes are in mils (thousandths of an inch), so pixels = mils * dpi /
                    // 1000 with integer truncation: 8000x10000 mils at 300 DPI gives 2400x3000 px.
                    pageWidth = mediaSize.widthMils * dpi / 1000
                    pageHeight = mediaSize.heightMils * dpi / 1000
                    debug.log(2) { "Page dimensions: ${pageWidth}x${pageHeight}px at $dpi DPI" }
                } else {
                    debug.warn("MediaSize is NULL! Using fallback A4")
                    // This fallback is a fixed pixel size that does not follow the chosen DPI.
                    pageWidth = 2480
                    pageHeight = 3508
                }

                if (options.mosaicMode) {
                    // The tree size (with padding) is in screen pixels, so it is scaled by dpi /
                    // screenDpi before being compared with the print page.
                    val dimensions = calculateTreeDimensions()
                    if (dimensions != null) {
                        val treeWidth = dimensions.first
                        val treeHeight = dimensions.second
                        val dpi = options.quality.dpi
                        val dpiScale = dpi.toFloat() / screenDpi
                        val scaledTreeHeight = dpiScale * treeHeight
                        // Überlappung in mm in Druck-Pixel umrechnen
                        val overlapPx = (options.mosaicOverlap * dpi / 25.4f).toInt()
                        // Adjacent tiles share the overlap, so each further page advances by page
                        // size minus overlap.
                        val stepX = pageWidth - overlapPx
                        val stepY = pageHeight - overlapPx
                        // Example: 300 DPI over a 150 DPI screen doubles 1300x900 to 2600x1800;
                        // with 2400x3000 pages and 118 px overlap, ceil(2600/2282)=2 and
                        // ceil(1800/2882)=1, giving 2 pages.
                        val pagesX = ceil((treeWidth * dpiScale).toDouble() / stepX).toInt().coerceAtLeast(1)
                        val pagesY = ceil(scaledTreeHeight.toDouble() / stepY).toInt().coerceAtLeast(1)
                        totalPages = pagesX * pagesY
                        debug.log(2) { "MOSAIC: ${pagesX}x$pagesY = $totalPages pages" }
                    } else {
                        totalPages = 1
                    }
                } else {
                    totalPages = 1
                    debug.log(2) { "Fit-to-Page mode: 1 page" }
                }

                // An explicit document name wins; otherwise one is built from the tree name using
                // the first configured locale.
                val name = documentName ?: TreeFileName.of(
                    treeInfo.tree_name,
                    "pdf",
                    locale = context.resources.configuration.locales.get(0)
                )
                val info = PrintDocumentInfo.Builder(name)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(totalPages)
                    .build()
                // The changed flag is true whenever the attributes differ from the previous ones,
                // including the first layout where oldAttributes is null, prompting the framework
                // to request a new write.
                callback.onLayoutFinished(info, newAttributes != oldAttributes)
                // Cleared only here, after a finished layout, so a cancelled first layout still
                // counts as the first.
                if (isFirstLayout) {
                    isFirstLayout = false
                }
            }
        } finally {
            PrintServiceDebugger.indentLevel--
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END PRINT_LAYOUT ===")
            }
        }
    }

    // ================================================================================================
    // PAGE DRAWING (alle Modi)
    // ================================================================================================

    private fun computePrintOverlay(dpi: Float): PrintOverlay {
        // Every value is converted from screen pixels to print pixels by the same factor, so all
        // overlay sizes share the page's pixel space.
        val dpiScale = dpi / screenDpi
        val avatarSizePx = treeSettings.avatarSize * dpiScale
        val titleTextSizePx = treeSettings.nameTextSize * dpiScale
        val avatarTextSpacingPx = treeSettings.avatarPadding * dpiScale
        val avatarBorderWidthPx = treeSettings.borderWidth * dpiScale
        val levelHeightPx = treeSettings.levelHeight * dpiScale
        val nodeHeightPx = treeSettings.nodeHeight * dpiScale
        // A used header or footer band reserves one node height plus one level height: with
        // dpiScale 2, nodeHeight 60 and levelHeight 80 that is 280 px.
        val headerSpace = if (hasTopHeader()) nodeHeightPx + levelHeightPx else 0f
        val footerSpace = if (hasBottomContent()) nodeHeightPx + levelHeightPx else 0f
        // The footer text reuses the title size; drawFooter reduces only the page-number label
        // further.
        return PrintOverlay(
            avatarSize = avatarSizePx,
            titleTextSize = titleTextSizePx,
            avatarTextSpacing = avatarTextSpacingPx,
            borderWidth = avatarBorderWidthPx,
            showAvatarBorder = treeSettings.showAvatarBorder,
            footerTextSize = titleTextSizePx,
            levelHeight = levelHeightPx,
            nodeHeight = nodeHeightPx,
            headerSpace = headerSpace,
            footerSpace = footerSpace,
            dpiScale = dpiScale
        )
    }

    /**
     * A band counts only when it has content (title or avatar) and the position is on that side;
     * the when lists every enum value so that a new position cannot compile unhandled.
     */
    private fun hasTopHeader(): Boolean {
        val hasContent = options.showTitle || options.showTreeAvatar
        return hasContent && when (options.headerPosition) {
            HeaderPosition.TOP_LEFT, HeaderPosition.TOP_CENTER, HeaderPosition.TOP_RIGHT -> true
            HeaderPosition.BOTTOM_LEFT, HeaderPosition.BOTTOM_CENTER, HeaderPosition.BOTTOM_RIGHT, HeaderPosition.NONE -> false
        }
    }

    private fun hasBottomHeader(): Boolean {
        val hasContent = options.showTitle || options.showTreeAvatar
        return hasContent && when (options.headerPosition) {
            HeaderPosition.BOTTOM_LEFT, HeaderPosition.BOTTOM_CENTER, HeaderPosition.BOTTOM_RIGHT -> true
            HeaderPosition.TOP_LEFT, HeaderPosition.TOP_CENTER, HeaderPosition.TOP_RIGHT, HeaderPosition.NONE -> false
        }
    }

    /**
     * Date and page numbers also claim the bottom band even when the header sits at the top.
     */
    private fun hasBottomContent(): Boolean {
        return hasBottomHeader() || options.showDate || options.showPageNumbers
    }

    /**
     * All lengths are print pixels for the page's DPI; dpiScale is kept so fit-to-page can express
     * its own scale relative to it.
     */
    data class PrintOverlay(
        val avatarSize: Float,
        val titleTextSize: Float,
        val avatarTextSpacing: Float,
        val borderWidth: Float,
        val showAvatarBorder: Boolean,
        val footerTextSize: Float,
        val levelHeight: Float,
        val nodeHeight: Float,
        val headerSpace: Float,
        val footerSpace: Float,
        val dpiScale: Float
    )

    /**
     * MOSAIC: Seite 0 zeigt den Baum, weitere Seiten nur einen Platzhalter.
     */
    private fun drawMosaicPage(canvas: Canvas, pageIndex: Int) {
        debug.log(2) { "Mosaic mode — page $pageIndex" }

        /**
         * Only page 0 draws the tree: the whole tree from the canvas origin at dpi scale, with
         * nothing translated per tile.
         */
        if (pageIndex == 0) {
            canvas.save()
            val dpi = options.quality.dpi.toFloat()
            val dpiScale = dpi / screenDpi
            // These resets make drawHeader size the header at dpi scale and fall back from the
            // avatar-top anchor.
            headerSizeMultiplier = 1f
            treeContentScale = dpiScale
            headerAvatarTopY = 0f
            canvas.scale(dpiScale, dpiScale)
            treeView.drawToCanvas(canvas, false, null, false, false, false)
            canvas.restore()
            debug.log(1) { "MOSAIC: First page drawn (full implementation pending)" }
        } else {
            // Every other page gets a centred gray label with a fixed 30 px text size.
            val paint = Paint().apply {
                color = Color.GRAY
                textSize = 30f
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText("Mosaic page ${pageIndex + 1}", pageWidth / 2f, pageHeight / 2f, paint)
        }
    }

    private fun drawPage(canvas: Canvas, pageIndex: Int) {
        try {
            // The page is filled white before any content, and an exception after this point still
            // leaves that fill in the page.
            canvas.drawColor(Color.WHITE)
            val dpi = options.quality.dpi.toFloat()
            // The overlay is computed once per page and shared by the mode drawing, header and
            // footer, so all three use the same pixel sizes.
            val printOverlay = computePrintOverlay(dpi)

            // Mosaic takes precedence over fit-to-page, and original size is used only when both
            // are off.
            if (options.mosaicMode) {
                debug.log(2) { "Drawing MOSAIC page $pageIndex" }
                drawMosaicPage(canvas, pageIndex)
            } else if (options.fitToPage) {
                debug.log(2) { "Drawing FIT-TO-PAGE" }
                drawFitToPage(canvas, printOverlay)
            } else {
                debug.log(2) { "Drawing ORIGINAL SIZE" }
                drawOriginalSize(canvas)
            }

            // Header and footer are drawn after the tree so they sit on top of it and can read the
            // placement fields the mode method just wrote; they are drawn on every page.
            if (options.showTitle || options.showTreeAvatar) {
                drawHeader(canvas, printOverlay)
            }
            if (options.showDate || options.showPageNumbers) {
                drawFooter(canvas, printOverlay, pageIndex)
            }
        } catch (e: Exception) {
            // The error text is drawn into the page and the exception is rethrown, so onWrite
            // still finishes the page but then reports the whole write as failed.
            debug.critical("Error drawing page $pageIndex: ${e.message}")
            val paint = Paint().apply {
                color = Color.RED
                textSize = 20f
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText("Error: ${e.message}", pageWidth / 2f, pageHeight / 2f, paint)
            throw e
        }
    }

    /**
     * FIT-TO-PAGE: Ganzer Baum auf 1 Seite (alle Großen).
     */
    private fun drawFitToPage(canvas: Canvas, printOverlay: PrintOverlay) {
        debug.log(2) { "Fit-to-Page: scaling to one page" }

        // Bounds are in screen pixels and their top-left need not be zero, which is why the
        // translation below subtracts them.
        val bounds = treeView.calculateTreeBounds()
        if (bounds.isEmpty) {
            debug.warn("No tree bounds for drawing!")
            return
        }

        val treeWidth = bounds.width()
        val treeHeight = bounds.height()
        debug.log(2) {
            "Tree bounds (screen px): ${treeWidth}x$treeHeight " +
                    "(min=${bounds.left},${bounds.top} max=${bounds.right},${bounds.bottom})"
        }

        // Rand in Druck-Pixeln abhängig von der DPI
        val dpi = options.quality.dpi.toFloat()
        // Margins grow with DPI so they keep a fixed physical width: NORMAL at 300 DPI is 180 px
        // per side.
        val baseMarginPx = when (options.margins) {
            MarginSize.NONE -> 0f
            MarginSize.NARROW -> dpi * 0.4f
            MarginSize.NORMAL -> dpi * 0.6f
            MarginSize.WIDE -> dpi * 1f
        }

        val usableWidth = pageWidth - (baseMarginPx * 2)

        // True for both centred positions, top and bottom; only combined with hasTopHeader does it
        // affect the layout here.
        val topHeaderScale = options.headerPosition == HeaderPosition.TOP_CENTER ||
                options.headerPosition == HeaderPosition.BOTTOM_CENTER
        val topAvatarVisible = hasTopHeader() && options.showTreeAvatar
        // Stacking the name under the avatar applies only to a centred top header.
        val topAvatarUnderTitle = hasTopHeader() && options.showTitle && options.nameUnderAvatar && topHeaderScale
        val topTitleOnly = hasTopHeader() && options.showTitle && !topAvatarVisible
        // The header block is measured in screen pixels so it scales with the tree: with
        // nameTextSize 20 and avatarSize 80, a stacked title gives 20*1.7 + 20*0.5 + 80 = 124; an
        // avatar alone gives 80; a title alone gives 34.
        val topInlineBlockHeight = if (topAvatarVisible && topAvatarUnderTitle) {
            treeSettings.nameTextSize * 1.7f + (treeSettings.nameTextSize * 0.5f + treeSettings.avatarSize)
        } else if (topAvatarVisible) {
            treeSettings.avatarSize
        } else if (topTitleOnly) {
            treeSettings.nameTextSize * 1.7f
        } else {
            0f
        }
        // A non-empty header block is separated from the tree by one level height.
        val topExtraBlockHeight = if (topInlineBlockHeight > 0f) {
            treeSettings.levelHeight
        } else {
            0f
        }
        val totalContentHeight = topInlineBlockHeight + topExtraBlockHeight + treeHeight
        // The footer band is subtracted in print pixels, while the top header is handled inside
        // totalContentHeight, so only a bottom band reduces the height this way.
        val usableHeight = pageHeight - (baseMarginPx * 2) - printOverlay.footerSpace
        debug.log(2) {
            "Usable area (dpi px): ${usableWidth}x$usableHeight " +
                    "(footer=${printOverlay.footerSpace}, headerBlock=$topInlineBlockHeight, headerToTreeGap=$topExtraBlockHeight, totalContent=$totalContentHeight)"
        }

        // The scale maps screen pixels straight to print pixels, so it replaces dpiScale rather
        // than multiplying it.
        val scaleX = usableWidth / treeWidth
        val scaleY = usableHeight / totalContentHeight
        // Example: 2400x3000 page, 180 px margins, 280 px footer and a 1000x600 tree under a 124 +
        // 80 header give scaleX 2040/1000 = 2.04 and scaleY 2360/804 ≈ 2.94, so 2.04 is used.
        val scale = minOf(scaleX, scaleY)
        if (1 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN SCALE_CALCULATION ===")
        }
        PrintServiceDebugger.indentLevel++
        try {
            debug.logScale(Pair(treeWidth, treeHeight), Pair(pageWidth, pageHeight), scale)
            debug.log(1) { "dpiScale=${printOverlay.dpiScale}, fitScale=$scale" }
        } finally {
            PrintServiceDebugger.indentLevel--
            if (1 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END SCALE_CALCULATION ===")
            }
        }

        val scaledTreeWidth = treeWidth * scale
        val scaledTreeHeight = treeHeight * scale
        val scaledInlineBlockHeight = topInlineBlockHeight * scale
        val scaledExtraBlockHeight = topExtraBlockHeight * scale
        val scaledTotalContentHeight = scaledInlineBlockHeight + scaledExtraBlockHeight + scaledTreeHeight
        // Header sizes in the overlay already include dpiScale, so dividing by it makes the header
        // follow the fit scale instead: 2.04 / 2 = 1.02. A zero dpiScale falls back to 1 to avoid
        // dividing by zero.
        headerSizeMultiplier = if (printOverlay.dpiScale > 0f) scale / printOverlay.dpiScale else 1f
        treeContentScale = scale

        // Inhalt im nutzbaren Bereich zentrieren
        val offsetX = (usableWidth - scaledTreeWidth) / 2f + baseMarginPx
        // Top of the whole header-plus-tree stack: with the numbers above, (2360 - 804*2.04)/2 +
        // 180 ≈ 539.9.
        val offsetYTmp = (usableHeight - scaledTotalContentHeight) / 2f + baseMarginPx

        // Recorded only when a top avatar is shown; otherwise 0 makes drawHeader centre between
        // the page top and the tree.
        headerAvatarTopY = if (topAvatarVisible) offsetYTmp else 0f
        // The tree starts below the scaled header block and gap: 539.9 + 204*2.04 ≈ 956.1 in the
        // example.
        val offsetY = offsetYTmp + scaledInlineBlockHeight + scaledExtraBlockHeight

        // The view draws in its own coordinates, so the bounds' top-left corner is shifted back by
        // its scaled amount to land exactly on the offset.
        val translatedOffsetX = offsetX - (bounds.left * scale)
        val translatedOffsetY = offsetY - (bounds.top * scale)

        // These edges are in page print pixels and anchor the header and footer drawn afterwards.
        actualTreeTopY = offsetY
        actualTreeBottomY = offsetY + scaledTreeHeight
        actualTreeLeftX = offsetX
        actualTreeRightX = offsetX + scaledTreeWidth
        if (1 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN CANVAS_TRANSFORM ===")
        }
        PrintServiceDebugger.indentLevel++
        try {
            debug.logTransform("translate", translateX = translatedOffsetX, translateY = translatedOffsetY)
            debug.logTransform("scale", scaleX = scale, scaleY = scale)
        } finally {
            PrintServiceDebugger.indentLevel--
            if (1 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END CANVAS_TRANSFORM ===")
            }
        }

        // save/restore confines the translate and scale to the tree, so the header and footer draw
        // in plain page pixels.
        canvas.save()
        canvas.translate(translatedOffsetX, translatedOffsetY)
        canvas.scale(scale, scale)
        treeView.drawToCanvas(canvas, false, null, false, false, false)
        canvas.restore()
    }

    /**
     * ORIGINAL SIZE: Baum in Originalgröße (Bildschirm-Pixel auf Druck-DPI skaliert).
     */
    private fun drawOriginalSize(canvas: Canvas) {
        debug.log(2) { "1:1 mode — original size" }
        // With no positioned members nothing is drawn, and the placement fields keep their
        // previous values.
        if (treeView.positionedMembers.isEmpty()) return

        val dpi = options.quality.dpi.toFloat()
        val dpiScale = dpi / screenDpi
        // A multiplier of 1 and a zero avatar top make the header use its natural print size and
        // fallback positions.
        headerSizeMultiplier = 1f
        treeContentScale = dpiScale
        headerAvatarTopY = 0f

        canvas.save()
        // Only scaling is applied, so the tree's coordinate origin maps to the page origin.
        canvas.scale(dpiScale, dpiScale)
        treeView.drawToCanvas(canvas, false, null, false, false, false)
        canvas.restore()

        // Overflow is only logged; the tree is neither clipped nor rescaled to fit.
        val bounds = treeView.calculateTreeBounds()
        if (!bounds.isEmpty) {
            val renderedWidth = bounds.width() * dpiScale
            val renderedHeight = bounds.height() * dpiScale

            if (renderedWidth > pageWidth || renderedHeight > pageHeight) {
                debug.log(1) {
                    "WARNING: Tree exceeds page! Tree: ${renderedWidth}x$renderedHeight, Page: ${pageWidth}x$pageHeight"
                }
            }
        }
    }

    /**
     * Header zeichnen (optional, mit Avatar).
     */
    private fun drawHeader(canvas: Canvas, printOverlay: PrintOverlay) {
        // NONE draws nothing, even when title or avatar are enabled.
        if (options.headerPosition == HeaderPosition.NONE) return

        // Sizes come from the overlay in print pixels and are adjusted by the multiplier the mode
        // method set for this page.
        val avatarSize = printOverlay.avatarSize * headerSizeMultiplier
        val titleTextSize = printOverlay.titleTextSize * headerSizeMultiplier
        val paddingBetween = printOverlay.avatarTextSpacing * headerSizeMultiplier
        // The avatar-to-text gap is at least a quarter of the avatar: avatar 160 and padding 16
        // give 40.
        val safeHeaderGap = maxOf(paddingBetween, avatarSize / 4f)
        val centered = options.headerPosition == HeaderPosition.TOP_CENTER ||
                options.headerPosition == HeaderPosition.BOTTOM_CENTER
        // Name unter dem Avatar gibt es nur bei zentrierter Position
        val topCenter = options.nameUnderAvatar && centered
        // When no tree edges were recorded, the header is anchored 80 px in from each page edge.
        val leftX = if (actualTreeLeftX > 0f) actualTreeLeftX else 80f
        val rightX = if (actualTreeRightX > 0f) actualTreeRightX else pageWidth - 80f

        val topHeader = options.headerPosition == HeaderPosition.TOP_LEFT ||
                options.headerPosition == HeaderPosition.TOP_CENTER ||
                options.headerPosition == HeaderPosition.TOP_RIGHT
        // Vertical centre of the header: a top header uses the recorded avatar top, then halfway
        // between the page top and the tree, then a fixed offset; a bottom header uses halfway
        // between the tree bottom and the page bottom, or a fixed offset above the footer band.
        val headerCenterY = when {
            topHeader && headerAvatarTopY > 0f -> headerAvatarTopY + avatarSize / 2f
            topHeader && actualTreeTopY > 0f -> actualTreeTopY / 2f
            topHeader -> 40f + printOverlay.headerSpace / 2f
            options.headerPosition == HeaderPosition.BOTTOM_LEFT ||
                options.headerPosition == HeaderPosition.BOTTOM_CENTER ||
                options.headerPosition == HeaderPosition.BOTTOM_RIGHT -> {
                if (actualTreeBottomY > 0f) {
                    actualTreeBottomY + (pageHeight - actualTreeBottomY) / 2f
                } else {
                    pageHeight - 40f - printOverlay.footerSpace / 2f
                }
            }
            headerAvatarTopY > 0f -> headerAvatarTopY + avatarSize / 2f
            actualTreeTopY > 0f -> actualTreeTopY / 2f
            else -> 40f + printOverlay.headerSpace / 2f
        }
        val avatarCenter = headerCenterY
        debug.log(2) {
            "Header: pos=${options.headerPosition}, centerY=${avatarCenter}, avatarSize=${avatarSize}, textSize=${titleTextSize}"
        }
        // Starting x anchor: page centre, right anchor or left anchor; it is moved below once an
        // avatar is drawn so the title follows it.
        var currentX = when (options.headerPosition) {
            HeaderPosition.TOP_CENTER, HeaderPosition.BOTTOM_CENTER -> pageWidth / 2f
            HeaderPosition.TOP_RIGHT, HeaderPosition.BOTTOM_RIGHT -> rightX
            HeaderPosition.TOP_LEFT, HeaderPosition.BOTTOM_LEFT, HeaderPosition.NONE -> leftX
        }
        var avatarDrawn = false
        // The avatar is drawn only with a media adapter, the avatar option on and a bitmap
        // returned for the tree id.
        mediaDataAdapter?.let { adapter ->
            if (options.showTreeAvatar) {
                try {
                    val bitmap = adapter.getTreeAvatar(treeInfo.tree_id)
                    bitmap?.let {
                        val avatarLeft = when (options.headerPosition) {
                            HeaderPosition.TOP_CENTER, HeaderPosition.BOTTOM_CENTER -> {
                                // Wenn nameUnderAvatar: nur Avatar zentrieren, Text wird darunter platziert.
                                // Sonst: Inline-Block (Avatar + Text) mittig auf die Seite setzen.
                                if (topCenter) {
                                    (pageWidth / 2f) - (avatarSize / 2f)
                                } else {
                                    // The title is measured with the same size and bold setting
                                    // used to draw it, so avatar, gap and text are centred as one
                                    // block: page 2400, avatar 160, gap 40 and text 600 give a
                                    // left edge of (2400 - 800)/2 = 800.
                                    val textWidth = Paint().apply { textSize = titleTextSize; isFakeBoldText = true }
                                        .measureText(treeInfo.tree_name ?: "Stammbaum")
                                    (pageWidth - (avatarSize + safeHeaderGap + textWidth)) / 2f
                                }
                            }
                            // For right positions the avatar's right edge sits on the right
                            // anchor.
                            HeaderPosition.TOP_RIGHT, HeaderPosition.BOTTOM_RIGHT -> rightX - avatarSize
                            HeaderPosition.TOP_LEFT, HeaderPosition.BOTTOM_LEFT, HeaderPosition.NONE -> currentX
                        }
                        val dstWidth = avatarSize
                        val dstHeight = avatarSize
                        val avatarTop = avatarCenter - dstHeight / 2f
                        val dstRect = RectF(
                            avatarLeft,
                            avatarTop,
                            avatarLeft + dstWidth,
                            avatarTop + dstHeight
                        )

                        // The clip is saved and restored around the bitmap so only the avatar is
                        // cut to a circle.
                        canvas.save()

                        // Avatar kreisförmig clippen
                        val clipPath = Path()
                        clipPath.addCircle(
                            avatarLeft + avatarSize / 2f,
                            avatarCenter,
                            avatarSize / 2f,
                            Path.Direction.CW
                        )
                        canvas.clipPath(clipPath)

                        val avatarPaint = Paint().apply { isAntiAlias = true }
                        // A null source rectangle draws the entire bitmap scaled into the square
                        // destination.
                        canvas.drawBitmap(it, null, dstRect, avatarPaint)

                        canvas.restore()

                        // Avatar-Border
                        if (printOverlay.showAvatarBorder) {
                            // The border is drawn after the clip is restored so its full stroke
                            // width is visible.
                            val borderPaint = Paint().apply {
                                color = context.getColor(R.color.tree_node_border_neutral)
                                style = Paint.Style.STROKE
                                strokeWidth = printOverlay.borderWidth * headerSizeMultiplier
                                isAntiAlias = true
                            }
                            canvas.drawCircle(
                                avatarLeft + dstWidth / 2f,
                                avatarCenter,
                                avatarSize / 2f,
                                borderPaint
                            )
                        }
                        avatarDrawn = true

                        // The title anchor moves to the avatar's centre when stacked, past its
                        // right edge plus the gap for left and centred rows, or before its left
                        // edge for right positions, where the title is right-aligned.
                        currentX = if (topCenter) {
                            // Text wird unter dem Avatar zentriert
                            avatarLeft + dstWidth / 2f
                        } else when (options.headerPosition) {
                            HeaderPosition.TOP_LEFT, HeaderPosition.TOP_CENTER,
                            HeaderPosition.BOTTOM_LEFT, HeaderPosition.BOTTOM_CENTER ->
                                avatarLeft + dstWidth + safeHeaderGap
                            HeaderPosition.TOP_RIGHT, HeaderPosition.BOTTOM_RIGHT ->
                                avatarLeft - safeHeaderGap
                            HeaderPosition.NONE -> currentX
                        }
                        debug.log(2) {
                            "Avatar drawn at (${avatarLeft}, ${avatarTop}), size=${avatarSize}"
                        }
                    }
                } catch (e: Exception) {
                    // Avatar errors are logged and swallowed; the title is still drawn, without
                    // the avatar offset.
                    debug.critical("Error loading avatar: ${e.message}")
                }
            }
        }

        if (options.showTitle) {
            val titlePaint = Paint().apply {
                color = Color.BLACK
                textSize = titleTextSize
                isAntiAlias = true
                isFakeBoldText = true
                // The alignment matches the meaning of currentX: left edge, centre or right edge
                // of the title.
                textAlign = when (options.headerPosition) {
                    HeaderPosition.TOP_LEFT, HeaderPosition.BOTTOM_LEFT -> Paint.Align.LEFT
                    HeaderPosition.TOP_CENTER, HeaderPosition.BOTTOM_CENTER ->
                        // Titel neben dem Avatar linksbündig, sonst auf der Seitenmitte zentriert.
                        if (avatarDrawn && !options.nameUnderAvatar) Paint.Align.LEFT else Paint.Align.CENTER
                    HeaderPosition.TOP_RIGHT, HeaderPosition.BOTTOM_RIGHT -> Paint.Align.RIGHT
                    HeaderPosition.NONE -> Paint.Align.LEFT
                }
            }
            // A stacked title sits below the avatar with half a text size of gap: centre 600,
            // avatar 160 and text 40 give a baseline at 600 + 80 + 20 + 40 = 740.
            val textBaseline = if (topCenter && avatarDrawn) {
                avatarCenter + avatarSize / 2f + titleTextSize * 0.5f + titleTextSize
            } else {
                val fm = titlePaint.fontMetrics
                // Ascent is negative, so subtracting half of ascent + descent centres the glyph
                // box vertically on the avatar centre.
                avatarCenter - (fm.ascent + fm.descent) / 2f
            }
            // A null tree name is printed with the fixed fallback title.
            canvas.drawText(treeInfo.tree_name ?: "Stammbaum", currentX, textBaseline, titlePaint)
        }
    }

    /**
     * Footer zeichnen mit Datum und Seitennummer.
     */
    private fun drawFooter(canvas: Canvas, printOverlay: PrintOverlay, pageIndex: Int) {
        // The footer uses the title size from the overlay, not multiplied by the fit scale.
        val footerFontSize = printOverlay.footerTextSize

        val footerY = if (actualTreeBottomY > 0f) {
            // Im Fit-to-Page: Footer-Position relativ zum Baum berechnen
            actualTreeBottomY + (pageHeight - actualTreeBottomY) / 2f
        } else {
            // Fallback: feste Position über dem unteren Seitenrand
            pageHeight - 40f - printOverlay.footerSpace / 2f
        }

        // Date and page label share footerY; the date is right-aligned 80 px from the right edge
        // and the label is centred.
        if (options.showDate) {
            val datePaint = Paint().apply {
                color = Color.GRAY
                textSize = footerFontSize
                isAntiAlias = true
                textAlign = Paint.Align.RIGHT
            }
            // The date is formatted at draw time in the default locale, in medium style.
            val dateFormat = DateFormat.getDateInstance(
                DateFormat.MEDIUM,
                Locale.getDefault()
            )
            // When the string resource cannot be formatted, a hard-coded English label is used
            // instead.
            val dateText = try {
                context.getString(R.string.print_date_label, dateFormat.format(Date()))
            } catch (e: Exception) {
                "Printed: ${dateFormat.format(Date())}"
            }
            // Adding a third of the font size lowers the baseline so the text sits roughly centred
            // on footerY.
            canvas.drawText(dateText, pageWidth - 80f, footerY + footerFontSize / 3f, datePaint)
        }

        if (options.showPageNumbers) {
            val pagePaint = Paint().apply {
                color = Color.GRAY
                textSize = footerFontSize * 0.8f
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
            }
            val dpi = options.quality.dpi
            // The size label is chosen from pageWidth in print pixels, so the same paper can get a
            // different label at a different DPI.
            val pageSize = when {
                pageWidth > 11000 -> "A2"
                pageWidth > 8000  -> "A3"
                pageWidth > 5000  -> "A4"
                else              -> "A5/A6"
            }
            // Page x/y is added only when there is more than one page.
            val label = if (totalPages > 1) {
                "${pageIndex + 1}/$totalPages | $pageSize | $dpi DPI"
            } else {
                "$pageSize | $dpi DPI"
            }
            canvas.drawText(label, pageWidth / 2f, footerY + footerFontSize / 3f, pagePaint)
        }
    }

    // ================================================================================================
    // PDF WRITING (1x für alle Seiten)
    // ================================================================================================

    override fun onWrite(
        pages: Array<PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN PRINT_WRITE ===")
        }
        PrintServiceDebugger.indentLevel++
        try {
            debug.log(2) { "Thread: ${Thread.currentThread().name}" }

            try {
                // A write cancelled before any drawing closes the document; the finally block
                // below clears it again.
                if (cancellationSignal?.isCanceled == true) {
                    callback.onWriteCancelled()
                    pdfDocument?.close()
                    pdfDocument = null
                    return
                }

                // A previous write closes the document, so a repeated write without a new layout
                // rebuilds it from the stored attributes.
                if (pdfDocument == null) {
                    pdfDocument = layoutAttributes?.let { PrintedPdfDocument(context, it) }
                }
                val doc = pdfDocument
                // Without any finished layout there are no attributes, so the write fails instead
                // of drawing.
                if (doc == null) {
                    debug.critical("PDF document is NULL!")
                    callback.onWriteFailed("PDF document not initialized")
                    return
                }

                for (range in pages) {
                    // Ranges are inclusive; PageRange.ALL_PAGES has an end of Int.MAX_VALUE, which
                    // is why the bound check below is needed.
                    for (i in range.start..range.end) {
                        // Bereiche sind aufsteigend; ab totalPages folgt keine Seite mehr (z. B. ALL_PAGES)
                        if (i >= totalPages) break

                        // Cancellation is checked before each page, so a partly drawn document is
                        // closed and discarded.
                        if (cancellationSignal?.isCanceled == true) {
                            callback.onWriteCancelled()
                            doc.close()
                            pdfDocument = null
                            return
                        }

                        // The PDF page takes the document's own size, derived from the layout
                        // media size, with the page index as its number.
                        val pageInfo = PdfDocument.PageInfo.Builder(doc.pageWidth, doc.pageHeight, i).create()
                        val page = doc.startPage(pageInfo)

                        try {
                            val canvas = page.canvas
                            // Maps print pixels down to the document's page units: an 8-inch-wide
                            // page is 576 units wide, and 576 / 2400 px gives 0.24.
                            canvas.scale(doc.pageWidth.toFloat() / pageWidth, doc.pageHeight.toFloat() / pageHeight)
                            drawPage(canvas, i)
                        } catch (e: Exception) {
                            debug.critical("Error drawing page $i: ${e.message}")
                            throw e
                        } finally {
                            // finishPage runs even when drawing throws, so the document stays
                            // consistent; the exception still reaches the outer catch and fails
                            // the write.
                            doc.finishPage(page)
                        }
                    }
                }

                try {
                    // The stream is closed by use after writeTo; the destination descriptor itself
                    // is owned by the framework.
                    FileOutputStream(destination.fileDescriptor).use { outputStream ->
                        doc.writeTo(outputStream)
                        debug.log(2) { "PDF written successfully" }
                    }
                } catch (e: Exception) {
                    debug.critical("Error writing PDF: ${e.message}")
                    throw e
                }

                // Written ranges are clamped to the last real page, and ranges starting past it
                // are dropped: ALL_PAGES with two pages is reported as 0..1.
                val validPageRanges = ArrayList<PageRange>()
                for (range in pages) {
                    val start = range.start
                    val end = if (range.end > totalPages - 1) totalPages - 1 else range.end
                    if (start <= end) {
                        validPageRanges.add(
                            PageRange(start, end)
                        )
                    }
                }

                callback.onWriteFinished(validPageRanges.toTypedArray())
            } catch (e: IOException) {
                debug.critical("IO error writing PDF: ${e.message}")
                callback.onWriteFailed(e.toString())
            } catch (e: Exception) {
                debug.critical("Error writing PDF: ${e.message}")
                callback.onWriteFailed(e.toString())
            } finally {
                // The document is closed after every write, successful or not. A further onWrite
                // without a new onLayout creates a fresh document from the last layout's
                // attributes.
                pdfDocument?.close()
                pdfDocument = null
            }
        } finally {
            // This outer finally keeps the indent counter balanced even on the early returns
            // inside.
            PrintServiceDebugger.indentLevel--
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END PRINT_WRITE ===")
            }
        }
    }

    override fun onFinish() {
        // onFinish runs once the print job is done, after any layouts and writes.
        super.onFinish()

        debug.log(2) { "onFinish: print completed" }

        // Closing again is harmless here, because onWrite already sets the field to null after
        // each write.
        pdfDocument?.close()
        pdfDocument = null

        try {
            treeView.prepareForCleanRender(false)

            // Focus is restored only when the first layout captured a non-null person id; errors
            // here are logged and not rethrown.
            savedFocusedMemberId?.let { memberId ->
                treeView.setFocusedMember(memberId)
                debug.log(2) { "Focus restored to person: $memberId" }
            }
        } catch (e: Exception) {
            debug.error("Error restoring TreeView state: ${e.message}")
        }
    }
}
