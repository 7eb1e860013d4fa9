/*
 * Takes one person through every stage of their life on the server, through FamilyTreeDataService.
 * The test creates the person with an imprecise birth date. It adds a life event, a linked
 * document and an external id, and checks each one as it is read back. It then edits,
 * soft-deletes, restores and finally permanently deletes the person. Between writes and reads that
 * must reflect the server, it calls clearAllCaches, and it toggles setIncludeDeleted to see
 * soft-deleted rows. The last check looks for the person's id in the server's "persons" rows
 * directly.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.AttachmentType
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FamilyTreePersonsTest {
    @get:Rule
    val server = StandInServerRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun personIsAddedWithDatesEventsDocumentsAndIdsThenEditedDeletedAndRestored() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Persons Tree")

        // createPerson yields the new person's id; rootId as creatorId ties the person to the tree
        // created above.
        val created = onIo {
            service.createPerson(
                Person(
                    birthFirstName = "Anna", birthLastName = "Huber", gender = Gender.FEMALE,
                    birthDate = LocalDate(1901, 3, 1), birthDatePrecision = DatePrecision.MONTH,
                    birthDateModifier = DateModifier.ABT, creatorId = rootId
                )
            )
        } as Result.Success
        val personId = created.data

        // getPersonById returns a nullable Person, hence the !!. The next checks confirm that
        // precision MONTH and modifier ABT survive the round trip alongside the date itself.
        val stored = onIo { service.getPersonById(personId) }!!
        assertEquals("Anna", stored.birthFirstName)
        assertEquals(DatePrecision.MONTH, stored.birthDatePrecision)
        assertEquals(DateModifier.ABT, stored.birthDateModifier)
        assertEquals(LocalDate(1901, 3, 1), stored.birthDate)

        // Life events take a java.time.LocalDate, while Person takes a kotlinx.datetime.LocalDate,
        // so the two date types are not interchangeable here.
        onIo {
            service.createLifeEvent(
                PersonLifeEvent(
                    personId = personId, creatorId = rootId, eventType = LifeEventType.OCCUPATION,
                    title = "Weaver", eventDate = java.time.LocalDate.of(1925, 1, 1),
                    eventDatePrecision = DatePrecision.YEAR, eventDateModifier = DateModifier.BEF
                )
            )
        }
        val events = (onIo { service.getLifeEventsForPerson(personId) } as Result.Success).data
        val occupation = events.single { it.eventType == LifeEventType.OCCUPATION }
        assertEquals("Weaver", occupation.title)
        assertEquals(DatePrecision.YEAR, occupation.eventDatePrecision)
        assertEquals(DateModifier.BEF, occupation.eventDateModifier)

        // The document is written through service.dataAdapter, but it is read back through the
        // service, so both paths must agree on the person id.
        onIo { service.dataAdapter.createDocument(PersonAttachment(personId = personId, docType = AttachmentType.LINK, title = "Parish book", url = "https://records.example/anna")) }
        val documents = (onIo { service.getDocumentsForPerson(personId) } as Result.Success).data
        assertEquals("https://records.example/anna", documents.single().url)

        // The external id's value is given in the fourth constructor argument, and it comes back
        // in the url field checked below.
        onIo { service.setExternalId(personId, PersonExternalId(0, personId, "WikiTree", "Huber-12")) }
        val ids = (onIo { service.getExternalIdsForPerson(personId) } as Result.Success).data
        assertEquals("Huber-12", ids.single().url)

        onIo { service.updatePerson(stored.copy(birthLastName = "Maier")) }
        // Without clearing the caches, the read below could return the locally held Person rather
        // than the server's updated row.
        service.clearAllCaches()
        assertEquals("Maier", onIo { service.getPersonById(personId) }!!.birthLastName)

        val softDeleted = onIo { service.softDeletePerson(personId) }
        // Passing the Result's text as the message shows the error when the soft delete does not
        // succeed.
        assertTrue(softDeleted.toString(), softDeleted is Result.Success)
        service.clearAllCaches()
        // With deleted rows excluded, which is the service default restored at the end of this
        // block, the soft-deleted person drops out of getAllPersons.
        assertTrue(onIo { service.getAllPersons(rootId) }.none { it.id == personId })
        service.setIncludeDeleted(true)
        // With deleted rows included, the same person returns with deletedAt set; resetting the
        // flag afterwards keeps later reads on the default view.
        assertNotNull(onIo { service.getAllPersons(rootId) }.single { it.id == personId }.deletedAt)
        service.setIncludeDeleted(false)

        val restored = onIo { service.restorePerson(personId) }
        assertTrue(restored.toString(), restored is Result.Success)
        service.clearAllCaches()
        // After the restore, the person is listed even without setIncludeDeleted, and deletedAt is
        // back to null.
        assertNull(onIo { service.getAllPersons(rootId) }.single { it.id == personId }.deletedAt)

        assertTrue(onIo { service.permanentDeletePerson(personId) } is Result.Success)
        assertTrue(server.server.rows("persons").none { it.get("id").asInt == personId })
    }
}
