/*
 * Checks that edits made in the biography and documents tabs of PersonEditOverlay reach the server
 * when the person dialog is saved. Both tests seed data through FamilyTreeDataService and then
 * clear its caches so the overlay loads that data from the server. Each test edits a row in a
 * nested dialog and confirms the change shows in the tab. It then saves the person and reads the
 * server tables. The helpers wait for a text before clicking its first match and let Compose
 * settle afterwards. They also find text fields by the placeholder they show and list a person's
 * life event rows.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.waitOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PersonEditTabsTest {
    /**
     * The server rule is outer to the Compose rule, so the server runs for the whole life of the
     * activity and its dialogs.
     */
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun click(text: String) {
        waitOnMainLooper { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /**
     * The field is matched by the placeholder text resolved from the resource id, and the first
     * such field receives the input.
     */
    private fun type(placeholder: Int, text: String) =
        compose.onAllNodes(hasSetTextAction() and hasText(context.getString(placeholder))).onFirst().performTextInput(text)

    private fun events(personId: Int) = server.server.rows("life_events").filter { it.get("person_id").asInt == personId }

    @Test
    fun aLifeEventAddedInTheBiographyTabIsWrittenWhenThePersonIsSaved() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, rootId) = FamilyTreeTestSession.createTree(service, userId, "Biography Tab Tree")
        service.setCurrentTree(treeId)
        // This seeded note must survive the save. The final count of 2 proves it was neither
        // dropped nor written twice.
        onIo { service.createLifeEvent(PersonLifeEvent(personId = rootId, creatorId = rootId, eventType = LifeEventType.NOTE, title = "Old note")) }
        service.clearAllCaches()

        var closedWith: Boolean? = null
        compose.runOnUiThread { PersonEditOverlay(compose.activity).show(rootId, onDialogClosed = { saved, _ -> closedWith = saved }) }
        click(context.getString(R.string.person_tab_biography))
        waitOnMainLooper { compose.onAllNodes(hasText("Old note", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        click(context.getString(R.string.btn_add_life_event))
        type(R.string.life_event_title_hint, "Baptism")
        type(R.string.life_event_place_hint, "Novi Sad")
        // The first save confirms the new life event. The second save, made once "Baptism" is
        // listed, saves the person.
        click(context.getString(R.string.btn_save))
        waitOnMainLooper { compose.onAllNodes(hasText("Baptism", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Saving the person is what is expected to write the new event to the server.
        click(context.getString(R.string.btn_save))

        waitOnMainLooper { closedWith != null }
        assertEquals(true, closedWith)
        // A row's title may be missing or JSON null, so it is checked before asString is called on
        // it.
        waitOnMainLooper { events(rootId).any { it.get("title")?.takeIf { t -> !t.isJsonNull }?.asString == "Baptism" } }
        assertTrue(events(rootId).any { it.get("place")?.takeIf { t -> !t.isJsonNull }?.asString == "Novi Sad" })
        // Worked count: the seeded "Old note" plus the added "Baptism" gives exactly 2 rows for
        // the root.
        assertEquals(2, events(rootId).size)
    }

    @Test
    fun anExternalLinkEditedInTheDocumentsTabIsWrittenWhenThePersonIsSaved() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, rootId) = FamilyTreeTestSession.createTree(service, userId, "Documents Tab Tree")
        service.setCurrentTree(treeId)
        // The Success cast fails the test outright if the link could not be added. The link's id
        // is kept so the same row can be found later.
        val linkId = (onIo { service.addExternalId(rootId, "Root-1", "https://example.org/wiki", null) }
            as com.mellevio.nikolasapp.mod_core.util.Result.Success).data.id
        service.clearAllCaches()

        var closedWith: Boolean? = null
        compose.runOnUiThread { PersonEditOverlay(compose.activity).show(rootId, onDialogClosed = { saved, _ -> closedWith = saved }) }
        click(context.getString(R.string.person_tab_documents))
        waitOnMainLooper { compose.onAllNodes(hasText("Root-1", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The link's row holds its edit and delete buttons, in that order.
        compose.onAllNodes(hasClickAction() and hasParent(hasText("Root-1", substring = true)))[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        // The edit field is the text field that shows the link's current text, "Root-1".
        compose.onAllNodes(hasSetTextAction() and hasText("Root-1")).onFirst().performTextReplacement("Root-2")
        // The link dialog's own save button (composed last), not the one of the person dialog beneath it.
        val linkSave = compose.onAllNodes(hasText(context.getString(R.string.btn_save))).fetchSemanticsNodes().maxOf { it.id }
        // Matching by node id clicks that single save button, even though several nodes show the
        // same text.
        compose.onNode(SemanticsMatcher("link dialog save") { it.id == linkSave }).performSemanticsAction(SemanticsActions.OnClick)
        waitOnMainLooper { compose.onAllNodes(hasText("Root-2", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        click(context.getString(R.string.btn_save))

        waitOnMainLooper { closedWith != null }
        // The edited text is expected in the params column of the same external_ids row, not in a
        // new row.
        waitOnMainLooper { server.server.rows("external_ids").any { it.get("id").asInt == linkId && it.get("params").asString == "Root-2" } }
    }
}
