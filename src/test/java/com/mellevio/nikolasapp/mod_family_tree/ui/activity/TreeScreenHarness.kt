package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the tests of the tree screens share: the stand-in server, FamilyTreeActivity started as the
 * bottom navigation or a deep link starts it, and the main looper and compose clock run by hand.
 */
abstract class TreeScreenHarness {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    protected val context get() = ApplicationProvider.getApplicationContext<Application>()
    protected val service get() = FamilyTreeDataService(context)

    /** This device as [deviceId] (a new user per id), registered and logged in. */
    protected fun loginAs(deviceId: String): Int {
        CoreDataAdapter.getInstance(context).coreCacheRepository.saveCurrentDeviceId(deviceId)
        return FamilyTreeTestSession.login(context)
    }

    /** Started as the bottom navigation starts it, or with a deep link. */
    protected fun launch(data: Uri? = null): FamilyTreeActivity {
        val intent = Intent(context, FamilyTreeActivity::class.java)
        if (data == null) intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        else {
            // A link reaches the activity through the manifest's intent filters.
            val view = Intent(Intent.ACTION_VIEW, data).addCategory(Intent.CATEGORY_BROWSABLE)
            assertEquals(FamilyTreeActivity::class.java.name, context.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
            intent.setAction(Intent.ACTION_VIEW).setData(data)
        }
        val activity = Robolectric.buildActivity(FamilyTreeActivity::class.java, intent).setup().get()
        waitUntil { !activity.isInitialLoad || activity.activeTreeId != null }
        settle()
        return activity
    }

    /** Runs the main looper and the compose clock (sheet animations) for a while. */
    protected fun step() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.mainClock.advanceTimeBy(50)
        Thread.sleep(10)
    }

    protected fun settle() = repeat(30) { step() }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) step()
        assertTrue("condition not reached", condition())
    }

    protected fun waitForText(text: String, substring: Boolean = false) = waitUntil {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    protected fun string(id: Int) = context.getString(id)

    protected fun rows(table: String) = server.server.rows(table)

    /** The tree list's entry for [treeId], as its context menu gets it. */
    protected fun treeNode(activity: FamilyTreeActivity, treeId: Int): FamilyTreeNode {
        shadowOf(activity).clickMenuItem(R.id.action_tree_overview)
        waitUntil { activity.treeSelectionView.getAvailableTreeNodes().any { it.treeInfo.tree_id == treeId } }
        return activity.treeSelectionView.getAvailableTreeNodes().first { it.treeInfo.tree_id == treeId }
    }
}
