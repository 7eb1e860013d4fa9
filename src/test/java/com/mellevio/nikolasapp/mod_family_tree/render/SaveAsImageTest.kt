/*
 * Saves the demo tree through RenderManager.saveAs, first as PNG and then as JPG, and checks the
 * output files. The pixel size follows (bounds + 200, plus extraTopSpace for the height) × scale,
 * truncated to an integer. The PNG shows that ".png" ends the file name even when the given file
 * had no extension, and the JPG shows that the author is written as the EXIF artist.
 */
package com.mellevio.nikolasapp.mod_family_tree.render

import android.media.ExifInterface
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.render.config.ImageQuality
import com.mellevio.nikolasapp.mod_family_tree.render.config.RenderFormat
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfigBuilder
import com.mellevio.nikolasapp.mod_family_tree.view.TreeViewFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import javax.imageio.ImageIO

@RunWith(AndroidJUnit4::class)
class SaveAsImageTest {
    @get:Rule
    val server = StandInServerRule()


    @Test
    fun demoTreeIsSavedAsPngAndAsJpgWithExif() {
        val view = TreeViewFixture.view()
        view.setMembersToShow(TreeViewFixture.demoMembers(view))
        val manager = RenderManager(view.context, view, MediaDataAdapter.getInstance(view.context))
        val tree = FamilyTreeInfo(tree_id = 0, user_id = 0, root_person_id = 0, tree_name = "Demo")
        val bounds = view.calculateTreeBounds()
        val dir = File(view.context.cacheDir, "save_as").apply { mkdirs() }

        val png = onIo {
            // The output file is given as "demo" with no extension. The trailing lambda receives
            // progress updates and is left empty.
            manager.saveAs(SaveAsConfigBuilder().format(RenderFormat.PNG).scale(0.5f).extraTopSpace(120)
                .outputFile(File(dir, "demo")).build(), tree) {}
        } as RenderResult.Success
        val pngImage = ImageIO.read(png.file)
        // At scale 0.5 the width is (bounds.width() + 200) × 0.5, cut down with toInt().
        assertEquals(((bounds.width() + 200f) * 0.5f).toInt(), pngImage.width)
        // The extra top space of 120 is added before scaling and only to the height.
        assertEquals(((bounds.height() + 200f + 120f) * 0.5f).toInt(), pngImage.height)
        assertTrue(png.file.name.endsWith(".png"))

        val jpg = onIo {
            manager.saveAs(SaveAsConfigBuilder().format(RenderFormat.JPG).quality(ImageQuality.LOW).scale(0.25f)
                .author("Tester").outputFile(File(dir, "demo.jpg")).build(), tree) {}
        } as RenderResult.Success
        // The JPG is at a quarter scale and at LOW quality; only the width is checked for size.
        assertEquals(((bounds.width() + 200f) * 0.25f).toInt(), ImageIO.read(jpg.file).width)
        // ExifInterface reads back the artist tag, which must hold the author given in the
        // builder.
        assertEquals("Tester", ExifInterface(jpg.file.absolutePath).getAttribute(ExifInterface.TAG_ARTIST))
    }
}
