/*
 * Checks how GedcomImportParser.parseDate turns GEDCOM date phrases into a DateResult, which holds
 * a date, a precision, a modifier and an optional range end with its own precision. It then checks
 * that a couple's start and end dates survive export by GedcomExportHandler followed by
 * parseToCache. Text that cannot be parsed gives a DateResult with a null date and UNKNOWN
 * precision, while blank text gives null.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomExportConfig
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFamily
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.io.ByteArrayOutputStream
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class GedcomDateRulesTest {
    /**
     * parseDate is called on GedcomImportParser itself, so no parser instance or cache is
     * involved.
     */
    private fun parse(text: String?) = GedcomImportParser.parseDate(text)

    @Test
    fun datesKeepTheirPrecisionAndModifier() {
        assertEquals(GedcomImportParser.DateResult(LocalDate.of(1901, 3, 12), DatePrecision.DAY), parse("12 MAR 1901"))
        // A month and year with no day is filled in as the first of the month with MONTH
        // precision. Lower-case month names are accepted.
        assertEquals(GedcomImportParser.DateResult(LocalDate.of(1901, 3, 1), DatePrecision.MONTH), parse("mar 1901"))
        // A year alone becomes 1 January with YEAR precision, and the ABT prefix sets the
        // modifier.
        assertEquals(GedcomImportParser.DateResult(LocalDate.of(1850, 1, 1), DatePrecision.YEAR, DateModifier.ABT), parse("ABT 1850"))
        assertEquals(DateModifier.EST, parse("EST 1700")!!.modifier)
        assertEquals(DateModifier.BEF, parse("BEF 2 JAN 1999")!!.modifier)
        // Each side of a BET…AND range keeps its own precision: 1900 is YEAR (1 January 1900) and
        // JUN 1910 is MONTH (1 June 1910).
        assertEquals(
            GedcomImportParser.DateResult(LocalDate.of(1900, 1, 1), DatePrecision.YEAR, DateModifier.BET, LocalDate.of(1910, 6, 1), DatePrecision.MONTH),
            parse("BET 1900 AND JUN 1910"))
        // FROM…TO is read as the BET modifier, while an open FROM with no TO becomes AFT.
        assertEquals(DateModifier.BET, parse("FROM 1900 TO 1905")!!.modifier)
        assertEquals(DateModifier.AFT, parse("FROM 1900")!!.modifier)
        // An impossible calendar day such as 31 February gives a null date with UNKNOWN precision
        // instead of throwing.
        assertEquals(GedcomImportParser.DateResult(null, DatePrecision.UNKNOWN), parse("31 FEB 1900"))
        assertEquals(DatePrecision.UNKNOWN, parse("unbekannt")!!.precision)
        // Only blank input gives null; non-date text such as "unbekannt" still gives a result with
        // UNKNOWN precision.
        assertNull(parse("  "))
    }

    @Test
    fun marriageAndDivorceDatesSurviveAGedcomRoundTrip() {
        val husband = Person(id = 1, birthFirstName = "Karl", birthLastName = "Berg", gender = Gender.MALE)
        val wife = Person(id = 2, birthFirstName = "Anna", birthLastName = "Tal", gender = Gender.FEMALE)
        // Passes family id F1, the two spouses' export ids and an empty child list, plus a
        // marriage date at DAY precision and a divorce date at YEAR precision.
        val family = ExportFamily.fromRelationship(
            Relationship(id = 9, person1Id = 1, person2Id = 2, creatorId = 1), "F1", "I1", "I2", emptyList(),
            marriageDate = LocalDate.of(1905, 6, 3), marriageDatePrecision = DatePrecision.DAY,
            divorceDate = LocalDate.of(1920, 1, 1), divorceDatePrecision = DatePrecision.YEAR)
        val data = ExportData(
            ExportData.TreeInfo("Berg", null, "Tester", "2024-01-01", "1.0", "de", null, null),
            listOf(ExportPerson.fromPerson(husband, "I1", emptyList()), ExportPerson.fromPerson(wife, "I2", emptyList())),
            listOf(family))
        val text = ByteArrayOutputStream().also {
            // The export is written into the in-memory stream, and the stream is then decoded as
            // UTF-8 to feed the parser.
            GedcomExportHandler(ApplicationProvider.getApplicationContext()).export(data, it, false, GedcomExportConfig())
        }.toString(Charsets.UTF_8.name())

        // The parse fills the shared ImportCache, which must then hold exactly one relationship.
        GedcomImportParser().parseToCache(text.byteInputStream())
        val read = ImportCache.getInstance().relationships.single()
        assertEquals(kotlinx.datetime.LocalDate(1905, 6, 3), read.startDate)
        assertEquals(DatePrecision.DAY, read.startDatePrecision)
        assertEquals(kotlinx.datetime.LocalDate(1920, 1, 1), read.endDate)
        assertEquals(DatePrecision.YEAR, read.endDatePrecision)
        // Because a divorce date is present, the couple comes back with the ended form of
        // MARRIAGE, not MARRIAGE itself.
        assertEquals(RelationshipType.MARRIAGE.endedType, read.relationshipType)
    }
}
