/*
 * Drives the family tree activity under Robolectric against the server the harness provides. Each
 * test logs a user in and writes a tree through the service; two tests also add a married partner
 * and then soft-delete that partner. The test then launches the screen and polls until its tree
 * view has positioned the expected members. Waits go through waitWithClock, which moves the main
 * looper's clock forward in 50 ms steps so delayed posts run. Menu choices arrive three ways: the
 * shadow's clickMenuItem, direct onPrepareOptionsMenu and onOptionsItemSelected calls on one
 * shared Menu, and the latest popup menu Robolectric recorded.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipSaveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** The tree screen's start and its view menu (show deleted, fullscreen), against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class TreeScreenMenuTest : TreeScreenHarness() {
    /** Whether a view of [activity] (a snackbar, say) shows [text]. */
    private fun shows(activity: FamilyTreeActivity, text: String): Boolean {
        // Depth-first walk from the given view. A TextView counts only when its whole text equals
        // the given string exactly, and any stops at the first child subtree that matches, so a
        // partial match gives false.
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    /** Waits with the main looper's clock running, as the app's start command runs it (delayed posts fire). */
    private fun waitWithClock(condition: () -> Boolean) = waitUntil {
        // Each poll moves the main looper's clock forward 50 ms and runs whatever became due, so
        // 20 polls let 1 s of delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun openingAStoredTreeShowsNoError() {
        val userId = loginAs("ftui-open-no-error")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Popović")
        // Started as the bottom navigation starts it; the server, held, answers only after the
        // screen's first 200 ms, as a server over the network does.
        val intent = Intent(context, FamilyTreeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // The server object's monitor is held during setup and the first 200 ms of looper time.
        // The block's value is the built activity, which also returns after the idle.
        val activity = synchronized(server.server) {
            Robolectric.buildActivity(FamilyTreeActivity::class.java, intent).setup().get()
                .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        }
        // The exact text the screen would show for a missing tree creator id: the format string
        // with that message inserted, matched whole by shows.
        val error = context.getString(R.string.error_message_format, string(R.string.error_no_tree_creator_id))
        var errorShown = false
        var loops = 0
        // Watched on every turn, as the message leaves again after a while.
        waitWithClock {
            // This latches true, so a message that shows on one poll and is gone by the end still
            // fails the test.
            errorShown = errorShown || shows(activity, error)
            // Because of &&, loops counts only polls made after the root member is positioned. The
            // wait ends on the 21st such poll, so the error is watched for about 21 × 50 ms = 1050
            // ms of looper time after the tree appears.
            activity.treeView.getPositionedMembers().any { it.id == rootId } && ++loops > 20
        }
        assertFalse(errorShown)
    }

    @Test
    fun showDeletedDrawsTheDeletedPartnerWithItsRestoreMenu() {
        val userId = loginAs("ftui-show-deleted")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Krstić")
        // The cast to Result.Success fails the test at once if creating the partner returns
        // anything else. Its data is the new person's id.
        val partner = (onIo {
            service.createPerson(Person(birthFirstName = "Mara", birthLastName = "Krstić", gender = Gender.FEMALE, creatorId = rootId))
        } as Result.Success).data
        onIo {
            // Saves a marriage between root and partner, with a marriage life event on the root.
            // The partner is soft-deleted only after the relationship exists.
            service.saveRelationship(RelationshipSaveData(
                Relationship(person1Id = rootId, person2Id = partner, creatorId = rootId, relationshipType = RelationshipType.MARRIAGE),
                PersonLifeEvent(personId = rootId, creatorId = rootId, eventType = LifeEventType.MARRIAGE),
                null, LifeEventType.MARRIAGE, null))
            service.softDeletePerson(partner)
        }
        val activity = launch()
        waitWithClock { activity.treeView.getPositionedMembers().any { it.id == rootId } }
        // Before the menu choice, the deleted partner is not among the positioned members.
        assertFalse(activity.treeView.getPositionedMembers().any { it.id == partner })
        shadowOf(activity).clickMenuItem(R.id.action_show_deleted)
        // The wait also requires the tree view's alpha to be back at 1, so it does not end while
        // the partner is placed but the view is not yet fully opaque.
        waitWithClock { activity.treeView.getPositionedMembers().any { it.id == partner } && activity.treeView.alpha == 1f }
        val deleted = activity.treeView.getPositionedMembers().first { it.id == partner }
        // Opens the context menu at view coordinates 100, 100 for the deleted member. The member
        // object comes from the view, not from the service.
        activity.contextMenuProvider.showContextMenu(activity.treeView, 100f, 100f, deleted)
        waitForText(string(R.string.menu_restore))
    }

    @Test
    fun showDeletedChosenAgainHidesTheDeletedPartner() {
        val userId = loginAs("ftui-show-deleted-off")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Lukić")
        val partner = (onIo {
            service.createPerson(Person(birthFirstName = "Vera", birthLastName = "Lukić", gender = Gender.FEMALE, creatorId = rootId))
        } as Result.Success).data
        onIo {
            service.saveRelationship(RelationshipSaveData(
                Relationship(person1Id = rootId, person2Id = partner, creatorId = rootId, relationshipType = RelationshipType.MARRIAGE),
                PersonLifeEvent(personId = rootId, creatorId = rootId, eventType = LifeEventType.MARRIAGE),
                null, LifeEventType.MARRIAGE, null))
            service.softDeletePerson(partner)
        }
        val activity = launch()
        waitWithClock { activity.treeView.getPositionedMembers().any { it.id == rootId } }
        // One options menu, prepared before each choice as the framework does when it opens.
        val menu = PopupMenu(activity, activity.treeView).menu
        fun chooseShowDeleted() {
            activity.onPrepareOptionsMenu(menu)
            activity.onOptionsItemSelected(menu.findItem(R.id.action_show_deleted))
        }
        chooseShowDeleted()
        waitWithClock { activity.treeView.getPositionedMembers().any { it.id == partner } && activity.treeView.alpha == 1f }
        // A second choice of the same item is expected to switch the option back off.
        chooseShowDeleted()
        waitWithClock {
            val members = activity.treeView.getPositionedMembers()
            // The root must still be shown and the partner gone, with the view fully opaque again.
            members.any { it.id == rootId } && members.none { it.id == partner } && activity.treeView.alpha == 1f
        }
    }

    @Test
    fun fullscreenShowsTheButtonBackToTheNormalView() {
        val userId = loginAs("ftui-fullscreen")
        FamilyTreeTestSession.createTree(service, userId, "Stanić")
        val activity = launch()
        // Fullscreen hides the bottom navigation and makes the floating toggle button visible, as
        // the two assertions below check.
        shadowOf(activity).clickMenuItem(R.id.action_toggle_navigation)
        settle()
        assertEquals(View.GONE, activity.bottomNavigation.visibility)
        assertEquals(View.VISIBLE, activity.fabToggleNav.visibility)
        activity.fabToggleNav.performClick()
        // The FAB opens a popup. The latest one Robolectric recorded is taken and its item with id
        // 1 is run directly, without drawing the popup. The assertions below expect the bottom
        // navigation and the app bar to be visible afterwards.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)
        settle()
        assertEquals(View.VISIBLE, activity.bottomNavigation.visibility)
        assertEquals(View.VISIBLE, activity.appBarLayout.visibility)
    }
}
