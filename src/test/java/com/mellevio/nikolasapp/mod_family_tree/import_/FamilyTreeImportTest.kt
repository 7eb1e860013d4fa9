/*
 * Tests GEDCOM import from parsing into the shared ImportCache through to saving with
 * FamilyTreeDataService, against the server that StandInServerRule provides. Each test parses
 * text, or the GEDCOM entry of a ZIP, with GedcomImportParser.parseToCache and then inspects the
 * ImportCache singleton that the parser fills. The first test walks the whole flow in order:
 * preview, cancel by clearing the cache, parse again, check for a duplicate, bulk import through
 * request(), read the stored tree back, and check for a duplicate again. The other tests check the
 * ZIP avatar path, the failure path and two parsing rules for names and notes.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.model.ImportLifeEvent
import com.mellevio.nikolasapp.mod_core.model.ImportPerson
import com.mellevio.nikolasapp.mod_core.model.ImportRelationship
import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(AndroidJUnit4::class)
class FamilyTreeImportTest {
    @get:Rule
    val server = StandInServerRule()

    /**
     * A getter, so every access asks ApplicationProvider again instead of holding a Context in a
     * field.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter too: each use calls ImportCache.getInstance(), and request() and the assertions
     * read whatever the last parse left there.
     */
    private val cache get() = ImportCache.getInstance()

    /**
     * Three INDI records and one FAM record that makes I1 and I2 a couple and I3 their child. The
     * birth dates cover an approximate year, a BET…AND range and a full day, and the marriage has
     * only a month. The uuid goes into _TREEUNIQID, which checkForDuplicateTree looks up later.
     * trimIndent strips the shared indentation so that each line starts with its level number.
     */
    private fun gedcom(uuid: String) = """
        0 HEAD
        1 SOUR LineageKeeper
        1 GEDC
        2 VERS 5.5.1
        1 CHAR UTF-8
        1 _NAME Berg Family
        1 _TREEUNIQID $uuid
        0 @I1@ INDI
        1 NAME Johann /Berg/
        1 SEX M
        1 BIRT
        2 DATE ABT 1870
        2 PLAC Linz
        0 @I2@ INDI
        1 NAME Maria /Wald/
        1 SEX F
        1 BIRT
        2 DATE BET 1872 AND 1874
        0 @I3@ INDI
        1 NAME Franz /Berg/
        1 SEX M
        1 BIRT
        2 DATE 12 MAR 1901
        1 OCCU Miller
        1 FAMC @F1@
        0 @F1@ FAM
        1 HUSB @I1@
        1 WIFE @I2@
        1 CHIL @I3@
        1 MARR
        2 DATE MAY 1899
        0 TRLR
    """.trimIndent()

    /** The bulk request SaveImportToDatabase builds from the ImportCache. */
    private fun request(userId: Int) = ImportTreeRequest(
        userId = userId,
        treeName = cache.treeName!!,
        languageTag = cache.languageTag ?: "de",
        treeUniqId = cache.treeUniqId,
        persons = cache.persons.map {
            // The arguments are positional, so their order must follow ImportPerson's constructor.
            // Precisions are passed as lower-case enum names and modifiers and the other enums as
            // their exact names. The null slots are fields that this request leaves empty.
            ImportPerson(it.id, it.uniqId, it.birthFirstName, it.birthLastName, it.birthNickname, it.birthDate?.toString(),
                it.birthDatePrecision.name.lowercase(), it.birthDateModifier.name, it.birthDateRangeEnd?.toString(),
                it.birthDateRangeEndPrecision.name.lowercase(), it.birthPlace, it.birthCountry, it.siblingOrder,
                it.isMultipleBirth, it.confessionEnum.name, null, it.nationalityEnum.name, null, it.motherTongueEnum.name,
                null, it.gender.name, null, null, null, it.gedcomVersion, it.parentsRShipId)
        },
        relationships = cache.relationships.map {
            // Only the ids and the two order values are taken from the cache; every other slot of
            // ImportRelationship is null.
            ImportRelationship(it.id, it.person1Id, it.person2Id, null, null, null, null, null, null, null, it.person1Order,
                null, null, null, null, null, null, null, it.person2Order)
        },
        lifeEvents = cache.getLifeEvents().map {
            // eventDate and eventDateRangeEnd go out as their toString() text; like the other
            // requests, precisions are lower-cased and modifiers keep their enum names.
            ImportLifeEvent(it.personId, it.relationshipId, it.eventType.name, it.title, it.eventDate?.toString(),
                it.eventDatePrecision.name.lowercase(), it.eventDateModifier.name, it.eventDateRangeEnd?.toString(),
                it.eventDateRangeEndPrecision.name.lowercase(), it.place, null, null, it.description, it.sortOrder)
        }
    )

    @Test
    fun gedcomIsPreviewedCancelledThenConfirmedAsANewTreeOnce() {
        // The returned user id becomes the owner in request() and is used again to list that
        // user's trees.
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        // A fresh uuid on each run means the first duplicate check cannot match a tree imported by
        // an earlier run against the same server.
        val uuid = UUID.randomUUID().toString()

        // The preview counts the three INDI records and one relationship, built from the single
        // FAM record.
        val preview = GedcomImportParser().parseToCache(gedcom(uuid).byteInputStream())
        assertTrue(preview.success)
        assertEquals(3, preview.personCount)
        assertEquals(1, preview.relationshipCount)
        val child = cache.persons.single { it.birthFirstName == "Franz" }
        // FAMC @F1@ links the child to the only relationship, so its parentsRShipId must be that
        // relationship's id.
        assertEquals(cache.relationships.single().id, child.parentsRShipId)
        assertEquals(LocalDate(1901, 3, 12), child.birthDate)
        val mother = cache.persons.single { it.birthFirstName == "Maria" }
        assertEquals(DateModifier.BET, mother.birthDateModifier)
        // In "BET 1872 AND 1874" the range end has only a year, so it is stored as 1 January of
        // that year.
        assertEquals(LocalDate(1874, 1, 1), mother.birthDateRangeEnd)

        // Cancel drops the preview.
        cache.clear()
        // Clearing the cache is the cancel step: the preview data is gone.
        assertTrue(cache.persons.isEmpty())

        // A second parse is needed because request() reads from the cache that was just cleared.
        GedcomImportParser().parseToCache(gedcom(uuid).byteInputStream())
        assertFalse(onIo { service.checkForDuplicateTree(uuid) }.found)
        // The cast throws ClassCastException on any result other than Result.Success, which fails
        // the test at this point.
        val imported = (onIo { service.importTree(request(userId)) } as Result.Success).data
        assertEquals(3, imported.personCount)

        // The tree name comes from the header's _NAME line, not from the file name.
        val tree = (onIo { service.loadTreesForUser(userId) } as Result.Success).data.trees.single { it.tree_id == imported.treeId }
        assertEquals("Berg Family", tree.tree_name)
        val persons = onIo { service.getAllPersons(tree.root_person_id) }
        assertEquals(setOf("Johann", "Maria", "Franz"), persons.map { it.birthFirstName }.toSet())
        val franz = persons.single { it.birthFirstName == "Franz" }
        val marriage = onIo { service.getParentRelationship(franz.id) }!!
        // The relationship dates are keyed by relationship id. "MAY 1899" has month precision and
        // comes back as the first day of that month.
        assertEquals(java.time.LocalDate.of(1899, 5, 1), onIo { service.getRelationshipDates(marriage.person1Id!!) }[marriage.id])
        // The OCCU line becomes an OCCUPATION life event whose title holds the occupation text.
        assertEquals("Miller", (onIo { service.getLifeEventsForPerson(franz.id) } as Result.Success).data
            .single { it.eventType == LifeEventType.OCCUPATION }.title)

        // Once the import has run, the same _TREEUNIQID is reported as a duplicate.
        assertTrue(onIo { service.checkForDuplicateTree(uuid) }.found)
    }

    @Test
    fun zipWithGedcomAndPhotosFillsThePreviewWithAvatars() {
        // Builds the ZIP in memory: the GEDCOM text as family_tree.ged and a three-byte file under
        // avatars/ named after the child's GEDCOM id, I3.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { out ->
                out.putNextEntry(ZipEntry("family_tree.ged")); out.write(gedcom("zip-tree").toByteArray()); out.closeEntry()
                out.putNextEntry(ZipEntry("avatars/I3.jpg")); out.write(byteArrayOf(1, 2, 3)); out.closeEntry()
            }
        }.toByteArray()

        val helper = ImageImportHelper(context)
        // extractZip unpacks into a temporary directory and reports the data file and the avatars
        // directory inside it.
        val extracted = helper.extractZip(zip.inputStream())
        val result = extracted.dataFile!!.inputStream().use { GedcomImportParser().parseToCache(it) }
        // exportIdMap comes from the parse and connects GEDCOM ids to cache person ids. The photo
        // for I3 must land under person key 3.
        val avatars = helper.loadAvatarsIntoImportCache(extracted.avatarsDir, result.exportIdMap!!)
        // Cleanup removes the temporary directory before the assertions, so the avatars must
        // already be held by the cache by then.
        helper.cleanup(extracted.tempDir)

        assertEquals(1, avatars.loadedCount)
        assertEquals(listOf(3), cache.getAllAvatars().keys.toList())
    }

    @Test
    fun unreadableFileFailsThePreviewAndLeavesTheCacheEmpty() {
        // Text that is not GEDCOM fails the parse, and the cache must not keep any partial person.
        val result = GedcomImportParser().parseToCache("not a gedcom file".byteInputStream())
        assertFalse(result.success)
        assertTrue(cache.persons.isEmpty())
    }

    @Test
    fun givenNamesOfTheNameLineAreKeptBesideASurnameLine() {
        // The NAME line carries the given names plus a slashed surname, and a SURN sub-record
        // follows it. The given names must survive next to the surname from SURN.
        val text = "0 HEAD\n0 @I1@ INDI\n1 NAME Anna Maria /Huber/\n2 SURN Huber\n0 TRLR\n"
        assertTrue(GedcomImportParser().parseToCache(text.byteInputStream()).success)
        assertEquals("Anna Maria", cache.persons.single().birthFirstName)
        assertEquals("Huber", cache.persons.single().birthLastName)
    }

    @Test
    fun aNoteSplitAfterASpaceKeepsTheSpace() {
        // CONC appends its text with no separator, so the space that ends the NOTE line is the
        // only gap between "small" and "village", and the parser must not trim it.
        val text = "0 HEAD\n0 @I1@ INDI\n1 NAME Anna /Huber/\n1 NOTE Born in a small \n2 CONC village\n0 TRLR\n"
        assertTrue(GedcomImportParser().parseToCache(text.byteInputStream()).success)
        assertEquals("Born in a small village", cache.getLifeEvents().single { it.eventType == LifeEventType.NOTE }.description)
    }
}
