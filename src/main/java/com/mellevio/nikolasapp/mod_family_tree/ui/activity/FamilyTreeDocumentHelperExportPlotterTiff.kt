/*
 * Exports the tree as a plotter TIFF: UI preparation and the final report run on the main thread,
 * while the exporter writes into the temporary file using renderPlotterStrip as its drawing
 * callback, and the result is then copied to Downloads.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.print.PlotterTiffExporter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FamilyTreeDocumentHelper.exportPlotterTiff(
    exporter: PlotterTiffExporter,
    file: File,
    displayName: String,
) {
    try {
        withContext(Dispatchers.Main) { prepareExportPlotterTiff() }
        val outcome = exporter.export(file, { w, h, scale, margin, top -> renderPlotterStrip(w, h, scale, margin, top) })
        val saved = saveToDownloads(file, displayName)
        file.delete()
        withContext(Dispatchers.Main) { exportPlotterTiffSaved(saved, outcome, displayName) }
    } catch (e: Exception) {
        debug.error("Plotter TIFF export failed: ${e.message}", e)
        // Any failure, including one in the save step, still removes the temporary file.
        file.delete()
        withContext(Dispatchers.Main) { exportPlotterTiffFailed() }
    }
}
