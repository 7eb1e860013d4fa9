/*
 * Reads a GEDCOM stream in two steps. First, readRecords builds a tree of GedcomRecord lines by
 * level. Then convertToCache turns INDI and FAM records into persons, relationships, external ids
 * and life events and writes them to the shared ImportCache. Dates pass through parseDate, names
 * through splitName and the FilterConfig filters, and the header's SOUR value through
 * detectVendor. parseToCache reports failures as a ParseResult, and parse turns a failed result
 * into an IllegalArgumentException.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomVendor
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import kotlinx.datetime.toKotlinLocalDate
import java.io.InputStream
import java.time.LocalDate
import java.time.YearMonth

/**
 * Parses a GEDCOM file (5.5.1 or 7.0) into the ImportCache, like [JsonImportParser] does for the
 * app's own JSON export.
 *
 * Individuals keep the number of their XREF ("@I107@" → 107); families are numbered from 1 in file
 * order. Birth goes into the person, every other event becomes a life event; a family's MARR (or
 * ENGA) starts the relationship and DIV ends it.
 */
class GedcomImportParser {

    private val debugLogger = DebugLogger(GedcomImportParser::class)
    /**
     * The shared cache instance; a successful parse stores its rows here, and a failure clears it.
     */
    private val importCache = ImportCache.getInstance()

    /** One line: level, optional XREF, tag and value, with its sub-lines. */
    class GedcomRecord(val level: Int, val xref: String?, val tag: String, var value: String) {
        // Sub-lines are kept in file order; CONT and CONC lines are merged into value and are
        // never added here.
        val children = mutableListOf<GedcomRecord>()

        // Only the first sub-line with the tag is returned, so later duplicates are unseen by
        // callers that use child.
        fun child(tag: String): GedcomRecord? = children.firstOrNull { it.tag == tag }
        // Blank values become null, so an empty DATE or PLAC reads as absent.
        fun childValue(tag: String): String? = child(tag)?.value?.takeIf { it.isNotBlank() }
    }

    /** A date as written in GEDCOM: the first date with its precision, a modifier and, for BET, an end. */
    data class DateResult(
        val date: LocalDate?,
        val precision: DatePrecision,
        val modifier: DateModifier = DateModifier.NONE,
        val rangeEnd: LocalDate? = null,
        val rangeEndPrecision: DatePrecision = DatePrecision.DAY
    )

    data class GedcomPerson(val xref: String, val record: GedcomRecord)
    data class GedcomFamily(val xref: String, val record: GedcomRecord)

    /** Parses the stream into the ImportCache; throws when the file holds no individual. */
    fun parse(inputStream: InputStream) {
        /**
         * Any failed result is rethrown with its message, not only the one for a file without
         * individuals.
         */
        val result = parseToCache(inputStream)
        if (!result.success) throw IllegalArgumentException(result.message)
    }

    fun parseToCache(
        inputStream: InputStream,
        filterConfig: FilterConfig = FilterConfig.default()
    ): ParseResult {
        debugLogger.log(1) { "=== START GEDCOM PARSING TO CACHE ===" }
        // An exception from reading or converting is caught here, the cache is cleared, and a
        // failed ParseResult is returned instead of throwing.
        return try {
            val records = readRecords(inputStream)
            convertToCache(records, filterConfig)
        } catch (e: Exception) {
            debugLogger.log(1) { "❌ Failed to parse GEDCOM: ${e.message}" }
            importCache.clear()
            ParseResult(success = false, message = "Failed to parse GEDCOM: ${e.message}")
        } finally {
            debugLogger.log(1) { "=== END GEDCOM PARSING TO CACHE ===" }
        }
    }

    /** Reads the lines into level-0 records with their sub-lines; CONT and CONC are joined into the value. */
    private fun readRecords(inputStream: InputStream): List<GedcomRecord> {
        val roots = mutableListOf<GedcomRecord>()
        // Holds the open records; their levels rise strictly toward the end, so the last entry is
        // the nearest parent candidate.
        val stack = ArrayDeque<GedcomRecord>()
        // Trailing spaces of the last line's value, kept for a CONC that continues it
        var tail = ""
        inputStream.bufferedReader(Charsets.UTF_8).useLines { lines ->
            for (raw in lines) {
                // A UTF-8 byte order mark and leading indentation are stripped first, and lines
                // that do not fit LINE are skipped silently.
                val line = raw.trimStart('\uFEFF').trimStart()
                if (line.isEmpty()) continue
                val match = LINE.matchEntire(line) ?: continue
                // "0 @I107@ INDI" gives level 0, xref "@I107@", tag INDI and an empty value,
                // because an unmatched group reads as an empty string.
                val level = match.groupValues[1].toInt()
                val xref = match.groupValues[2].ifEmpty { null }
                val tag = match.groupValues[3].uppercase()
                val value = match.groupValues[4].trimEnd()
                val lastTail = tail
                // Trailing whitespace is cut from value but kept in tail. With "1 NOTE Hello "
                // followed by "2 CONC world", the note becomes "Hello world".
                tail = match.groupValues[4].substring(value.length)
                // Pops each record at the same or a deeper level, which leaves the nearest
                // shallower one as parent; a jump from level 0 to 2 still attaches to the level-0
                // record.
                while (stack.isNotEmpty() && stack.last().level >= level) stack.removeLast()
                val parent = stack.lastOrNull()
                // CONT adds a line break, while CONC joins directly after the saved tail. Neither
                // is pushed, so later sub-lines still attach to the record they extend. Without a
                // parent, such a line becomes a root record.
                if (parent != null && (tag == "CONT" || tag == "CONC")) {
                    parent.value += if (tag == "CONT") "\n" + value else lastTail + value
                    continue
                }
                val record = GedcomRecord(level, xref, tag, value)
                if (parent == null) roots += record else parent.children += record
                stack.addLast(record)
            }
        }
        return roots
    }

    private fun convertToCache(records: List<GedcomRecord>, filterConfig: FilterConfig): ParseResult {
        val header = records.firstOrNull { it.tag == "HEAD" }
        // Records without an XREF are dropped, so the !! cannot fail; only level-0 records are
        // searched.
        val individuals = records.filter { it.tag == "INDI" && it.xref != null }.map { GedcomPerson(it.xref!!, it) }
        val families = records.filter { it.tag == "FAM" && it.xref != null }.map { GedcomFamily(it.xref!!, it) }
        // individuals.first() below needs at least one entry, so an empty file fails here and the
        // cache is cleared.
        if (individuals.isEmpty()) {
            importCache.clear()
            return ParseResult(success = false, message = "No individuals found in GEDCOM file")
        }
        val unsupportedTags = mutableMapOf<String, Int>()

        // Person ids from the XREF digits; XREFs without digits continue after the highest.
        val personIds = mutableMapOf<String, Int>()
        // Fallback ids start above the largest XREF number, so they never collide with one: for
        // @I3@, @I7@ and @IX@, @IX@ gets 8.
        var nextFallbackId = (individuals.mapNotNull { xrefNumber(it.xref) }.maxOrNull() ?: 0) + 1
        // A number that is already taken also falls back: @I5@ and @P5@ both yield 5, so the
        // second one gets the next fallback id. So does an XREF whose digits overflow Int.
        individuals.forEach { personIds[it.xref] = xrefNumber(it.xref)?.takeUnless { n -> n in personIds.values } ?: nextFallbackId++ }
        // Family ids follow file order rather than the XREF digits, so @F20@ as the first family
        // gets id 1.
        val familyIds = families.withIndex().associate { (index, family) -> family.xref to index + 1 }
        val rootPersonId = personIds.getValue(individuals.first().xref)

        val persons = mutableListOf<Person>()
        val lifeEvents = mutableListOf<PersonLifeEvent>()
        val externalIds = mutableListOf<PersonExternalId>()
        var eventId = 1

        for (individual in individuals) {
            val id = personIds.getValue(individual.xref)
            val record = individual.record
            val names = record.children.filter { it.tag == "NAME" }
            // A NAME with TYPE BIRTH wins, otherwise the first NAME is used; a person with no NAME
            // gets an empty first name and no last name.
            val name = names.firstOrNull { it.childValue("TYPE").equals("BIRTH", true) } ?: names.firstOrNull()
            val (firstName, lastName) = splitName(name)
            val birth = record.child("BIRT")
            // A BIRT without DATE leaves birthDate null, while an unreadable DATE still gives a
            // DateResult with UNKNOWN precision.
            val birthDate = birth?.let { parseDate(it.childValue("DATE")) }
            // Only the first FAMC is read, so a person listed as child in several families keeps
            // one parent relationship.
            val famc = record.childValue("FAMC")
            var death: DateResult? = null
            for (sub in record.children) {
                // Tags in the first branch are either read from record directly or not imported,
                // so none of them adds a life event; a second BIRT is dropped. A NOTE becomes a
                // NOTE event with its text.
                when (sub.tag) {
                    "NAME", "SEX", "BIRT", "FAMC", "FAMS", "_UNIQID", "UID", "_UID", "OBJE", "CHAN", "RIN" -> Unit
                    "NOTE" -> lifeEvents += PersonLifeEvent(
                        id = eventId++, personId = id, creatorId = rootPersonId,
                        eventType = LifeEventType.NOTE, description = sub.value
                    )
                    else -> {
                        val type = LifeEventType.fromGedcomTag(sub.tag)
                        // A tag that maps to GENERIC_EVENT, other than EVEN itself, is counted in
                        // unsupportedTags and skipped, and continue moves on to the next sub-line.
                        if (type == LifeEventType.GENERIC_EVENT && sub.tag != "EVEN") {
                            unsupportedTags[sub.tag] = (unsupportedTags[sub.tag] ?: 0) + 1
                            continue
                        }
                        val date = parseDate(sub.childValue("DATE"))
                        // With several death events the last one sets death, but each one still
                        // becomes a life event.
                        if (type == LifeEventType.DEATH) death = date
                        // For OCCUPATION and TITLE the line's own value is the title, as in "1
                        // OCCU Baker"; other events take their title from a TYPE sub-line.
                        val titled = type == LifeEventType.OCCUPATION || type == LifeEventType.TITLE
                        lifeEvents += PersonLifeEvent(
                            id = eventId++, personId = id, creatorId = rootPersonId, eventType = type,
                            title = if (titled) sub.value.ifBlank { null } else sub.childValue("TYPE"),
                            eventDate = date?.date,
                            eventDatePrecision = date?.precision ?: DatePrecision.DAY,
                            eventDateModifier = date?.modifier ?: DateModifier.NONE,
                            eventDateRangeEnd = date?.rangeEnd,
                            eventDateRangeEndPrecision = date?.rangeEndPrecision ?: DatePrecision.DAY,
                            place = sub.childValue("PLAC"),
                            description = sub.childValue("NOTE")
                        )
                    }
                }
            }
            // _UID is preferred over UID, and at most one external id is stored per person.
            val uid = record.childValue("_UID") ?: record.childValue("UID")
            if (uid != null) externalIds += PersonExternalId(0, id, "UID", uid)
            // Both name parts pass through applyFilters. Birth precision is UNKNOWN for a BIRT
            // without DATE and DAY when there is no BIRT. SEX values M, F and X map in any letter
            // case, and anything else maps to UNSPECIFIED. A FAMC pointing to an unknown family
            // gives a null parentsRShipId.
            persons += Person(
                id = id,
                uniqId = record.childValue("_UNIQID"),
                birthFirstName = firstName.applyFilters(filterConfig),
                birthLastName = lastName?.applyFilters(filterConfig),
                birthNickname = name?.childValue("NICK"),
                birthDate = birthDate?.date?.toKotlinLocalDate(),
                birthDatePrecision = birthDate?.precision ?: if (birth != null) DatePrecision.UNKNOWN else DatePrecision.DAY,
                birthDateModifier = birthDate?.modifier ?: DateModifier.NONE,
                birthDateRangeEnd = birthDate?.rangeEnd?.toKotlinLocalDate(),
                birthDateRangeEndPrecision = birthDate?.rangeEndPrecision ?: DatePrecision.DAY,
                birthPlace = birth?.childValue("PLAC"),
                gender = when (record.childValue("SEX")?.uppercase()) {
                    "M" -> Gender.MALE
                    "F" -> Gender.FEMALE
                    "X" -> Gender.OTHER
                    else -> Gender.UNSPECIFIED
                },
                deathDate = death?.date?.toKotlinLocalDate(),
                deathDatePrecision = death?.precision ?: DatePrecision.DAY,
                avatarUrl = record.child("OBJE")?.childValue("FILE"),
                parentsRShipId = famc?.let { familyIds[it] },
                creatorId = rootPersonId,
                gedcomVersion = header?.child("GEDC")?.childValue("VERS")
            )
        }

        val relationships = families.map { family ->
            val record = family.record
            // MARR is looked up before ENGA, so when both exist it sets the type, the date and the
            // place.
            val start = listOf("MARR", "ENGA").firstNotNullOfOrNull { record.child(it) }
            val startDate = start?.let { parseDate(it.childValue("DATE")) }
            val divorce = record.child("DIV")
            val endDate = divorce?.let { parseDate(it.childValue("DATE")) }
            // A family with neither MARR nor ENGA is still typed MARRIAGE, and any DIV switches
            // the type to its ended form.
            val baseType = when {
                start?.tag == "MARR" -> RelationshipType.MARRIAGE
                start?.tag == "ENGA" -> RelationshipType.ENGAGEMENT
                else -> RelationshipType.MARRIAGE
            }
            // HUSB and WIFE are read in file order and unknown XREFs are dropped, so a family with
            // one known partner gets a null person2Id, and a third partner is ignored.
            val parents = record.children.filter { it.tag == "HUSB" || it.tag == "WIFE" }.mapNotNull { personIds[it.value] }
            Relationship(
                id = familyIds.getValue(family.xref),
                person1Id = parents.getOrNull(0),
                person2Id = parents.getOrNull(1),
                creatorId = rootPersonId,
                relationshipType = if (divorce != null) baseType.endedType else baseType,
                startDate = startDate?.date?.toKotlinLocalDate(),
                startDatePrecision = startDate?.precision ?: DatePrecision.DAY,
                endDate = endDate?.date?.toKotlinLocalDate(),
                endDatePrecision = endDate?.precision ?: DatePrecision.DAY,
                startPlace = start?.childValue("PLAC"),
                endPlace = divorce?.childValue("PLAC")
            )
        }

        // Family events are the relationship's life events, held by its first partner.
        for (family in families) {
            val relationship = relationships.first { it.id == familyIds[family.xref] }
            // Family events go to the first known partner; a family with no known partner adds
            // none.
            val holder = relationship.person1Id ?: relationship.person2Id ?: continue
            for (sub in family.record.children) {
                val type = LifeEventType.fromGedcomTag(sub.tag)
                // Family tags that are not relationship events are neither stored nor counted in
                // unsupportedTags.
                if (!type.isRelationshipEvent()) continue
                val date = parseDate(sub.childValue("DATE"))
                lifeEvents += PersonLifeEvent(
                    id = eventId++, personId = holder, creatorId = rootPersonId,
                    relationshipId = relationship.id, eventType = type,
                    eventDate = date?.date,
                    eventDatePrecision = date?.precision ?: DatePrecision.DAY,
                    eventDateModifier = date?.modifier ?: DateModifier.NONE,
                    eventDateRangeEnd = date?.rangeEnd,
                    eventDateRangeEndPrecision = date?.rangeEndPrecision ?: DatePrecision.DAY,
                    place = sub.childValue("PLAC")
                )
            }
        }

        val vendor = detectVendor(header?.child("SOUR")?.value)
        // Rows and metadata are written only after every record has been converted, so an earlier
        // exception writes nothing before parseToCache clears the cache.
        importCache.storeData(persons, relationships, externalIds, lifeEvents)
        importCache.storeTreeMetadata(
            treeName = header?.childValue("_NAME"),
            languageTag = header?.childValue("_RLANG"),
            treeUniqId = header?.childValue("_TREEUNIQID")
        )
        debugLogger.log(1) { "✅ GEDCOM parsed: ${persons.size} persons, ${relationships.size} relationships, ${lifeEvents.size} life events" }

        // exportIdMap keys drop the @ signs, so "@I107@" becomes "I107" → 107. otherGenderCount
        // includes UNSPECIFIED, and detectedFormat assumes 5.5.1 when the header has no GEDC VERS.
        return ParseResult(
            success = true,
            personCount = persons.size,
            relationshipCount = relationships.size,
            message = "Successfully parsed ${persons.size} persons and ${relationships.size} relationships",
            exportIdMap = personIds.mapKeys { it.key.trim('@') },
            treeName = header?.childValue("_NAME"),
            treeUniqId = header?.childValue("_TREEUNIQID"),
            languageTag = header?.childValue("_RLANG"),
            maleCount = persons.count { it.gender == Gender.MALE },
            femaleCount = persons.count { it.gender == Gender.FEMALE },
            otherGenderCount = persons.count { it.gender == Gender.OTHER || it.gender == Gender.UNSPECIFIED },
            marriageCount = relationships.count { it.relationshipType.baseType == RelationshipType.MARRIAGE },
            partnershipCount = relationships.count { it.relationshipType.baseType == RelationshipType.PARTNERSHIP },
            engagementCount = relationships.count { it.relationshipType.baseType == RelationshipType.ENGAGEMENT },
            divorcedCount = relationships.count { it.relationshipType.isEnded() },
            unsupportedTags = unsupportedTags,
            detectedFormat = "GEDCOM " + (header?.child("GEDC")?.childValue("VERS") ?: "5.5.1"),
            detectedVendor = vendor?.name,
            lifeEventCount = lifeEvents.size
        )
    }

    /** "Anna Maria /Huber/" or GIVN and SURN sub-lines; a name without slashes is all first name. */
    private fun splitName(name: GedcomRecord?): Pair<String, String?> {
        if (name == null) return "" to null
        val given = name.childValue("GIVN")
        val surname = name.childValue("SURN")
        // GIVN takes precedence over the NAME value; a SURN, when present, overrides the slashed
        // part in each branch.
        if (given != null) return given to surname
        val match = SLASHED_NAME.find(name.value)
        return if (match != null) {
            // Only the first slashed part is removed and the spaces are collapsed: "Anna /Huber/
            // Jr" gives "Anna Jr" and "Huber", and "Anna //" gives a null surname.
            name.value.removeRange(match.range).trim().replace(Regex("\\s+"), " ") to (surname ?: match.groupValues[1].trim().ifEmpty { null })
        } else {
            name.value.trim() to surname
        }
    }

    private fun detectVendor(source: String?): GedcomVendor? {
        // A missing SOUR gives no vendor rather than STANDARD.
        val text = source?.lowercase() ?: return null
        // Enum names are matched in any letter case as substrings, in entry order, and STANDARD is
        // excluded; a fixed text check for NIKOLASAPP is the last fallback, and no match gives
        // null.
        return GedcomVendor.entries.firstOrNull { vendor ->
            vendor != GedcomVendor.STANDARD && text.contains(vendor.name.lowercase())
        } ?: if (text.contains("lineagekeeper")) GedcomVendor.NIKOLASAPP else null
    }

    companion object {
        /**
         * Matches the level, an optional @-delimited XREF, the tag, and then a value after exactly
         * one separator, so any further leading spaces stay in the value.
         */
        private val LINE = Regex("^(\\d+)\\s+(?:(@[^@]+@)\\s+)?(\\S+)(?:\\s(.*))?$")
        private val SLASHED_NAME = Regex("/([^/]*)/")
        private val MONTHS = listOf("JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC")

        private fun xrefNumber(xref: String): Int? = xref.filter { it.isDigit() }.toIntOrNull()

        /**
         * Reads a GEDCOM date: "12 MAR 1901" (DAY), "MAR 1901" (MONTH), "1901" (YEAR), each with an
         * optional ABT, CAL, EST, BEF, AFT, or "BET … AND …" / "FROM … TO …". A partial date stands
         * for its first day. Null for a blank value; UNKNOWN precision when nothing is readable.
         */
        fun parseDate(value: String?): DateResult? {
            // Blank input returns null; all other input is upper-cased, so "abt mar 1901" reads
            // like "ABT MAR 1901".
            val text = value?.trim()?.uppercase()?.takeIf { it.isNotEmpty() } ?: return null
            val words = text.split(Regex("\\s+"))
            val first = words.first()
            // The first word chooses the modifier and is dropped: "ABT MAR 1901" gives ABT with
            // 1901-03-01 at MONTH precision. FROM is read like BET, and a lone TO like BEF.
            val (modifier, rest) = when (first) {
                "ABT", "ABOUT", "CIRCA" -> DateModifier.ABT to words.drop(1)
                "CAL" -> DateModifier.CAL to words.drop(1)
                "EST" -> DateModifier.EST to words.drop(1)
                "BEF" -> DateModifier.BEF to words.drop(1)
                "AFT" -> DateModifier.AFT to words.drop(1)
                "BET", "FROM" -> DateModifier.BET to words.drop(1)
                "TO" -> DateModifier.BEF to words.drop(1)
                else -> DateModifier.NONE to words
            }
            if (modifier == DateModifier.BET) {
                // AND or TO splits start from end: "BET 1900 AND 1910" and "FROM 1900 TO 1910"
                // both give 1900-01-01 to 1910-01-01, each at YEAR precision.
                val split = rest.indexOfFirst { it == "AND" || it == "TO" }
                val start = readDate(if (split >= 0) rest.subList(0, split) else rest)
                // An end that cannot be read is null as well, so "BET 1900 AND ?" is stored as AFT
                // 1900.
                val end = if (split >= 0) readDate(rest.subList(split + 1, rest.size)) else null
                // "FROM 1900" alone is an open start: read as "after".
                if (end == null) return DateResult(start?.first, start?.second ?: DatePrecision.UNKNOWN, DateModifier.AFT)
                return DateResult(start?.first, start?.second ?: DatePrecision.UNKNOWN, DateModifier.BET, end.first, end.second)
            }
            // Unreadable text keeps its modifier with a null date and UNKNOWN precision, so "ABT
            // UNKNOWN" is kept rather than treated as no date.
            val date = readDate(rest) ?: return DateResult(null, DatePrecision.UNKNOWN, modifier)
            return DateResult(date.first, date.second, modifier)
        }

        private fun readDate(words: List<String>): Pair<LocalDate, DatePrecision>? {
            // Gregorian calendar markers are dropped so they do not change the word count; any
            // other extra word changes the count or fails to match.
            val parts = words.filter { it != "@#DGREGORIAN@" && it != "GREGORIAN" }
            return try {
                // The word count sets the precision: one word is a year, two are a month and year,
                // three are a day, month and year, and any other count gives null.
                when (parts.size) {
                    1 -> parts[0].toIntOrNull()?.let { LocalDate.of(it, 1, 1) to DatePrecision.YEAR }
                    2 -> {
                        val month = MONTHS.indexOf(parts[0]) + 1
                        val year = parts[1].toIntOrNull()
                        if (month > 0 && year != null) YearMonth.of(year, month).atDay(1) to DatePrecision.MONTH else null
                    }
                    3 -> {
                        val day = parts[0].toIntOrNull()
                        val month = MONTHS.indexOf(parts[1]) + 1
                        val year = parts[2].toIntOrNull()
                        if (day != null && month > 0 && year != null) LocalDate.of(year, month, day) to DatePrecision.DAY else null
                    }
                    else -> null
                }
            } catch (e: Exception) {
                // LocalDate.of rejects impossible dates such as "31 FEB 1900"; the exception
                // becomes null, which parseDate reports as UNKNOWN precision.
                null
            }
        }
    }
}
