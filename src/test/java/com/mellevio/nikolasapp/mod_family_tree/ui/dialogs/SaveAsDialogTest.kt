/*
 * Covers the save-as dialog in two ways. Through the tree screen harness, a tree is created and
 * the screen launched. The test presses the FAB menu's save-as item and then the dialog's save
 * button, and polls MediaStore's Downloads collection until a finished entry appears. That entry
 * must be a JPEG named after the tree. In a bare activity, the dialog is shown with a renderer
 * built on a new tree view and the activity is recreated, after which no fragment is found under
 * its tag.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.ContentUris
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.TreeScreenHarness
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import javax.imageio.ImageIO

/** The save-as dialog as the tree screen's FAB menu opens it, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class SaveAsDialogTest : TreeScreenHarness() {
    @Test
    fun treeViewFabSavesTheTreeAsAJpgInDownloads() {
        val userId = loginAs("ftdialogs-save-as")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Savić")
        val activity = launch()
        // The FAB is pressed only after the root member has been positioned.
        waitUntil { activity.treeView.getPositionedMembers().any { it.id == rootId } }
        activity.fab_add.performClick()
        waitForText(string(R.string.action_save_as))
        compose.onNodeWithText(string(R.string.action_save_as)).performSemanticsAction(SemanticsActions.OnClick)
        waitForText(string(R.string.save_as_settings_title))
        compose.onNodeWithText(string(R.string.btn_save)).performSemanticsAction(SemanticsActions.OnClick)

        // The entry shows once the copy has ended and its pending flag is cleared.
        val downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE)
        var saved: Triple<Long, String, String>? = null
        waitUntil {
            // Only rows whose IS_PENDING is 0 are returned. The first row is read with indexes in
            // the order of columns: id, display name, MIME type.
            context.contentResolver.query(downloads, columns, "${MediaStore.MediaColumns.IS_PENDING} = 0", null, null)!!.use {
                if (it.moveToFirst()) saved = Triple(it.getLong(0), it.getString(1), it.getString(2))
            }
            saved != null
        }
        val (id, name, mimeType) = saved!!
        // The name is passed as the failure message, so a failure shows the actual file name.
        assertTrue(name, name.startsWith("Savić") && name.endsWith(".jpg"))
        assertEquals("image/jpeg", mimeType)
        // Opens the entry's content URI built from its id. ImageIO.read returns null for bytes
        // that no reader decodes, so an unreadable image fails on image.width.
        val image = context.contentResolver.openInputStream(ContentUris.withAppendedId(downloads, id))!!.use { ImageIO.read(it) }
        assertTrue(image.width > 0)
    }

    @Test
    fun aSaveAsDialogTheSystemReCreatesWithoutItsRendererCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val info = FamilyTreeInfo(tree_id = 1, tree_name = "Savić", user_id = 1, root_person_id = 0)
        // The renderer is an object handed to newInstance, together with an empty list and a tree
        // info whose root id is 0.
        SaveAsOptionsDialogFragment.newInstance(info, RenderManager(activity, FamilyTreeView(activity)), emptyList(), 100f) {}
            .show(activity.supportFragmentManager, "save_as_options")
        settle()
        // Recreation runs through the Robolectric controller, and the recreated activity is read
        // through controller.get().
        controller.recreate()
        settle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("save_as_options"))
    }
}
