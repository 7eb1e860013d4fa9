/*
 * Drives the relationship edit overlay through its Compose semantics tree. The test first builds a
 * tree on the server through FamilyTreeDataService: a root person and a female partner. It then
 * opens the overlay for the root and clicks through to a new partner relationship, then saves.
 * After that it checks the stored "relationships" row, waits for the form to give way to the list,
 * and closes the dialog with the OK icon. The close callback must receive true.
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
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.waitOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RelationshipEditDialogTest {
    /**
     * Order 0 makes the server rule the outer rule, so the server is up before the Compose rule
     * launches the activity and stays up until after the activity is gone.
     */
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Searches the unmerged tree for a node containing the text. It returns a Boolean instead of
     * asserting, so it can serve as a polling condition that is false while nothing matches.
     */
    private fun shown(text: String) =
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) {
        // Waits first because each step's text only appears after the previous click has
        // recomposed the dialog; clicking at once would find no node.
        waitOnMainLooper { shown(text) }
        // The click uses the merged tree, where a text inside a clickable element belongs to that
        // element's node. If several nodes match, the first one is clicked.
        compose.onAllNodes(hasText(text, substring = true)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    @Test
    fun aNewMarriageWithAPartnerOfTheTreeIsSavedAndTheDialogClosesWithSuccess() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Rel Edit Tree")
        // The root person gets a first name and gender before the dialog opens; the partner is
        // made with the root as creator, so both belong to the same tree.
        onIo { service.updatePerson(Person(id = rootId, birthFirstName = "Root", birthLastName = "Rel Edit Tree",
            creatorId = rootId, gender = Gender.MALE)) }
        // The cast to Result.Success makes the test fail at once if creation did not succeed; data
        // is the new person's id.
        val partnerId = (onIo {
            service.createPerson(Person(birthFirstName = "Jelena", birthLastName = "Rel Edit Tree",
                gender = Gender.FEMALE, creatorId = rootId))
        } as Result.Success).data

        // Stays null until the close callback runs, so "not closed yet" is distinct from "closed
        // with false".
        var closedWith: Boolean? = null
        // The overlay is shown on the UI thread, with the root as the person whose relationships
        // are edited.
        compose.runOnUiThread { RelationshipEditOverlay(compose.activity).show(rootId, { closedWith = it }) }
        // The click order matters: open the root's own relationships, start a new one, open the
        // partner picker, pick Jelena, save.
        click(context.getString(R.string.own_relationships))
        click(context.getString(R.string.btn_add_relationship))
        click(context.getString(R.string.select_partner))
        click("Jelena")
        click(context.getString(R.string.btn_save))

        // A row may lack person2_id or hold JSON null there; the takeIf skips such rows, since
        // asInt on a JSON null would throw.
        waitOnMainLooper { server.server.rows("relationships").any { it.get("person2_id")?.takeIf { p -> !p.isJsonNull }?.asInt == partnerId } }
        val stored = server.server.rows("relationships").first { it.get("person2_id")?.takeIf { p -> !p.isJsonNull }?.asInt == partnerId }
        // The saved relationship links the root as person1 to the chosen partner as person2.
        assertEquals(rootId, stored.get("person1_id").asInt)
        // Back on the list (the form and its Save button gone) the new marriage shows the partner;
        // the check icon closes the dialog.
        waitOnMainLooper {
            shown("Jelena") && compose.onAllNodes(hasText(context.getString(R.string.btn_save)), useUnmergedTree = true)
                .fetchSemanticsNodes().isEmpty()
        }
        // The OK control is an icon, so it is found by its content description rather than by
        // text.
        compose.onAllNodes(androidx.compose.ui.test.hasContentDescription(context.getString(R.string.btn_ok)))
            .onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitOnMainLooper { closedWith != null }
        // The callback's argument is true when the dialog is closed with the check icon.
        assertTrue(closedWith!!)
    }
}
