/*
 * Covers how relationships link persons through FamilyTreeDataService. The first test saves a
 * marriage together with its start event, attaches a child through parentsRShipId, and checks
 * every view the service derives from that link. Those views are own relationships, start dates,
 * the parent relationship, related persons, the father map and the relationship's children. It
 * then edits the marriage, detaches the child and deletes the marriage, checking the server's
 * "relationships" rows at the end. The second test checks the display name of a couple whose last
 * names were never recorded.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipSaveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class FamilyTreeRelationshipsTest {
    @get:Rule
    val server = StandInServerRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Creates a person with the last name "Lang" under the tree's root. parents, when given, is
     * the id of the relationship the person descends from. The result is the new person id.
     */
    private fun person(service: FamilyTreeDataService, rootId: Int, first: String, gender: Gender, parents: Int? = null) =
        (onIo {
            service.createPerson(
                Person(birthFirstName = first, birthLastName = "Lang", gender = gender, creatorId = rootId,
                    parentsRShipId = parents)
            )
        } as Result.Success).data

    @Test
    fun partnersGetAMarriageWithItsStartEventAChildAndTheMarriageIsDeleted() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Relationships Tree")
        val husband = person(service, rootId, "Karl", Gender.MALE)
        val wife = person(service, rootId, "Eva", Gender.FEMALE)

        // saveRelationship stores the relationship and its MARRIAGE start event in one call, and
        // its Success carries the relationship id.
        val saved = onIo {
            service.saveRelationship(
                RelationshipSaveData(
                    Relationship(person1Id = husband, person2Id = wife, creatorId = rootId,
                        relationshipType = RelationshipType.MARRIAGE),
                    PersonLifeEvent(personId = husband, creatorId = rootId, eventType = LifeEventType.MARRIAGE,
                        eventDate = LocalDate.of(1950, 6, 1), eventDatePrecision = DatePrecision.MONTH),
                    null, LifeEventType.MARRIAGE, null
                )
            )
        }
        val marriageId = (saved as Result.Success).data
        // parentsRShipId ties the child to the marriage rather than to either partner
        // individually.
        val child = person(service, rootId, "Paul", Gender.MALE, parents = marriageId)

        assertEquals(listOf(marriageId), onIo { service.getOwnRelationships(husband) }.map { it.id })
        // getRelationshipDates is keyed by relationship id, and the value is the start event's
        // date, 1950-06-01.
        assertEquals(LocalDate.of(1950, 6, 1), onIo { service.getRelationshipDates(husband) }[marriageId])
        assertEquals(marriageId, onIo { service.getParentRelationship(child) }!!.id)
        // The keys cover the child and both partners of its parent relationship, three ids in all.
        assertEquals(setOf(child, husband, wife), onIo { service.getRelatedPersons(child) }.keys)
        assertEquals("Karl", onIo { service.getFatherInfoMap(child) }[child]!!.firstName)
        assertEquals(listOf(child), onIo { service.dataAdapter.getChildrenOfRelationship(marriageId) }.map { it.id })

        val marriage = onIo { service.getRelationshipById(marriageId) }!!
        onIo { service.updateRelationship(marriage.copy(person1LastName = "Berger", person1Order = 2)) }
        service.clearAllCaches()
        val updated = onIo { service.getRelationshipById(marriageId) }!!
        assertEquals("Berger", updated.person1LastName)
        // person1Order was set to 2, and the husband is person1, so getOrderForPerson(husband)
        // returns 2.
        assertEquals(2, updated.getOrderForPerson(husband))

        val childPerson = onIo { service.getPersonById(child) }!!
        // Clears the child's link first, so that no person points at the marriage when it is
        // deleted.
        onIo { service.updatePerson(childPerson.copy(parentsRShipId = null)) }
        assertTrue(onIo { service.deleteRelationship(marriageId) } is Result.Success)
        assertTrue(server.server.rows("relationships").none { it.get("id").asInt == marriageId })
    }

    @Test
    fun aRelationshipNameLeavesOutTheLastNamesNobodyRecorded() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Names Tree")
        // Creates persons with a first name only and no last name, to test how getDisplayName
        // handles missing last names.
        fun firstNameOnly(first: String) =
            (onIo { service.createPerson(Person(birthFirstName = first, creatorId = rootId)) } as Result.Success).data
        val karl = firstNameOnly("Karl")
        val eva = firstNameOnly("Eva")
        val marriageId = (onIo {
            service.createRelationship(Relationship(person1Id = karl, person2Id = eva, creatorId = rootId))
        } as Result.Success).data
        service.clearAllCaches()

        // With no last names recorded, the name joins only the first names, giving "Karl & Eva",
        // with no stray spaces or empty surname parts.
        assertEquals("Karl & Eva", onIo { service.getRelationshipById(marriageId) }!!.getDisplayName())
    }
}
