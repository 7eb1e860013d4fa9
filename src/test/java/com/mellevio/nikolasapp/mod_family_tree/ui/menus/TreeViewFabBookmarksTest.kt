/*
 * Logs in a fresh user and builds a tree whose root has a partner joined to it by a relationship.
 * It bookmarks that partner through the service and then works the tree screen that
 * TreeScreenHarness launches. The harness supplies the session, the service, the activity launch
 * and the polling waits used here. The path runs from the FAB button to the bookmarks entry of its
 * sheet, then into the bookmarks section and onto the partner's row. After that, the tree view's
 * focus must move from the root to the partner.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.TreeScreenHarness
import org.junit.Test
import org.junit.runner.RunWith

/** The tree view's FAB sheet opens the bookmarks of the open tree, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class TreeViewFabBookmarksTest : TreeScreenHarness() {
    @Test
    fun fabBookmarksListTheTreesBookmarkAndFocusThePerson() {
        val userId = loginAs("ftview-fab-bookmarks")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Stevanović")
        // Each Result is cast to Success, so a failed create ends the test with a cast error
        // instead of carrying on with a bad id.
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
        // The tree opens focused on its root. This is the starting state that the final wait must
        // see change.
        waitUntil { activity.treeView.focusedMemberInstance?.personId == rootId }

        activity.fab_add.performClick()
        waitForText(string(R.string.person_bookmarks_open))
        // The sheet entry is checked to be enabled and is then activated through its semantics
        // click action rather than a touch.
        compose.onNodeWithText(string(R.string.person_bookmarks_open)).assertIsEnabled()
            .performSemanticsAction(SemanticsActions.OnClick)
        waitForText(string(R.string.person_bookmarks_section))
        waitForText("Milica", substring = true)
        // Substring matching is needed because the bookmark row's text holds more than the first
        // name.
        compose.onNodeWithText("Milica", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { activity.treeView.focusedMemberInstance?.personId == partnerId }
    }
}
