/*
 * Renders the demo tree strip by strip through PlotterTiffExporter into an LZW-compressed TIFF and
 * checks that the image size matches the planned scale. The export runs via onIo, while each strip
 * is drawn by the view on Dispatchers.Main. The resulting width and height are then passed to
 * PlotterCalc.plan, and its print width is checked.
 */
package com.mellevio.nikolasapp.mod_family_tree.print

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.view.TreeViewFixture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.roundToInt

@RunWith(AndroidJUnit4::class)
class PlotterTiffExportTest {
    @get:Rule
    val server = StandInServerRule()


    @Test
    fun demoTreeIsWrittenAsLzwTiffOfThePlannedSize() {
        val view = TreeViewFixture.view()
        view.setMembersToShow(TreeViewFixture.demoMembers(view))
        val bounds = view.calculateTreeBounds()
        // As the plotter preview hands it on: an avatar of 20 mm at 300 dpi.
        val exporter = PlotterTiffExporter(240f, bounds.width(), bounds.height(), 20, 300,
            compression = TiffStripWriter.Compression.LZW)
        val file = File(view.context.cacheDir, "roll.tif")

        val result = onIo {
            exporter.export(file, { w, h, scale, margin, top ->
                withContext(Dispatchers.Main) { view.renderPlotterStrip(w, h, scale, margin, top) }
            })
        }

        // The same scale as the exporter's: 6000 / 6096 ≈ 0.984.
        val scale = 20 * 300 / (240f * 25.4f)
        val image = ImageIO.read(file)
        // Both sides add 200 tree units to the bounds before scaling and are rounded, not
        // truncated.
        assertEquals(((bounds.width() + 200f) * scale).roundToInt(), image.width)
        assertEquals(((bounds.height() + 200f) * scale).roundToInt(), image.height)
        assertEquals(result.outputHeightPx, image.height)
        assertTrue(result.strips >= 1)
        // The plan is made from the pixel size at 300 dpi and 20 mm, and its printWidthMm must
        // equal width / 300 × 20 within 0.01.
        val plan = PlotterCalc.INSTANCE.plan(image.width.toFloat(), image.height.toFloat(), 300f, 20f, 1000f, 25000f)!!
        assertEquals(image.width / 300f * 20f, plan.printWidthMm, 0.01f)
    }
}
