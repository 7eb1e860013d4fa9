/*
 * Drives TreePrintDocumentAdapter through the print framework's calls (onStart, onLayout, onWrite,
 * onFinish) on the demo tree, with PdfDocumentFileShadow standing in for the native PDF writer.
 * Because that shadow writes only page sizes, the tests check page counts and paper sizes, not
 * content. One test checks that A4 fit-to-page gives one page and that an A6 mosaic gives several
 * A6 pages. The other checks that onWrite can run twice after a single layout.
 */
package com.mellevio.nikolasapp.mod_family_tree.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeViewFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(shadows = [PdfDocumentFileShadow::class])
class TreePrintTest {
    @get:Rule
    val server = StandInServerRule()

    /** Lays the document out and writes it as the print framework does; gives the pages' sizes. */
    private fun print(view: FamilyTreeView, options: PrintOptions, media: PrintAttributes.MediaSize): List<String> {
        val context = view.context
        val tree = FamilyTreeInfo(tree_id = 0, user_id = 0, root_person_id = 0, tree_name = "Demo")
        val adapter = TreePrintDocumentAdapter(context, view, tree, options, MediaDataAdapter.getInstance(context),
            "Demo.pdf", PrintSettingsCache(context))
        // The resolution is fixed at 300 dpi and the minimum margins are zero, so only the media
        // size differs between calls.
        val attributes = PrintAttributes.Builder()
            .setMediaSize(media)
            .setResolution(PrintAttributes.Resolution("dpi", "dpi", 300, 300))
            .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()
        // The result is captured in the callback and read after onWrite, so the adapter's
        // callbacks must have run by the time these calls return.
        var info: PrintDocumentInfo? = null
        adapter.onStart()
        adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(result: PrintDocumentInfo, changed: Boolean) { info = result }
        }, Bundle())
        val file = File(context.cacheDir, "print.pdf")
        var written = false
        // MODE_TRUNCATE keeps a longer earlier file from leaving bytes after the new PDF. use
        // closes the descriptor once onWrite returns.
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE).use { pfd ->
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), pfd, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>) { written = true }
            })
        }
        adapter.onFinish()
        assertTrue(written)
        val text = file.readText()
        assertTrue(text.startsWith("%PDF"))
        // Turns each "/MediaBox [0 0 W H]" into a "WxH" string. The number found must equal the
        // page count that layout reported.
        val boxes = Regex("/MediaBox \\[0 0 (\\d+) (\\d+)]").findAll(text).map { "${it.groupValues[1]}x${it.groupValues[2]}" }.toList()
        assertEquals(info!!.pageCount, boxes.size)
        return boxes
    }

    @Test
    fun demoTreePrintsToPagesOfTheChosenPaperAtTheChosenQuality() {
        val view = TreeViewFixture.view()
        view.setMembersToShow(TreeViewFixture.demoMembers(view))

        // PDF page sizes are in points (1/72 inch), whatever the print quality.
        fun size(media: PrintAttributes.MediaSize) = "${media.widthMils * 72 / 1000}x${media.heightMils * 72 / 1000}"

        // A4 portrait at 300 dpi, fit to page: one page.
        val a4 = PrintAttributes.MediaSize.ISO_A4.asPortrait()
        assertEquals(listOf(size(a4)),
            print(view, PrintOptions(paperSize = PaperSize.A4, orientation = PrintOrientation.PORTRAIT, quality = PrintQuality.NORMAL), a4))

        // A6 landscape at 150 dpi as a mosaic: the tree runs over several pages of that size.
        val a6 = PrintAttributes.MediaSize.ISO_A6.asLandscape()
        val mosaic = print(view, PrintOptions(paperSize = PaperSize.A6, orientation = PrintOrientation.LANDSCAPE,
            quality = PrintQuality.DRAFT, fitToPage = false, mosaicMode = true), a6)
        // The mosaic must take more than one page, and every page must keep the A6 landscape size.
        assertTrue(mosaic.size > 1)
        assertTrue(mosaic.all { it == size(a6) })
    }

    @Test
    fun aSecondWriteAfterOneLayoutWritesTheDocumentAgain() {
        val view = TreeViewFixture.view()
        view.setMembersToShow(TreeViewFixture.demoMembers(view))
        val context = view.context
        val adapter = TreePrintDocumentAdapter(context, view, FamilyTreeInfo(tree_id = 0, user_id = 0, root_person_id = 0, tree_name = "Demo"),
            PrintOptions(), MediaDataAdapter.getInstance(context), "Demo.pdf", PrintSettingsCache(context))
        val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("dpi", "dpi", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
        // The layout result is ignored here; only repeated writing is under test.
        adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {}, Bundle())
        // The print dialog writes again, for example for its preview and then for the printer.
        repeat(2) {
            var written = false
            // Without MODE_TRUNCATE the same file is opened and written again on both rounds; each
            // round must still report onWriteFinished.
            ParcelFileDescriptor.open(File(context.cacheDir, "print.pdf"), ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE).use { pfd ->
                adapter.onWrite(arrayOf(PageRange.ALL_PAGES), pfd, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                    override fun onWriteFinished(pages: Array<out PageRange>) { written = true }
                })
            }
            assertTrue(written)
        }
        adapter.onFinish()
    }
}
