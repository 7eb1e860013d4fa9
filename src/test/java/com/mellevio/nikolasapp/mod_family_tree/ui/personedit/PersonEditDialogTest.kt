/*
 * Opens PersonEditOverlay inside a FragmentActivity while the StandInServerRule server runs, then
 * checks what the dialog wrote by reading that server's rows. Each test logs in, creates a tree
 * with FamilyTreeDataService and makes it current before showing the overlay on the UI thread.
 * Results come back through the overlay's callbacks into local variables. waitOnMainLooper polls
 * until those variables change, and only then are the server tables checked. The tests cover
 * creating a new person, moving through the five tabs and editing a name, and storing qualified
 * dates that must read back the same after the dialog is reopened.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.waitOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PersonEditDialogTest {
    /**
     * Order 0 makes the server rule the outer one. The server is therefore up before the activity
     * starts and stays up until the activity is gone.
     */
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun click(text: String) =
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Searches the unmerged tree and matches substrings, so text nested inside a larger composable
     * still counts as shown.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true)
        .fetchSemanticsNodes().isNotEmpty()

    // Picks a modifier and a year alone in the date dialog opened by the field labelled label.
    private fun pickDate(label: String, modifier: String, year: String) {
        // Each text is awaited and then its first match is clicked, in this order: the field, the
        // current "NONE" modifier, the wanted modifier, a fixed path through the ranges
        // "2000-2049", "1950-1999" and "1999", then the year and OK. Because the path is fixed,
        // only years reachable once the 1950-1999 range is open can be chosen, such as 1953 and
        // 1970 below.
        for (text in listOf(label, "NONE", modifier, "2000-2049", "1950-1999", "1999", year, context.getString(android.R.string.ok))) {
            waitOnMainLooper { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasText(text)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
        }
    }

    @Test
    fun aNewPersonIsSavedToTheActiveTree() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Person Edit New")
        service.setCurrentTree(treeId)
        // Stays 0 until onMemberCreated reports the new id, so the wait below polls for a positive
        // value.
        var createdId = 0
        compose.runOnUiThread {
            // Id 0 together with isNew asks for an empty form rather than a stored person.
            PersonEditOverlay(compose.activity).show(0, isNew = true, onMemberCreated = { createdId = it })
        }
        // The first text field takes the birth first name, which is the value the row check below
        // matches.
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextInput("Milica")
        click(context.getString(R.string.btn_save))
        waitOnMainLooper { createdId > 0 }
        assertTrue(server.server.rows("persons").any {
            it.get("id").asInt == createdId && it.get("birth_first_name").asString == "Milica"
        })
    }

    @Test
    fun anExistingPersonShowsItsFiveTabsAndSavesAnEdit() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, rootId) = FamilyTreeTestSession.createTree(service, userId, "Person Edit Tabs")
        service.setCurrentTree(treeId)
        var closedWith: Boolean? = null
        compose.runOnUiThread {
            PersonEditOverlay(compose.activity).show(rootId, onDialogClosed = { saved, _ -> closedWith = saved })
        }
        waitOnMainLooper { compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // The root created with the tree shows as "Root" once the form has loaded its data.
        compose.onNodeWithText("Root", useUnmergedTree = true).assertExists()

        click(context.getString(R.string.person_tab_biography))
        compose.onNodeWithText(context.getString(R.string.person_tab_biography)).assertExists()
        click(context.getString(R.string.person_tab_documents))
        click(context.getString(R.string.person_tab_media))
        click(context.getString(R.string.person_tab_avatar))
        compose.onNodeWithText(context.getString(R.string.avatar_url_label), useUnmergedTree = true).assertExists()
        click(context.getString(R.string.person_tab_basic_data))

        // Index 1 is the second text field. The assertion below shows that it is stored as
        // birth_last_name.
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[1].performTextReplacement("Petrović")
        click(context.getString(R.string.btn_save))
        waitOnMainLooper { closedWith != null }
        // The first argument of onDialogClosed must be true after a save.
        assertEquals(true, closedWith)
        assertTrue(server.server.rows("persons").any {
            it.get("id").asInt == rootId && it.get("birth_last_name").asString == "Petrović"
        })
    }

    @Test
    fun aBirthDateAboutAYearAndALifeEventBeforeAYearAreStoredAndShownAgain() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, rootId) = FamilyTreeTestSession.createTree(service, userId, "Person Edit Dates")
        service.setCurrentTree(treeId)
        var closedWith: Boolean? = null
        val open = { compose.runOnUiThread {
            PersonEditOverlay(compose.activity).show(rootId, onDialogClosed = { saved, _ -> closedWith = saved })
        } }
        open()
        waitOnMainLooper { shown("Root") }
        // Worked case: "ABT" with only the year 1953 picked is expected to be stored as
        // 1953-01-01, with precision "year" and modifier "ABT".
        pickDate(context.getString(R.string.btn_select_birth_date), "ABT", "1953")
        click(context.getString(R.string.person_tab_biography))
        waitOnMainLooper { shown(context.getString(R.string.btn_add_life_event)) }
        click(context.getString(R.string.btn_add_life_event))
        pickDate(context.getString(R.string.life_event_date_label), "BEF", "1970")
        // This save is meant for the life event form. "< 1970" appearing in the list shows the
        // event landed before the person's own save below.
        compose.onAllNodes(hasText(context.getString(R.string.btn_save))).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitOnMainLooper { shown("< 1970") }
        click(context.getString(R.string.btn_save))
        waitOnMainLooper { closedWith == true }

        val person = server.server.rows("persons").single { it.get("id").asInt == rootId }
        assertEquals("1953-01-01", person.get("birth_date").asString)
        assertEquals("year", person.get("birth_date_precision").asString)
        assertEquals("ABT", person.get("birth_date_modifier").asString)
        // The life event row may be written after the dialog reports closing, so the test polls
        // for it before reading it.
        waitOnMainLooper { server.server.rows("life_events").any { it.get("person_id").asInt == rootId } }
        val event = server.server.rows("life_events").single { it.get("person_id").asInt == rootId }
        assertEquals("1970-01-01", event.get("event_date").asString)
        assertEquals("year", event.get("event_date_precision").asString)
        assertEquals("BEF", event.get("event_date_modifier").asString)

        // With the caches cleared, the reopened dialog has to show the values read back from the
        // server: the birth date as the "about" prefix followed by 1953, and the event as "<
        // 1970".
        service.clearAllCaches()
        open()
        waitOnMainLooper { shown(context.getString(R.string.date_prefix_about) + " 1953") }
        click(context.getString(R.string.person_tab_biography))
        waitOnMainLooper { shown("< 1970") }
    }
}
