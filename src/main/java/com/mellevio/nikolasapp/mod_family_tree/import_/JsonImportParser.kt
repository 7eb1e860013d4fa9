/*
 * Turns an exported family-tree JSON document into Person, Relationship and PersonLifeEvent models
 * and places them in the shared ImportCache. parseToCache reads the stream and deserializes it
 * with Gson. It runs ExportData.validate and hands the data to convertToCache only if validation
 * succeeds; every failure path clears the cache and returns an unsuccessful ParseResult.
 * convertToCache first builds two lookup maps: Export person ID to numeric ID, and Export family
 * ID to a sequential number. Persons, relationships and life events all resolve their references
 * through these maps, so the mapping passes must run before any of them are built.
 * extractIdNumber, parseDate and parseGender are the per-field converters used along the way.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_

import com.google.gson.Gson
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFamily
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.google.gson.JsonSyntaxException
import kotlinx.datetime.toKotlinLocalDate
import java.io.InputStream
import java.time.LocalDate

/**
 * Parses Export JSON data and populates the ImportCache.
 *
 * Converts Export person IDs to numeric IDs: "person-107" → 107
 */
class JsonImportParser {

    /**
     * Logger tagged with this class. The first argument of each log call is a level from 1 to 3:
     * level 1 marks start, end, failures and the final outcome, and level 3 marks per-entity
     * detail and stack traces.
     */
    private val debugLogger = DebugLogger(JsonImportParser::class)
    private val gson = Gson()
    /**
     * Shared instance obtained from ImportCache.getInstance. This parser writes converted data
     * into it on success and clears it on every failure, so other code holding the same instance
     * sees the result of the latest parse.
     */
    private val importCache = ImportCache.getInstance()

    /**
     * Message builders for the log calls, which keep the literal text out of the parsing flow.
     * Each one is handed to debugLogger inside a lambda rather than as a finished string.
     */
    companion object {
        private fun describeParseStart(): String = "=== START JSON PARSING TO CACHE ==="
        private fun describeParseEnd(): String = "=== END JSON PARSING TO CACHE ==="
        private fun describeReadStart(): String = "\ud83d\udcd6 Reading JSON file..."
        private fun describeFilterConfig(filterConfig: FilterConfig): String = "Filter config: $filterConfig"
        private fun describeCharacterCount(jsonString: String): String = "\u2705 Read ${jsonString.length} characters"
        private fun describeParseFailure(e: Exception): String = "\u274c Failed to parse JSON: ${e.message}"
        private fun describeInvalidJsonFormat(e: JsonSyntaxException): String = "\u274c Invalid JSON format: ${e.message}"
        private fun describeValidationFailure(e: Throwable): String = "\u274c Validation failed: ${e.message}"
        private fun describeValidationSuccess(): String = "\u2705 Validation successful"
        private fun describeExportDataCounts(exportData: ExportData): String = "\u2705 Parsed ExportData: ${exportData.persons.size} persons, ${exportData.families.size} families"
        private fun describeTreeInfo(exportData: ExportData): String = "\ud83d\udccb Tree info: name='${exportData.treeInfo.name}', lang='${exportData.treeInfo.languageTag}'"
        private fun describeConversionStart(): String = "\ud83d\udd04 Converting to model objects..."
        private fun describeIdExtractionStart(): String = "\ud83d\udd22 Extracting IDs from Export identifiers..."
        private fun describeMaxExtractedId(maxExtractedId: Int, fallbackStart: Int): String = "  Max extracted ID: $maxExtractedId, fallback starts at: $fallbackStart"
        private fun describeNonNumericId(exportId: String): String = "\u26a0\ufe0f Non-numeric Export ID found: '$exportId' (using fallback)"
        private fun describePersonMapping(person: ExportPerson, numericId: Int, avatarInfo: String): String = "  Person: ${person.id} -> $numericId (${person.fullBirthName})$avatarInfo"
        private fun describeFallbackPersonMapping(person: ExportPerson, fallbackId: Int, avatarInfo: String): String = "  Person: ${person.id} -> $fallbackId (${person.fullBirthName})$avatarInfo (fallback for non-numeric ID)"
        private fun describePersonCounts(persons: List<Person>, males: Int, females: Int, others: Int): String = "  - Total persons: ${persons.size} (M:$males, F:$females, O:$others)"
        private fun describeParentsRelationship(parentsRShipId: Int?): String = "    Parents relationship: $parentsRShipId"
        private fun describeChildren(children: List<Int>): String = "    Children: $children"
        private fun describeCreatedPerson(id: Int, person: Person): String = "  Created person $id: ${person.birthFirstName} ${person.birthLastName}"
        private fun describePersonsWithParents(persons: List<Person>): String = "  - Persons with parents: ${persons.count { it.parentsRShipId != null }}"
        private fun describeConvertedLifeEvents(lifeEvents: List<PersonLifeEvent>): String = "\ud83d\udcc5 Converted ${lifeEvents.size} life events from JSON (BIRTH excluded)"
        private fun describeFamilyMapping(family: ExportFamily, newFamilyId: Int): String = "  Family: ${family.id} -> $newFamilyId"
        private fun describeCreatedRelationship(id: Int, p1: String, p2: String, type: String): String = "  Created relationship $id: $p1 <-> $p2 ($type)"
        private fun describeRelationshipTypeCounts(marriages: Int, partnerships: Int, engagements: Int): String = "  - Marriages: $marriages, Partnerships: $partnerships, Engagements: $engagements"
        private fun describeDivorcedCount(count: Int): String = "  - Divorced/Ended: $count"
        private fun describeRootPerson(id: Int): String = "  - Root person ID: $id"
        private fun describeRelationshipCount(relationships: List<Relationship>): String = "  - Total relationships: ${relationships.size}"
        private fun describeCacheStore(persons: List<Person>, relationships: List<Relationship>, lifeEvents: List<PersonLifeEvent>): String = "\ud83d\udcbe Storing in ImportCache: ${persons.size} persons, ${relationships.size} relationships, ${lifeEvents.size} life events"
        private fun describeParseSuccess(persons: List<Person>, relationships: List<Relationship>): String = "\u2705 ParseResult: SUCCESS with ${persons.size} persons, ${relationships.size} relationships"
        private fun describeImportSummary(): String = "\ud83d\udcca Import Summary:"
        private fun describeDateParseFailure(dateStr: String): String = "Failed to parse date: $dateStr"
        private fun describeStackTrace(e: Exception): String = "\ud83d\udccb Stack trace: ${e.stackTraceToString()}"
    }

    /**
     * Parse Export JSON to ImportCache
     *
     * @param inputStream InputStream containing Export JSON data
     * @param filterConfig Filter configuration applied to the birth names
     * @return ParseResult with success status and entity IDs
     */
    fun parseToCache(
        inputStream: InputStream,
        filterConfig: FilterConfig = FilterConfig.default()
    ): ParseResult {

        debugLogger.log(1, { describeParseStart() })

        debugLogger.log(2, { describeFilterConfig(filterConfig) })

        try {
            // 1. Parse JSON
            debugLogger.log(2, { describeReadStart() })

            // The whole document is read into memory as one string before parsing. Its size is
            // logged as a character count, not a byte count.
            val jsonString = inputStream.bufferedReader().readText()
            debugLogger.log(2, { describeCharacterCount(jsonString) })

            // Gson maps the JSON onto ExportData by field name. Malformed JSON raises
            // JsonSyntaxException, which gets its own catch block below.
            val exportData = gson.fromJson(jsonString, ExportData::class.java)

            debugLogger.log(2, { describeExportDataCounts(exportData) })

            // Next, validate returns a Result and fold takes exactly one branch. On success the
            // data is converted and stored; on failure the cache is cleared and the validation
            // message is returned, and convertToCache is never reached.
            debugLogger.log(2, { describeTreeInfo(exportData) })

            // 2. Validate data structure, then convert ExportData to ImportCache format
            return exportData.validate().fold(
                onSuccess = {
                    debugLogger.log(2, { describeValidationSuccess() })
                    convertToCache(exportData, filterConfig)
                },
                onFailure = { error ->
                    debugLogger.log(1, { describeValidationFailure(error) })
                    importCache.clear()
                    ParseResult(
                        success = false,
                        message = "Validation failed: ${error.message}"
                    )
                }
            )

        } catch (v: JsonSyntaxException) {
            // This handler must stay ahead of the general Exception handler. If it were listed
            // after it, malformed JSON would be reported with the generic message instead.
            debugLogger.log(1, { describeInvalidJsonFormat(v) })
            importCache.clear()
            return ParseResult(
                success = false,
                message = "Invalid JSON format: ${v.message}"
            )
        } catch (e: Exception) {
            // Any other exception lands here, including ones thrown inside convertToCache, such as
            // first() on an empty persons list. The full stack trace is only logged at level 3.
            debugLogger.log(1, { describeParseFailure(e) })
            debugLogger.log(3, { describeStackTrace(e) })
            // Clearing on each failure path means the shared instance never keeps data from an
            // earlier run after a failed import.
            importCache.clear()
            return ParseResult(
                success = false,
                message = "Failed to parse JSON: ${e.message}"
            )
        } finally {
            // Runs on every exit, including the returns inside try and both catch blocks, so each
            // START log line is matched by an END line.
            debugLogger.log(1, { describeParseEnd() })
        }
    }

    /**
     * Convert ExportData to ImportCache
     *
     * CRITICAL: Converts Export IDs ("person-107") to numeric IDs (107)
     * This allows Export IDs to work directly as database entity IDs.
     * Families are numbered sequentially starting from 1.
     */
    private fun convertToCache(exportData: ExportData, filterConfig: FilterConfig): ParseResult {

        // 1. Extract max numeric ID from persons
        debugLogger.log(2, { describeIdExtractionStart() })

        // Both maps are keyed by the Export string ID. idMapping is also handed back to the caller
        // as exportIdMap.
        val idMapping = mutableMapOf<String, Int>()
        val familyIdMapping = mutableMapOf<String, Int>()

        // FOR PERSONS: extract numeric portion
        val personIds = mutableListOf<Int>()
        // This first pass only finds the largest numeric ID. That lets fallback IDs sit above
        // every extracted one, no matter where non-numeric persons appear in the list.
        exportData.persons.forEach { person ->
            val numericId = extractIdNumber(person.id)
            if (numericId != null) {
                personIds.add(numericId)
            }
        }
        // If no person has a numeric ID, the maximum is 0 and fallback numbering starts at 1.
        val maxExtractedId = personIds.maxOrNull() ?: 0

        // Fallback IDs for non-numeric Export IDs start after the max ID
        var nextFallbackId = maxExtractedId + 1
        debugLogger.log(3, { describeMaxExtractedId(maxExtractedId, nextFallbackId) })

        // FOR PERSONS: build ID mapping
        exportData.persons.forEach { person ->
            val extractedId = extractIdNumber(person.id)
            // Example: persons "person-5", "anon" and "person-107" give a max of 107, so "anon"
            // gets 108 and a second non-numeric person would get 109. Two Export IDs with the same
            // digits, such as "person-7" and "p7", both map to 7.
            val numericId = if (extractedId != null) {
                extractedId
            } else {
                // If no numeric ID, use the fallback counter
                nextFallbackId++
            }
            idMapping[person.id] = numericId

            // The image path only appears in the log message below; it is not passed into Person.
            val avatarInfo = if (person.imagePath != null) {
                " [Avatar: ${person.imagePath}]"
            } else {
                ""
            }

            if (extractedId == null) {
                debugLogger.log(2, { describeFallbackPersonMapping(person, numericId, avatarInfo) })
            } else {
                debugLogger.log(3, { describePersonMapping(person, numericId, avatarInfo) })
            }
        }

        // FOR FAMILIES: numbering starts from 1 for relationships
        var nextFamilyId = 1

        // Families are numbered 1, 2, 3 and so on in list order, and any number inside the Export
        // family ID is ignored. For example, "rship-5009" listed first becomes 1.
        exportData.families.forEach { family ->
            familyIdMapping[family.id] = nextFamilyId
            debugLogger.log(3, { describeFamilyMapping(family, nextFamilyId) })
            nextFamilyId++
        }

        // The first listed person is treated as the tree root, and its numeric ID becomes
        // creatorId of every Person and Relationship. first() throws on an empty persons list,
        // which parseToCache turns into a failed result.
        debugLogger.log(2, { describeConversionStart() })

        // 2. Convert persons with NUMERIC IDs
        val rootPersonNumericId = idMapping[exportData.persons.first().id]!!
        val persons = mutableListOf<Person>()
        val relationships = mutableListOf<Relationship>()

        // The !! lookup always finds a value because the mapping pass added every person's Export
        // ID. The parent family is the first family whose childIds contains this person, so if
        // several families list the same child, only the earliest counts. Its sequential number
        // becomes parentsRShipId.
        exportData.persons.forEach { exportPerson ->
            val numericId = idMapping[exportPerson.id]!!

            // Find parent relationship (if any)
            val parentFamily = exportData.families.find { family ->
                family.childIds.contains(exportPerson.id)
            }

            // Convert parent family ID to numeric
            val parentRShipId = parentFamily?.let { familyIdMapping[it.id] }

            // Apply name filters
            val firstName = exportPerson.birthFirstName.applyFilters(filterConfig)
            // Both names pass through applyFilters with the caller's filterConfig. The mapping log
            // lines above still print the unfiltered fullBirthName.
            val lastName = exportPerson.birthLastName.applyFilters(filterConfig)

            // Create Person with NUMERIC ID
            val person = Person(
                id = numericId,  // CRITICAL: Use numeric ID directly
                uniqId = exportPerson.uniqId,
                birthFirstName = firstName,
                birthLastName = lastName,
                birthDate = parseDate(exportPerson.birthDate)?.toKotlinLocalDate(),
                birthDatePrecision = exportPerson.birthDatePrecision
                    ?: DatePrecision.DAY,
                birthPlace = exportPerson.birthPlace,
                confessionEnum = Confession.UNKNOWN,
                nationalityEnum = Nationality.UNKNOWN,
                motherTongueEnum = Language.UNKNOWN,
                gender = parseGender(exportPerson.gender),
                parentsRShipId = parentRShipId,  // Numeric ID or null
                creatorId = rootPersonNumericId
            )

            // Confession, nationality and mother tongue are always UNKNOWN for imported persons. A
            // missing birthDatePrecision defaults to DAY, and an unparseable birth date leaves
            // birthDate null.
            persons.add(person)

            debugLogger.log(3, { describeCreatedPerson(numericId, person) })

            if (parentRShipId != null) {
                debugLogger.log(3, { describeParentsRelationship(parentRShipId) })
            }
        }

        // 3. Convert relationships with NUMERIC IDs
        exportData.families.forEach { exportFamily ->
            val newId = familyIdMapping[exportFamily.id]!!

            // Get parent IDs (numeric)
            val parent1Id = exportFamily.person1Id?.let { idMapping[it] }
            // A parent ID is null when the family leaves that slot empty or names a person ID that
            // is missing from idMapping.
            val parent2Id = exportFamily.person2Id?.let { idMapping[it] }

            // Codes 1 to 4 map to the four types, and any other code, such as 0 or 7, falls back
            // to MARRIAGE. The type feeds the log label built below.
            val type = when (exportFamily.relationshipType) {
                1 -> RelationshipType.MARRIAGE
                2 -> RelationshipType.PARTNERSHIP
                3 -> RelationshipType.ENGAGEMENT
                4 -> RelationshipType.OTHER
                else -> RelationshipType.MARRIAGE
            }

            // Relationship IDs reuse the sequential family numbers, which are the values stored in
            // each child's parentsRShipId.
            relationships.add(
                Relationship(
                    id = newId,  // Sequential starting from 1 for relationships
                    person1Id = parent1Id,  // Numeric ID or null
                    person2Id = parent2Id,  // Numeric ID or null
                    creatorId = rootPersonNumericId  // Keep root person reference
                )
            )

            val parent1Label = parent1Id?.toString() ?: "null"
            val parent2Label = parent2Id?.toString() ?: "null"
            // A family with a divorceDate is labelled as ended in the log, whatever its type.
            val typeLabel = if (exportFamily.divorceDate != null) {
                type.name.lowercase() + " (ended)"
            } else {
                type.name.lowercase()
            }

            debugLogger.log(3, { describeCreatedRelationship(newId, parent1Label, parent2Label, typeLabel) })

            if (exportFamily.childIds.isNotEmpty()) {
                // mapNotNull drops child IDs that have no mapped person, so the logged list can be
                // shorter than childIds.
                val children = exportFamily.childIds.mapNotNull { exportChildId ->
                    // Get numeric ID for this child
                    idMapping[exportChildId]
                }
                debugLogger.log(3, { describeChildren(children) })
            }
        }

        // 4. Convert life events
        val lifeEvents = mutableListOf<PersonLifeEvent>()
        // One counter serves all persons, so life event IDs run 1, 2, 3 and so on across the whole
        // import rather than restarting per person.
        var eventIdCounter = 1

        // BIRTH events are filtered out. Birth data reaches the model only through the Person
        // fields set above.
        exportData.persons.forEach { exportPerson ->
            val personId = idMapping[exportPerson.id] ?: return@forEach

            // BIRTH events are skipped
            exportPerson.lifeEvents
                .filter { it.eventType != "BIRTH" }
                .forEach { exportEvent ->
                    val lifeEvent = exportEvent.toPersonLifeEvent(personId, rootPersonNumericId, eventIdCounter++)
                    // A relationship's event (marriage, divorce, ...) is tied to the person's family,
                    // the one whose marriage or divorce date it carries if there are several.
                    val families = exportData.families.filter { exportPerson.id == it.person1Id || exportPerson.id == it.person2Id }
                    // When requiresRelationship is true, the chosen family is the first one whose
                    // marriageDate or divorceDate equals the event date; failing that, the
                    // person's first family; failing that, null. Other event types get no family.
                    // Example: a person in two families whose event date equals the second
                    // family's marriageDate gets the second family's number. An event with no date
                    // takes the first family.
                    val family = if (!lifeEvent.eventType.requiresRelationship()) null
                        else families.firstOrNull { exportEvent.eventDate != null && exportEvent.eventDate in listOf(it.marriageDate, it.divorceDate) }
                            ?: families.firstOrNull()
                    // copy replaces the relationshipId set by toPersonLifeEvent with the
                    // sequential family number, or with null.
                    lifeEvents.add(lifeEvent.copy(relationshipId = family?.let { familyIdMapping[it.id] }))
                }
        }

        debugLogger.log(2, { describeConvertedLifeEvents(lifeEvents) })

        // 5. Store in cache
        debugLogger.log(1, { describeCacheStore(persons, relationships, lifeEvents) })

        // Data is stored only after every conversion step has finished, so an exception earlier in
        // this method leaves nothing new in the cache.
        importCache.storeData(persons, relationships, emptyList(), lifeEvents)

        // 6. Store tree metadata
        importCache.storeTreeMetadata(
            treeName = exportData.treeInfo.name,
            languageTag = exportData.treeInfo.languageTag,
            treeUniqId = exportData.treeInfo.uniqId,
            treeHistory = exportData.treeInfo.history
        )

        // 7. Count statistics
        val maleCount = persons.count { it.gender == Gender.MALE }
        val femaleCount = persons.count { it.gender == Gender.FEMALE }
        // otherCount groups OTHER together with UNSPECIFIED. parseGender maps every code other
        // than 1 and 2 to UNSPECIFIED.
        val otherCount = persons.count { it.gender == Gender.OTHER || it.gender == Gender.UNSPECIFIED }
        // These counts use the raw codes. A family with a code outside 1 to 4, typed MARRIAGE
        // above, appears in none of the four type counts. divorcedCount counts every family with a
        // divorceDate, regardless of its code.
        val marryCount = exportData.families.count { it.relationshipType == 1 }
        val partnerCount = exportData.families.count { it.relationshipType == 2 }
        val engageCount = exportData.families.count { it.relationshipType == 3 }
        val otherRelationshipCount = exportData.families.count { it.relationshipType == 4 }
        val divorcedCount = exportData.families.count { it.divorceDate != null }

        debugLogger.log(2, { describeImportSummary() })

        debugLogger.log(2, { describeRootPerson(rootPersonNumericId) })

        debugLogger.log(2, { describePersonCounts(persons, maleCount, femaleCount, otherCount) })

        debugLogger.log(2, { describeRelationshipCount(relationships) })

        // The log line shows only three of the four type counts; otherRelationshipCount appears
        // only in the returned result.
        debugLogger.log(2, { describeRelationshipTypeCounts(marryCount, partnerCount, engageCount) })

        debugLogger.log(2, { describeDivorcedCount(divorcedCount) })

        debugLogger.log(2, { describePersonsWithParents(persons) })

        debugLogger.log(1, { describeParseSuccess(persons, relationships) })

        // The result carries both the statistics and idMapping, letting the caller translate
        // Export string IDs into the numeric IDs of the cached entities.
        return ParseResult(
            success = true,
            personCount = persons.size,
            relationshipCount = relationships.size,
            message = "Successfully parsed ${persons.size} persons and ${relationships.size} relationships",
            exportIdMap = idMapping,
            treeName = exportData.treeInfo.name,
            treeUniqId = exportData.treeInfo.uniqId,
            languageTag = exportData.treeInfo.languageTag,
            treeAvatarPath = exportData.treeInfo.treeAvatarPath,
            maleCount = maleCount,
            femaleCount = femaleCount,
            otherGenderCount = otherCount,
            marriageCount = marryCount,
            partnershipCount = partnerCount,
            engagementCount = engageCount,
            otherRelationshipCount = otherRelationshipCount,
            divorcedCount = divorcedCount
        )
    }

    /**
     * Extract numeric portion from Export IDs
     *
     * "person-107" -> 107
     * "rship-5009" -> 5009
     *
     * Strategy: Removes all non-digit characters and parses the rest as a number
     */
    private fun extractIdNumber(exportId: String): Int? {
        // Remove all non-digit characters, then parse
        val digitsOnly = exportId.replace(Regex("[^0-9]"), "")
        // Stripping non-digits joins every digit group, so "p1-2" becomes 12 and "person-007"
        // becomes 7. An ID with no digits leaves an empty string, and an ID whose digits exceed
        // the Int range, such as "person-99999999999", fails toIntOrNull. Both cases return null,
        // and convertToCache then assigns a fallback ID.
        return digitsOnly.toIntOrNull().also { numericId ->
            if (numericId == null) {
                debugLogger.log(2, { describeNonNumericId(exportId) })
            }
        }
    }

    /**
     * Parse date string from Export format
     *
     * Supports:
     * - "1970-07-29" (YYYY-MM-DD)
     * - null or blank (returns null)
     */
    private fun parseDate(dateStr: String?): LocalDate? {
        // isNullOrBlank smart-casts dateStr to non-null for the parse below. Both "" and "  "
        // return null without any log line.
        if (dateStr.isNullOrBlank()) return null

        // LocalDate.parse accepts only the ISO form yyyy-MM-dd. Values such as "1970-07" or
        // "29.07.1970" throw, are logged at level 3 and become null.
        return try {
            // Parse ISO date format: "1970-07-29"
            LocalDate.parse(dateStr)
        } catch (e: Exception) {
            // If parsing fails, log and return null
            debugLogger.log(3, { describeDateParseFailure(dateStr) })
            null
        }
    }

    /**
     * Parse Gender from Export integer code
     *
     * Export gender codes:
     * 1 = Male
     * 2 = Female
     * Other values = Unspecified
     *
     * @param genderCode gender code from JSON
     * @return Gender enum value
     */
    private fun parseGender(genderCode: Int): Gender {
        // Example: code 1 gives MALE, code 2 gives FEMALE, and 0 or 3 give UNSPECIFIED. OTHER is
        // never produced here.
        return when (genderCode) {
            1 -> Gender.MALE
            2 -> Gender.FEMALE
            else -> Gender.UNSPECIFIED
        }
    }

}
