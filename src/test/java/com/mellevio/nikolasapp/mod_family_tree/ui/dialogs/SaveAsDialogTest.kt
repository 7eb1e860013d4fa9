package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import javax.imageio.ImageIO

/** The save-as dialog as the tree screen's FAB menu opens it, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class SaveAsDialogTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val service get() = FamilyTreeDataService(context)

    /** This device as [deviceId] (a new user per id), registered and logged in. */
    private fun loginAs(deviceId: String): Int {
        CoreDataAdapter.getInstance(context).coreCacheRepository.saveCurrentDeviceId(deviceId)
        return FamilyTreeTestSession.login(context)
    }

    /** Started as the bottom navigation starts it. */
    private fun launch(): FamilyTreeActivity {
        val intent = Intent(context, FamilyTreeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val activity = Robolectric.buildActivity(FamilyTreeActivity::class.java, intent).setup().get()
        waitUntil { !activity.isInitialLoad || activity.activeTreeId != null }
        settle()
        return activity
    }

    /** Runs the main looper and the compose clock (sheet animations) for a while. */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.mainClock.advanceTimeBy(50)
        Thread.sleep(10)
    }

    private fun settle() = repeat(30) { step() }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) step()
        assertTrue("condition not reached", condition())
    }

    private fun waitForText(text: String) = waitUntil {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun string(id: Int) = context.getString(id)

    @Test
    fun treeViewFabSavesTheTreeAsAJpgInDownloads() {
        val userId = loginAs("ftdialogs-save-as")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Savić")
        val activity = launch()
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
            context.contentResolver.query(downloads, columns, "${MediaStore.MediaColumns.IS_PENDING} = 0", null, null)!!.use {
                if (it.moveToFirst()) saved = Triple(it.getLong(0), it.getString(1), it.getString(2))
            }
            saved != null
        }
        val (id, name, mimeType) = saved!!
        assertTrue(name, name.startsWith("Savić") && name.endsWith(".jpg"))
        assertEquals("image/jpeg", mimeType)
        val image = context.contentResolver.openInputStream(ContentUris.withAppendedId(downloads, id))!!.use { ImageIO.read(it) }
        assertTrue(image.width > 0)
    }
}
