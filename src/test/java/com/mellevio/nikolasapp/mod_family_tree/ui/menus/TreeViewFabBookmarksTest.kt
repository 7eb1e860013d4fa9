package com.mellevio.nikolasapp.mod_family_tree.ui.menus

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The tree view's FAB sheet opens the bookmarks of the open tree, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class TreeViewFabBookmarksTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val service get() = FamilyTreeDataService(context)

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

    private fun waitForText(text: String, substring: Boolean = false) = waitUntil {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun string(id: Int) = context.getString(id)

    @Test
    fun fabBookmarksListTheTreesBookmarkAndFocusThePerson() {
        val userId = loginAs("ftview-fab-bookmarks")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Stevanović")
        val (partnerId, marriage) = onIo {
            val id = (service.createPerson(Person(birthFirstName = "Milica", birthLastName = "Stevanović", creatorId = rootId))
                as Result.Success).data
            val marriage = (service.createRelationship(Relationship(person1Id = rootId, person2Id = id, creatorId = rootId))
                as Result.Success).data
            // As the card's bookmark toggle stores it: the person in the relationship it is drawn in.
            service.setPersonBookmarked(id, marriage, true)
            id to marriage
        }
        val activity = launch()
        // Drawn in that relationship, so choosing the bookmark focuses the drawn card.
        waitUntil { activity.treeView.getPositionedMembers().any { it.id == partnerId && it.activeRelationship?.id == marriage } }
        waitUntil { activity.treeView.focusedMemberInstance?.personId == rootId }

        activity.fab_add.performClick()
        waitForText(string(R.string.person_bookmarks_open))
        compose.onNodeWithText(string(R.string.person_bookmarks_open)).assertIsEnabled()
            .performSemanticsAction(SemanticsActions.OnClick)
        waitForText(string(R.string.person_bookmarks_section))
        waitForText("Milica", substring = true)
        compose.onNodeWithText("Milica", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { activity.treeView.focusedMemberInstance?.personId == partnerId }
    }
}
