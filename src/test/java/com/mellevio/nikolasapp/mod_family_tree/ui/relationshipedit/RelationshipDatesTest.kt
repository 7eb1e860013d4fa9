/*
 * Works the marriage date of RelationshipEditOverlay through its date dialog and reads the
 * resulting life event back from the server's tables. One test adds a new partner relationship and
 * enters a full date with a modifier. The other two seed a marriage through saveRelationship, one
 * with a partner in the tree and one with none, and then change only the modifier. The stored
 * event is found through the relationship it points at. Each edit test checks that exactly one
 * event remains for that relationship and that its date is unchanged.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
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
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.waitOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class RelationshipDatesTest {
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Waits in the unmerged tree and clicks in the merged one. Substring matching is the default,
     * but the date dialog's entries pass false so that "1999" does not also match "1950-1999" and
     * "12" does not match a year.
     */
    private fun click(text: String, substring: Boolean = true) {
        waitOnMainLooper {
            compose.onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(hasText(text, substring = substring)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    @Test
    fun aMarriageDateWithAModifierEnteredInTheDateDialogIsStoredAsTheMarriageEvent() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Rel Dates Tree")
        // The root gets a name and male gender before the dialog opens; the partner created next
        // is later picked by her first name.
        onIo { service.updatePerson(Person(id = rootId, birthFirstName = "Root", birthLastName = "Rel Dates Tree",
            creatorId = rootId, gender = Gender.MALE)) }
        val partnerId = (onIo {
            service.createPerson(Person(birthFirstName = "Milica", birthLastName = "Rel Dates Tree",
                gender = Gender.FEMALE, creatorId = rootId))
        } as Result.Success).data

        compose.runOnUiThread { RelationshipEditOverlay(compose.activity).show(rootId, {}) }
        // The path goes from the own-relationships section to adding one, then picking the partner
        // and opening the marriage date.
        click(context.getString(R.string.own_relationships))
        click(context.getString(R.string.btn_add_relationship))
        click(context.getString(R.string.select_partner))
        click("Milica")

        // The date dialog: "about", 12 June 1987.
        click(context.getString(R.string.marriage_date))
        // The current modifier "NONE" is clicked before "ABT" is chosen. The years are then
        // stepped through the ranges down to 1987.
        click("NONE", substring = false)
        click("ABT", substring = false)
        click("2000-2049", substring = false)
        click("1950-1999", substring = false)
        click("1999", substring = false)
        click("1987", substring = false)
        // Month and day are set here as well, which is why the stored precision below is "day"
        // rather than the "year" seen when only a year is picked.
        click(context.getString(R.string.month), substring = false)
        click("June", substring = false)
        click(context.getString(R.string.day), substring = false)
        click("12", substring = false)
        click(context.getString(android.R.string.ok), substring = false)
        click(context.getString(R.string.btn_save), substring = false)

        // Both lookups are lambdas, so each poll re-reads the server rows. The relationship is
        // found by its person2_id matching the partner.
        val relationship = { server.server.rows("relationships").firstOrNull {
            it.get("person2_id")?.takeIf { p -> !p.isJsonNull }?.asInt == partnerId } }
        // The marriage event is tied to its relationship through relationship_id rather than found
        // by person.
        val event = { relationship()?.let { rel -> server.server.rows("life_events").firstOrNull {
            it.get("relationship_id")?.takeIf { r -> !r.isJsonNull }?.asInt == rel.get("id").asInt } } }
        waitOnMainLooper { event() != null }
        val stored = event()!!
        assertEquals("MARRIAGE", stored.get("event_type").asString)
        // The event belongs to the person the dialog was opened for, the root.
        assertEquals(rootId, stored.get("person_id").asInt)
        assertEquals("1987-06-12", stored.get("event_date").asString)
        assertEquals("day", stored.get("event_date_precision").asString)
        assertEquals("ABT", stored.get("event_date_modifier").asString)
    }

    @Test
    fun editingAStoredMarriageDateUpdatesItsEventInsteadOfAddingOne() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Rel Dates Edit Tree")
        onIo { service.updatePerson(Person(id = rootId, birthFirstName = "Root", birthLastName = "Rel Dates Edit Tree",
            creatorId = rootId, gender = Gender.MALE)) }
        val partnerId = (onIo {
            service.createPerson(Person(birthFirstName = "Vesna", birthLastName = "Rel Dates Edit Tree",
                gender = Gender.FEMALE, creatorId = rootId))
        } as Result.Success).data
        // The seeded marriage carries its event directly in RelationshipSaveData: 20 May 1990,
        // modifier ABT, type MARRIAGE. The returned data is the relationship id.
        val relationshipId = (onIo {
            service.saveRelationship(RelationshipSaveData(
                Relationship(person1Id = rootId, person2Id = partnerId, creatorId = rootId),
                PersonLifeEvent(personId = rootId, creatorId = rootId, eventType = LifeEventType.MARRIAGE,
                    eventDate = LocalDate.of(1990, 5, 20), eventDateModifier = DateModifier.ABT),
                null, LifeEventType.MARRIAGE, null))
        } as Result.Success).data
        val events = { server.server.rows("life_events").filter {
            it.get("relationship_id")?.takeIf { r -> !r.isJsonNull }?.asInt == relationshipId } }

        compose.runOnUiThread { RelationshipEditOverlay(compose.activity).show(rootId, {}) }
        click(context.getString(R.string.own_relationships))
        waitOnMainLooper { compose.onAllNodes(hasContentDescription(context.getString(R.string.action_edit)))
            .fetchSemanticsNodes().isNotEmpty() }
        // The first edit button opens the seeded relationship, the only one the root has.
        compose.onAllNodes(hasContentDescription(context.getString(R.string.action_edit))).onFirst()
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        // The loaded modifier shows in the dialog; it becomes "before".
        click(context.getString(R.string.marriage_date))
        click("ABT", substring = false)
        click("BEF", substring = false)
        click(context.getString(android.R.string.ok), substring = false)
        click(context.getString(R.string.btn_save), substring = false)

        waitOnMainLooper { events().any { it.get("event_date_modifier").asString == "BEF" } }
        // single() fails if the edit added a second event instead of updating the first. The date
        // stays 1990-05-20 because only the modifier changed.
        val stored = events().single()
        assertEquals("1990-05-20", stored.get("event_date").asString)
        assertEquals("MARRIAGE", stored.get("event_type").asString)
    }

    @Test
    fun aStoredMarriageWithAPartnerOutsideTheTreeCanBeEditedAndSaved() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Rel No Partner Tree")
        onIo { service.updatePerson(Person(id = rootId, birthFirstName = "Root", birthLastName = "Rel No Partner Tree",
            creatorId = rootId, gender = Gender.MALE)) }
        // person2Id is null, so the marriage has no partner in the tree. Editing it must still
        // load and save.
        val relationshipId = (onIo {
            service.saveRelationship(RelationshipSaveData(
                Relationship(person1Id = rootId, person2Id = null, creatorId = rootId),
                PersonLifeEvent(personId = rootId, creatorId = rootId, eventType = LifeEventType.MARRIAGE,
                    eventDate = LocalDate.of(1975, 3, 8), eventDateModifier = DateModifier.ABT),
                null, LifeEventType.MARRIAGE, null))
        } as Result.Success).data
        val events = { server.server.rows("life_events").filter {
            it.get("relationship_id")?.takeIf { r -> !r.isJsonNull }?.asInt == relationshipId } }

        compose.runOnUiThread { RelationshipEditOverlay(compose.activity).show(rootId, {}) }
        click(context.getString(R.string.own_relationships))
        waitOnMainLooper { compose.onAllNodes(hasContentDescription(context.getString(R.string.action_edit)))
            .fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasContentDescription(context.getString(R.string.action_edit))).onFirst()
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        click(context.getString(R.string.marriage_date))
        click("ABT", substring = false)
        click("BEF", substring = false)
        click(context.getString(android.R.string.ok), substring = false)
        click(context.getString(R.string.btn_save), substring = false)

        waitOnMainLooper { events().any { it.get("event_date_modifier").asString == "BEF" } }
        // Again exactly one event must remain, keeping the seeded 1975-03-08 date after the
        // modifier change.
        assertEquals("1975-03-08", events().single().get("event_date").asString)
    }
}
