/*
 * Starts an Android print job for a family tree view by turning PrintOptions into PrintAttributes
 * and a TreePrintDocumentAdapter. printWithOptions works out a document name, builds the adapter
 * with the shared PrintSettingsCache, and picks the attributes: cached driver hints when the
 * options carry a driver media size ID, otherwise the plain paper, colour and margin options. It
 * then hands both to the system print service. Afterwards it reloads the cache, fills in driver
 * fields the passed options lacked, and saves the result back. The last adapter and options stay
 * in fields until the next call.
 */
package com.mellevio.nikolasapp.mod_family_tree.print

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager as AndroidPrintManager
import android.util.Log

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.files.FileNameGenerator
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView

/**
 * Enhanced Print Manager mit PrintSettingsCache für Driver-Hints
 */
class PrintManager(private val context: Context) {

    private val debug = DebugLogger(PrintManager::class)

    /**
     * Resolved on first use, so constructing this class does not touch the system print service.
     */
    private val androidPrintManager: AndroidPrintManager by lazy {
        context.getSystemService(Context.PRINT_SERVICE) as AndroidPrintManager
    }

    private val settingsCache: PrintSettingsCache by lazy {
        PrintSettingsCache(context)
    }

    /**
     * Replaced on every printWithOptions call, and is the instance passed to the system print
     * service.
     */
    private var currentAdapter: TreePrintDocumentAdapter? = null
    private var currentOptions: PrintOptions? = null

    private fun buildPrintAttributes(options: PrintOptions): PrintAttributes {
        val builder = PrintAttributes.Builder()

        // MediaSize mit erweiterten Optionen
        val mediaSize = when (options.paperSize) {
            PaperSize.A4 -> PrintAttributes.MediaSize.ISO_A4
            PaperSize.A3 -> PrintAttributes.MediaSize.ISO_A3
            PaperSize.A5 -> PrintAttributes.MediaSize.ISO_A5
            PaperSize.A2 -> PrintAttributes.MediaSize.ISO_A2
            PaperSize.A6 -> PrintAttributes.MediaSize.ISO_A6
            PaperSize.LETTER -> PrintAttributes.MediaSize.NA_LETTER
            PaperSize.LEGAL -> PrintAttributes.MediaSize.NA_LEGAL
            PaperSize.TABLOID -> PrintAttributes.MediaSize.NA_TABLOID
        }.let { baseMediaSize ->
            if (options.orientation == PrintOrientation.LANDSCAPE) {
                // asLandscape and asPortrait fix the width/height relation regardless of how the
                // constant is defined, e.g. ISO_A4 with LANDSCAPE becomes 11.69 x 8.27 inches.
                baseMediaSize.asLandscape()
            } else {
                baseMediaSize.asPortrait()
            }
        }

        builder.setMediaSize(mediaSize)

        // Color Mode basierend auf erweiterten Optionen
        builder.setColorMode(
            if (options.colorMode == ColorMode.COLOR) {
                PrintAttributes.COLOR_MODE_COLOR
            } else {
                // Every colour mode other than COLOR falls back to monochrome.
                PrintAttributes.COLOR_MODE_MONOCHROME
            }
        )

        // Margins basierend auf erweiterten Optionen
        val margins = when (options.margins) {
            MarginSize.NONE -> PrintAttributes.Margins.NO_MARGINS
            MarginSize.NARROW -> PrintAttributes.Margins(36, 36, 36, 36)
            // PrintAttributes.Margins takes mils (thousandths of an inch), so NORMAL is 72 mils ≈
            // 1.8 mm per side and WIDE is 144 mils ≈ 3.7 mm.
            MarginSize.NORMAL -> PrintAttributes.Margins(72, 72, 72, 72)
            MarginSize.WIDE -> PrintAttributes.Margins(144, 144, 144, 144)
        }

        builder.setMinMargins(margins)

        // fitToPage has no PrintAttributes counterpart; it reaches the adapter only through the
        // options object.
        debug.log(Log.DEBUG) {
            val colorText = if (options.colorMode == ColorMode.COLOR) "Ja" else "Nein"
            "PrintAttributes erstellt:\nMedia: $mediaSize\nFarbe: $colorText\nFit-to-Page: ${options.fitToPage} (in Options gespeichert)"
        }

        return builder.build()
    }

    /**
     * Verwendet erweiterte Optionen als Hints für Driver-Settings
     */
    private fun buildPrintAttributesWithHints(options: PrintOptions): PrintAttributes {
        // Only in this branch do cached driver values replace the user's paperSize, orientation
        // and colorMode. A missing hint leaves that attribute unset on the builder instead of
        // falling back to the options.
        val builder = PrintAttributes.Builder()

        // 1. Basis-Attribute aus erweiterten Optionen abrufen
        if (options.driverMediaSizeId != null) {

            debug.log(Log.DEBUG) { "Verwende gecachte Driver-Settings als Hints" }

            // MediaSize aus Hint setzen (wenn verfügbar)
            val hintMediaSize = mediaSizeMap[options.driverMediaSizeId]
            // The lookup is an exact, case-sensitive match on mediaSizeMap keys. An unknown ID
            // only logs a warning, and no media size is set. Example: "ISO_B5" with
            // driverIsLandscape null gives portrait B5.
            if (hintMediaSize == null && options.driverMediaSizeId != null) {
                debug.warn { "Unbekannte MediaSize ID: ${options.driverMediaSizeId}" }
            }
            if (hintMediaSize != null) {
                // Orientierung aus Hint anwenden
                val finalMediaSize = if (options.driverIsLandscape == true) {
                    // A null driverIsLandscape counts as portrait, the same as false.
                    hintMediaSize.asLandscape()
                } else {
                    hintMediaSize.asPortrait()
                }

                builder.setMediaSize(finalMediaSize)
                debug.log(Log.VERBOSE) {
                    "Driver-Hint: ${options.driverMediaSizeId} " +
                        if (options.driverIsLandscape == true) "(Landscape)" else "(Portrait)"
                }
            }

            // ColorMode aus Hint setzen
            options.driverColorMode?.let { hintColorMode ->
                builder.setColorMode(hintColorMode)
                debug.log(Log.VERBOSE) { "Driver-Hint ColorMode: $hintColorMode" }

            }

            // Resolution aus Hint setzen (DPI)
            if (options.driverDpiHorizontal != null && options.driverDpiVertical != null) {
                // The resolution is only set when both DPI values are cached. Its ID and label are
                // fixed strings, so only the DPI numbers come from the hint.
                val resolution = PrintAttributes.Resolution(
                    "cached_dpi",
                    "Cached DPI",
                    options.driverDpiHorizontal,
                    options.driverDpiVertical
                )

                builder.setResolution(resolution)
                debug.log(Log.VERBOSE) {
                    "Driver-Hint DPI: ${options.driverDpiHorizontal}x${options.driverDpiVertical}"
                }
            }

            // Margins aus erweiterten Optionen setzen
            val margins = when (options.margins) {
                // The same mapping as in buildPrintAttributes; both must change together to keep
                // margins consistent across the two paths.
                MarginSize.NONE -> PrintAttributes.Margins.NO_MARGINS
                MarginSize.NARROW -> PrintAttributes.Margins(36, 36, 36, 36)
                MarginSize.NORMAL -> PrintAttributes.Margins(72, 72, 72, 72)
                MarginSize.WIDE -> PrintAttributes.Margins(144, 144, 144, 144)
            }

            builder.setMinMargins(margins)

        } else {

            debug.log(Log.DEBUG) { "Keine Driver-Settings gecacht, verwende Standard buildPrintAttributes" }
            // Guards direct callers. printWithOptions already checks the same condition before
            // choosing this method.
            return buildPrintAttributes(options)
        }

        return builder.build()
    }

    /**
     * MediaSize Map für Driver-Hint Lookup
     */
    private val mediaSizeMap = mapOf(
        "ISO_A2" to PrintAttributes.MediaSize.ISO_A2,
        "ISO_A3" to PrintAttributes.MediaSize.ISO_A3,
        "ISO_A4" to PrintAttributes.MediaSize.ISO_A4,
        "ISO_A5" to PrintAttributes.MediaSize.ISO_A5,
        "ISO_A6" to PrintAttributes.MediaSize.ISO_A6,
        "NA_LETTER" to PrintAttributes.MediaSize.NA_LETTER,
        "NA_LEGAL" to PrintAttributes.MediaSize.NA_LEGAL,
        "NA_TABLOID" to PrintAttributes.MediaSize.NA_TABLOID,
        "NA_LEDGER" to PrintAttributes.MediaSize.NA_LEDGER,
        "ISO_B4" to PrintAttributes.MediaSize.ISO_B4,
        "ISO_B5" to PrintAttributes.MediaSize.ISO_B5,
        "JIS_B4" to PrintAttributes.MediaSize.JIS_B4,
        "JIS_B5" to PrintAttributes.MediaSize.JIS_B5
    )

    private fun generateDocumentName(treeInfo: FamilyTreeInfo): String {
        // The extension is passed without a dot; the name is derived from the tree info.
        val generatedName = FileNameGenerator.fromTreeInfo(treeInfo, "pdf", context)
        debug.log(Log.DEBUG) { "Generierter Dateiname: $generatedName" }
        return generatedName
    }

    fun loadStoredSettings(): PrintOptions {
        // Returns whatever the cache holds, including any driver fields saved by earlier
        // printWithOptions calls.
        return settingsCache.loadOptions()
    }

    fun printWithOptions(
        treeView: FamilyTreeView,
        treeInfo: FamilyTreeInfo,
        options: PrintOptions,
        documentName: String?
    ) {
        // Any exception, including one from the cache or the print service, is only logged, so the
        // caller gets no failure signal.
        try {
            debug.log(Log.VERBOSE) { "Starte Druck mit erweiterten Optionen" }

            // Dokumentname: vom User (mit .pdf-Endung) oder generiert
            val finalDocumentName = if (!documentName.isNullOrBlank()) {
                // A non-blank user name gets ".pdf" appended unless already present in any case.
                // "Stammbaum" becomes "Stammbaum.pdf" and "Baum.PDF" stays as is. Null or blank
                // falls back to a generated name.
                if (documentName.endsWith(".pdf", ignoreCase = true)) {
                    documentName
                } else {
                    "$documentName.pdf"
                }
            } else {
                generateDocumentName(treeInfo)
            }

            debug.log(Log.VERBOSE) {
                "Dokumentname: $finalDocumentName " + if (documentName != null) "(vom User)" else "(generiert)"
            }


            // Both fields are set before print is called, so they reflect this job even if print
            // throws.
            currentOptions = options
            // The adapter also gets the settings cache, which the cache reload below depends on.
            currentAdapter = TreePrintDocumentAdapter(
                context, treeView, treeInfo, options,
                MediaDataAdapter(context),finalDocumentName, settingsCache)

            val printAttributes = if (options.driverMediaSizeId != null) {
                debug.log(Log.VERBOSE) { "Verwende PrintAttributes mit Driver-Hints" }
                buildPrintAttributesWithHints(options)
            } else {
                buildPrintAttributes(options)
            }

            // print returns once the job is handed to the system; layout and writing happen later
            // through the adapter.
            androidPrintManager.print(finalDocumentName, currentAdapter!!, printAttributes)

            debug.log(Log.VERBOSE) {
                "Druck-Dialog mit Optionen geöffnet\nFit-to-Page: ${options.fitToPage}\nQualität: ${options.quality.dpi} DPI"
            }

            // NACH erfolgreichem Druck: Optionen im Cache updaten
            val freshOptionsFromCache = settingsCache.loadOptions()
            // True only when the caller passed no driver media size but the cache now has one. For
            // example, options without a driver media size plus a cached "ISO_A4" leads to all
            // five driver fields being copied from the cache.
            val hasNewDriverSettings = (options.driverMediaSizeId == null && freshOptionsFromCache.driverMediaSizeId != null)

            val updatedOptions = if (hasNewDriverSettings) {
                options.copy(
                    driverMediaSizeId = freshOptionsFromCache.driverMediaSizeId,
                    driverIsLandscape = freshOptionsFromCache.driverIsLandscape,
                    driverColorMode = freshOptionsFromCache.driverColorMode,
                    driverDpiHorizontal = freshOptionsFromCache.driverDpiHorizontal,
                    driverDpiVertical = freshOptionsFromCache.driverDpiVertical
                )
            } else {
                // In every other case the passed options are saved unchanged, including their
                // driver fields, replacing what the cache held.
                options
            }
            // The next loadStoredSettings call returns these options, so the next print can take
            // the driver-hint path.
            settingsCache.saveOptions(updatedOptions)

        } catch (e: Exception) {
            debug.error("Fehler beim Druck mit Optionen", e)
        }
    }
}
