/*
 * Drives a TreeSelectionView with raw touch events under Robolectric and checks which callbacks
 * fire. One tree node is shown and tapped twice, and the test expects one focus report and then
 * one open report. The view is then switched to trash mode with the same node. There, each tap
 * brings up a Compose menu whose restore and delete-permanently entries reach the trash callback
 * in that order, and the open listener gets nothing more. tap() only works once a node list is
 * set, since it hits the fixed point where a lone card lies.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class TreeSelectionViewTest {
    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Sends one tap at (40 dp, 40 dp), which is inside the lone card that starts at the 24 dp
     * padding, then runs the main looper and Compose until both are idle.
     */
    private fun tap(view: TreeSelectionView) {
        // A lone card sits at the padding (24 dp) from the top left corner.
        val at = 40f * context.resources.displayMetrics.density
        compose.runOnUiThread {
            // Robolectric's paused clock moves a second forward here, so taps from successive
            // calls are a second apart rather than at the same instant.
            SystemClock.sleep(1000)
            val t = SystemClock.uptimeMillis()
            // DOWN and UP share one time and one point, so the view receives a press with no
            // movement and no duration.
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at, at, 0))
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, at, at, 0))
        }
        // Runs any main-looper work the touch posted with up to a second's delay before the next
        // step looks at the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.waitForIdle()
    }

    @Test
    fun cardsAreSelectedOpenedAndTrashedTreesRestoredOrDeleted() {
        lateinit var view: TreeSelectionView
        compose.runOnUiThread {
            view = TreeSelectionView(compose.activity)
            compose.activity.setContentView(view)
        }
        // Tree id 21 is the value every callback list below is compared against.
        val tree = FamilyTreeInfo(tree_id = 21, tree_name = "Trash Tree", user_id = 1, root_person_id = 5)
        val focused = mutableListOf<Int>()
        val opened = mutableListOf<Int>()
        compose.runOnUiThread {
            view.setOnTreeFocusListener { focused += it.tree_id }
            view.setOnTreeClickListener { opened += it.tree_id }
            view.setAvailableTreeNodes(listOf(FamilyTreeNode.create(tree, 3, null)))
        }
        tap(view)
        // The second tap on the already focused card is the one expected to open it.
        tap(view)
        assertEquals(listOf(21), focused)
        assertEquals(listOf(21), opened)

        val actions = mutableListOf<Pair<TreeSelectionView.TrashAction, Int>>()
        compose.runOnUiThread {
            view.setTrashMode(true)
            view.setTrashActionCallback { action, node -> actions += action to node.treeInfo.tree_id }
            // The node list is set again after the mode switch, with the trash callback already in
            // place.
            view.setAvailableTreeNodes(listOf(FamilyTreeNode.create(tree, 3, null)))
        }
        // In trash mode the tap shows a menu instead of opening, so its entries can be found by
        // their string resources.
        tap(view)
        compose.onNodeWithText(context.getString(R.string.menu_restore)).performClick()
        compose.waitForIdle()
        tap(view)
        compose.onNodeWithText(context.getString(R.string.menu_delete_permanently)).performClick()
        compose.waitForIdle()
        assertEquals(listOf(TreeSelectionView.TrashAction.RESTORE to 21, TreeSelectionView.TrashAction.PERMANENT_DELETE to 21), actions)
        // Still a single 21: neither trash-mode tap reached the open listener.
        assertEquals(listOf(21), opened)
    }
}
