/*
 * Round-trips a small family through the exporters and back through the importers. exportData
 * builds the family on the server and has ExportManager prepare it as ExportData. The family has a
 * root, two parents joined by a relationship, and a son with a parent link and a death event. The
 * tests write that data as GEDCOM 5.5.1, GEDCOM 7.0, JSON or a zipped GEDCOM, and check selected
 * raw text lines. Most tests then parse the output into the shared ImportCache and compare
 * persons, dates, families and events. The zip test also saves an avatar image first and checks
 * that the archive contains it and that the GEDCOM text refers to it.
 */
package com.mellevio.nikolasapp.mod_family_tree.export

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomExportConfig
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomVendor
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData
import com.mellevio.nikolasapp.mod_family_tree.export.models.GedcomVersion
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(AndroidJUnit4::class)
class FamilyTreeExportTest {
    @get:Rule
    val server = StandInServerRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read fetches ImportCache.getInstance() afresh; the parse calls below fill
     * that shared cache, and the assertions read from it.
     */
    private val cache get() = ImportCache.getInstance()

    /** A family of three with imprecise dates, a marriage and a death, exported as the export dialog prepares it. */
    private fun exportData(name: String): ExportData {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, name)
        fun create(p: Person) = (onIo { service.createPerson(p) } as Result.Success).data
        val father = create(Person(birthFirstName = "Georg", birthLastName = "Stein", gender = Gender.MALE, creatorId = rootId,
            birthDate = LocalDate(1880, 1, 1), birthDatePrecision = DatePrecision.YEAR, birthDateModifier = DateModifier.ABT))
        val mother = create(Person(birthFirstName = "Rosa", birthLastName = "Klein", gender = Gender.FEMALE, creatorId = rootId,
            birthDate = LocalDate(1884, 4, 1), birthDatePrecision = DatePrecision.MONTH))
        val marriage = (onIo {
            service.createRelationship(Relationship(person1Id = father, person2Id = mother, creatorId = rootId,
))
        } as Result.Success).data
        val son = create(Person(birthFirstName = "Emil", birthLastName = "Stein", gender = Gender.MALE, creatorId = rootId,
            birthDate = LocalDate(1906, 2, 14), parentsRShipId = marriage))
        onIo {
            service.createLifeEvent(PersonLifeEvent(personId = son, creatorId = rootId, eventType = LifeEventType.DEATH,
                eventDate = java.time.LocalDate.of(1970, 1, 1), eventDatePrecision = DatePrecision.YEAR,
                eventDateModifier = DateModifier.BEF, place = "Graz"))
        }
        // Clears cached reads so that prepareExport gathers the rows just written to the server.
        service.clearAllCaches()
        // prepareExport returns a Kotlin Result; getOrThrow makes a failed preparation throw here
        // rather than reach the exporters.
        return onIo { ExportManager(service).prepareExport(name, rootId, "Tester", "de", null, "A short chronicle") }.getOrThrow()
    }

    /**
     * Writes the GEDCOM to memory with the standard vendor setting and no zip (the false
     * argument), then decodes the bytes as UTF-8 text.
     */
    private fun gedcomText(data: ExportData, version: GedcomVersion): String = ByteArrayOutputStream().also {
        GedcomExportHandler(context).export(data, it, false, GedcomExportConfig(version, GedcomVendor.STANDARD))
    }.toString(Charsets.UTF_8.name())

    @Test
    fun gedcom551ExportReadsBackWithTheSamePersonsDatesAndFamily() {
        val text = gedcomText(exportData("Stein 551"), GedcomVersion.V5_5_1)
        // The text starts with a UTF-8 byte order mark followed by the header record, and lines
        // end in CRLF, which is why each match below is framed by "\r\n".
        assertTrue(text.startsWith("\uFEFF0 HEAD\r\n"))
        assertTrue(text.contains("\r\n2 VERS 5.5.1\r\n"))
        assertTrue(text.contains("\r\n2 DATE 1880\r\n"))
        // Emil's death date has precision YEAR and modifier BEF, so it is written as "BEF 1970"
        // with no month or day.
        assertTrue(text.contains("\r\n2 DATE BEF 1970\r\n"))
        assertTrue(text.trimEnd().endsWith("0 TRLR"))

        // Parsing fills the shared cache, and the person and family checks that follow read from
        // what the importer rebuilt.
        assertTrue(GedcomImportParser().parseToCache(text.byteInputStream()).success)
        val georg = cache.persons.single { it.birthFirstName == "Georg" }
        assertEquals(Gender.MALE, georg.gender)
        assertEquals(DatePrecision.YEAR, georg.birthDatePrecision)
        assertEquals(DatePrecision.MONTH, cache.persons.single { it.birthFirstName == "Rosa" }.birthDatePrecision)
        val emil = cache.persons.single { it.birthFirstName == "Emil" }
        // Emil's parentsRShipId must point at a family in the cache whose two partners are Georg
        // and Rosa, in either order.
        val family = cache.relationships.single { it.id == emil.parentsRShipId }
        assertEquals(setOf(georg.id, cache.persons.single { it.birthFirstName == "Rosa" }.id), setOf(family.person1Id, family.person2Id))
        val death = cache.getLifeEvents().single { it.personId == emil.id && it.eventType == LifeEventType.DEATH }
        assertEquals(DateModifier.BEF, death.eventDateModifier)
        assertEquals("Graz", death.place)
    }

    @Test
    fun notesWithLineBreaksExportAsContLinesAndReadBackWhole() {
        val data = exportData("Stein Notes")
        val emil = data.persons.single { it.birthFirstName == "Emil" }
        // Adds a line break to every life event's description and adds a NOTE event built from the
        // first event, with no date and no place. Event types are plain strings in the export
        // model, hence NOTE.name.
        val noted = emil.copy(lifeEvents = emil.lifeEvents.map { it.copy(description = "Died at home\nafter a short illness") } +
            emil.lifeEvents.first().copy(eventType = LifeEventType.NOTE.name, eventDate = null, place = null, description = "Miller in Graz\nlater in Linz"))
        // The identity check replaces only the Emil object taken from this same list.
        val text = gedcomText(data.copy(persons = data.persons.map { if (it === emil) noted else it }), GedcomVersion.V5_5_1)
        // The person-level note becomes a level-1 NOTE, and its second line continues on a level-2
        // CONT line.
        assertTrue(text.contains("\r\n1 NOTE Miller in Graz\r\n2 CONT later in Linz\r\n"))
        // The death event's description becomes a level-2 NOTE under the event, so its
        // continuation line sits one level deeper, at level 3.
        assertTrue(text.contains("\r\n2 NOTE Died at home\r\n3 CONT after a short illness\r\n"))

        assertTrue(GedcomImportParser().parseToCache(text.byteInputStream()).success)
        val emilId = cache.persons.single { it.birthFirstName == "Emil" }.id
        val events = cache.getLifeEvents().filter { it.personId == emilId }
        assertEquals("Miller in Graz\nlater in Linz", events.single { it.eventType == LifeEventType.NOTE }.description)
        assertEquals("Died at home\nafter a short illness", events.single { it.eventType == LifeEventType.DEATH }.description)
    }

    @Test
    fun gedcom70ExportNamesItsVersion() {
        val text = gedcomText(exportData("Stein 70"), GedcomVersion.V7_0)
        assertTrue(text.contains("\r\n2 VERS 7.0\r\n"))
        assertTrue(GedcomImportParser().parseToCache(text.byteInputStream()).success)
        // Four persons come back: the root plus Georg, Rosa and Emil.
        assertEquals(4, cache.persons.size)
    }

    @Test
    fun jsonExportReadsBackThroughTheJsonImport() {
        val data = exportData("Stein Json")
        // The false argument requests plain JSON output, with no zip.
        val json = ByteArrayOutputStream().also { JsonExportHandler(context).export(data, it, false) }.toByteArray()
        val result = JsonImportParser().parseToCache(json.inputStream())
        assertTrue(result.message, result.success)
        // The tree name given to prepareExport survives the JSON round trip as the cache's
        // treeName.
        assertEquals("Stein Json", cache.treeName)
        assertEquals(setOf("Root", "Georg", "Rosa", "Emil"), cache.persons.map { it.birthFirstName }.toSet())
        val emil = cache.persons.single { it.birthFirstName == "Emil" }
        assertEquals(LocalDate(1906, 2, 14), emil.birthDate)
        assertTrue(cache.relationships.any { it.id == emil.parentsRShipId })
    }

    @Test
    fun zippedGedcomExportHoldsTheGedcomFileAndTheAvatars() {
        val data = exportData("Stein Zip")
        // In the prepared export, Emil's imagePath holds a numeric id, and that same id is the key
        // the avatar is saved under.
        val emilDbId = data.persons.single { it.birthFirstName == "Emil" }.imagePath!!.toInt()
        val photo = File(context.cacheDir, "emil.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Saves an 8x8 PNG as Emil's image, so the zip export has exactly one avatar to include.
        assertTrue(onIo { MediaDataAdapter.getInstance(context).saveImageAsync(emilDbId, Uri.fromFile(photo)) } is Result.Success)

        val zip = ByteArrayOutputStream().also {
            GedcomExportHandler(context).export(data, it, true, GedcomExportConfig())
        }.toByteArray()
        val entries = mutableMapOf<String, String>()
        // Reads every archive entry into a map from entry name to its text, until nextEntry
        // returns null.
        ZipInputStream(zip.inputStream()).use { z ->
            generateSequence { z.nextEntry }.forEach { entries[it.name] = z.readBytes().toString(Charsets.UTF_8) }
        }
        assertTrue(entries.keys.toString(), "family_tree.ged" in entries)
        val avatars = entries.keys.filter { it.startsWith("avatars/") }
        // Only Emil has an image, so exactly one entry lies under "avatars/".
        assertEquals(1, avatars.size)
        // The GEDCOM text refers to the avatar by its path inside the archive.
        assertTrue(entries.getValue("family_tree.ged").contains(avatars.single()))
    }
}
