/*
 * Builds a couple and an unlinked child through FamilyTreeDataService, opens
 * RelationshipEditOverlay for the child and picks the couple in its parent tab. The test then
 * polls the server's persons table until the child's row carries the couple's relationship id.
 * Finally, it waits for the current-relationship label to appear in the dialog. The setup runs
 * through onIo and casts each Result to Success, so a failed call fails the test at once.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.waitOnMainLooper
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ParentTabTest {
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun choosingTheParentsOfAChildInTheParentTabStoresTheChildsParentRelationship() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Parent Tab Tree")
        // The root's new first name is the text by which the couple's entry in the parent tab is
        // found later.
        onIo { service.updatePerson(Person(id = rootId, birthFirstName = "Dragan", birthLastName = "Parent Tab Tree",
            creatorId = rootId, gender = Gender.MALE)) }
        val motherId = (onIo { service.createPerson(Person(birthFirstName = "Zorica", birthLastName = "Parent Tab Tree",
            gender = Gender.FEMALE, creatorId = rootId)) } as Result.Success).data
        // This relationship id is the value the child's row must point at once the couple is
        // chosen.
        val parentsId = (onIo { service.createRelationship(Relationship(person1Id = rootId, person2Id = motherId,
            creatorId = rootId)) } as Result.Success).data
        // The child is created with no parent link, so any relationship_id found on its row must
        // come from the dialog.
        val childId = (onIo { service.createPerson(Person(birthFirstName = "Nenad", birthLastName = "Parent Tab Tree",
            gender = Gender.MALE, creatorId = rootId)) } as Result.Success).data

        compose.runOnUiThread { RelationshipEditOverlay(compose.activity).show(childId, {}) }
        // The parent tab opens first and offers the couple of the tree.
        waitOnMainLooper {
            // The wait searches the unmerged tree, while the click below goes to the first merged
            // node containing the name.
            compose.onAllNodes(hasText("Dragan", substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(hasText("Dragan", substring = true)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()

        waitOnMainLooper {
            // The parent link is stored in the child's relationship_id column. That value may be
            // absent or JSON null until the dialog saves, hence the checks.
            server.server.rows("persons").any { it.get("id").asInt == childId &&
                it.get("relationship_id")?.takeIf { r -> !r.isJsonNull }?.asInt == parentsId }
        }
        // The chosen couple is then marked as the current parent relationship.
        waitOnMainLooper {
            compose.onAllNodes(hasText(context.getString(R.string.current_relationship)), useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
    }
}
