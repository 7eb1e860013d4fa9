/*
 * Builds an export snapshot of one creator's family tree. It loads persons, relationships and
 * per-person life events through the data service. It converts them into export persons and
 * families, tags them with tree metadata and validates the result. One ExportIdMapper supplies the
 * export IDs used for person entries, spouse references and child lists. prepareExport reports
 * load, conversion and validation problems as a failed kotlin.Result instead of throwing them.
 */
package com.mellevio.nikolasapp.mod_family_tree.export

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFamily
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.util.SiblingOrderSorter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate
import kotlinx.datetime.toJavaLocalDate

/**
 * Manages the export of family tree data
 */
class ExportManager(private val dataService: FamilyTreeDataService) {

    private val debugLogger = DebugLogger(ExportManager::class)
    /**
     * Maps database IDs to export IDs for the export in progress. prepareExport clears it at the
     * start of each call so earlier exports leave no entries behind. The person and family
     * conversions and findChildren all read IDs from this one instance.
     */
    private val idMapper = ExportIdMapper()

    /**
     * Prepares export data from current database state
     *
     * @param treeName Name of the family tree
     * @param creatorId ID of the creator person
     * @param creatorName Name of the creator
     * @param languageTag Language tag
     * @param treeUniqId Unique ID of the tree
     * @param treeHistory Tree description/history
     * @return Result containing ExportData or error
     */
    suspend fun prepareExport(
        treeName: String?,
        creatorId: Int,
        creatorName: String?,
        languageTag: String?,
        treeUniqId: String?,
        treeHistory: String?
    ): kotlin.Result<ExportData> = withContext(Dispatchers.IO) {

        debugLogger.log(1) { "=== START EXPORT ===" }
        debugLogger.log(2) { "📊 Tree: '$treeName', Creator: $creatorId ($creatorName), Language: $languageTag" }

        try {
            // Clear previous ID mapping
            idMapper.clear()
            debugLogger.log(2) { "🔄 ID Mapper cleared for new export session" }

            // 1. Load data from database
            debugLogger.log(2) { "📥 Loading persons and relationships from database..." }
            // Both loads are scoped to creatorId, so the export covers only that creator's persons
            // and relationships.
            val persons = dataService.getAllPersons(creatorId)
            val relationships = dataService.getAllRelationships(creatorId)
            debugLogger.log(2) { "✅ Loaded ${persons.size} persons, ${relationships.size} relationships" }
            debugLogger.log(2) { "📥 Loading life events for DEATH/BURIAL export..." }
            // Only persons whose life events loaded successfully get an entry
            val lifeEventsMap = mutableMapOf<Int, List<PersonLifeEvent>>()
            // Makes one life-event call per person. A person whose call does not return
            // Result.Success gets no map entry, and convertPersons then exports that person with
            // an empty event list rather than failing the export.
            persons.forEach { person ->
                val eventsResult = dataService.getLifeEventsForPerson(person.id)
                if (eventsResult is Result.Success) {
                    lifeEventsMap[person.id] = eventsResult.data
                }
            }
            debugLogger.log(2) { "✅ Loaded life events for ${lifeEventsMap.size} persons" }

            // The empty check runs after the event loop, which does nothing for zero persons. A
            // tree with relationships but no persons still fails here.
            if (persons.isEmpty()) {
                debugLogger.log(1) { "❌ No persons found for export" }
                return@withContext kotlin.Result.failure(Exception("No persons found for export"))
            }

            // 2. Convert to export format
            debugLogger.log(2) { "🔄 Converting to export format..." }
            // Persons are converted before families. The mapper is therefore asked for each
            // person's ID in load order before families request spouse and child IDs.
            val exportPersons = convertPersons(persons, lifeEventsMap)
            val exportFamilies = convertFamilies(relationships, persons)
            debugLogger.log(2) { "✅ Converted to ${exportPersons.size} export persons, ${exportFamilies.size} export families" }

            // 3. Create tree info
            val treeInfo = ExportData.TreeInfo(
                name = treeName ?: "",
                uniqId = treeUniqId,
                creatorName = creatorName ?: "",
                exportDate = getCurrentIsoDate(),
                appVersion = getAppVersion(),
                languageTag = languageTag ?: "de",
                treeAvatarPath = null,
                history = treeHistory
            )
            // In the tree info above, a null name or creator name becomes an empty string, a null
            // language tag becomes "de", and the avatar path is always null.
            debugLogger.log(3) { "📋 Tree Info: $treeInfo" }

            // 4. Assemble export data
            val exportData = ExportData(
                treeInfo = treeInfo,
                persons = exportPersons,
                families = exportFamilies
            )

            // 5. Validate
            debugLogger.log(2) { "✔️ Validating data integrity..." }
            // validate returns a Result. On failure, the non-local return leaves withContext with
            // that same error, so no success result is built. On success, execution simply
            // continues.
            exportData.validate().onFailure { error ->
                debugLogger.log(1) { "❌ Validation failed: ${error.message}" }
                return@withContext kotlin.Result.failure(error)
            }

            debugLogger.log(1) { "✅ Export preparation successful" }
            debugLogger.log(2) { idMapper.getStats() }

            kotlin.Result.success(exportData)

        } catch (e: Exception) {
            debugLogger.log(1) { "❌ Export preparation failed: ${e.message}" }
            debugLogger.log(3) { "🔍 Stack trace: ${e.stackTraceToString()}" }
            // Wraps the original exception as the cause, so its stack trace survives along with
            // the prefixed message.
            kotlin.Result.failure(Exception("Export preparation failed: ${e.message}", e))
        } finally {
            // Runs on every exit path, including the early returns for no persons and failed
            // validation, so each START marker gets a matching END marker.
            debugLogger.log(1) { "=== END EXPORT ===" }
        }
    }

    /**
     * Converts database Relationships to export Families
     */
    private fun convertFamilies(
        relationships: List<Relationship>,
        persons: List<Person>
    ): List<ExportFamily> {
        debugLogger.log(3) { "🔄 Converting ${relationships.size} relationships..." }

        return relationships.map { relationship ->
            val familyExportId = idMapper.getFamilyExportId(relationship.id)
            // Only present person IDs are sent to the mapper. A relationship with a missing
            // partner keeps a null spouse export ID instead of a mapped one.
            val spouse1ExportId = relationship.person1Id?.let { idMapper.getPersonExportId(it) }
            val spouse2ExportId = relationship.person2Id?.let { idMapper.getPersonExportId(it) }

            // Find children for this relationship
            val children = findChildren(relationship.id, persons)

            debugLogger.log(3) {
                "  Relationship ${relationship.id} → $familyExportId: " +
                        "P1=$spouse1ExportId, P2=$spouse2ExportId, Children=${children.size}"
            }

            // Start and end dates are converted from kotlinx-datetime to java.time LocalDate. A
            // null date stays null, and the precision values are passed through unchanged.
            ExportFamily.fromRelationship(
                relationship = relationship,
                exportId = familyExportId,
                person1Id = spouse1ExportId,
                person2Id = spouse2ExportId,
                childExportIds = children,
                marriageDate = relationship.startDate?.toJavaLocalDate(),
                marriageDatePrecision = relationship.startDatePrecision,
                divorceDate = relationship.endDate?.toJavaLocalDate(),
                divorceDatePrecision = relationship.endDatePrecision,
                relationshipType = relationship.relationshipType
            )
        }.also {
            debugLogger.log(2) { "✅ Converted ${it.size} families" }
        }
    }

    /**
     * Converts database Persons to export Persons (including life events)
     */
    private fun convertPersons(
        persons: List<Person>,
        lifeEventsMap: Map<Int, List<PersonLifeEvent>>
    ): List<ExportPerson> {
        debugLogger.log(3) { "🔄 Converting ${persons.size} persons..." }

        return persons.map { person ->
            val exportPersonId = idMapper.getPersonExportId(person.id)
            // A person without an entry in lifeEventsMap, because the load failed, falls back to
            // an empty list. The debug log then takes the shorter branch below.
            val lifeEvents = lifeEventsMap[person.id] ?: emptyList()

            if (lifeEvents.isNotEmpty()) {
                debugLogger.log(3) {
                    "  Person ${person.id} → $exportPersonId: ${person.birthFirstName} ${person.birthLastName} " +
                            "(Events: ${lifeEvents.map { it.eventType.name }.joinToString(", ")})"
                }
            } else {
                debugLogger.log(3) {
                    "  Person ${person.id} → $exportPersonId: ${person.birthFirstName} ${person.birthLastName}"
                }
            }

            ExportPerson.fromPerson(
                person = person,
                exportId = exportPersonId,
                allLifeEvents = lifeEvents
            )
        }.also {
            debugLogger.log(2) { "✅ Converted ${it.size} persons" }
        }
    }

    /**
     * Finds all children for a given relationship ID
     * Children are persons whose parentsRShipId matches the relationship ID
     */
    private fun findChildren(relationshipId: Int, persons: List<Person>): List<String> {
        // Scans the full person list once per relationship, so convertFamilies does relationships
        // × persons checks. For example, 50 relationships and 200 persons take 10,000 checks. A
        // person whose parentsRShipId matches no relationship appears in no family's child list.
        val childPersons = persons.filter { it.parentsRShipId == relationshipId }

        // Sort children in sibling order for consistent export order
        val sortedChildren = SiblingOrderSorter.sortPersons(childPersons)

        // Convert to export IDs
        val childExportIds = sortedChildren.map { child ->
            idMapper.getPersonExportId(child.id)
        }

        // Logs only when children were found, so childless relationships add no extra log line.
        if (childExportIds.isNotEmpty()) {
            debugLogger.log(3) {
                "    Found ${childExportIds.size} children: ${childExportIds.joinToString()}"
            }
        }

        return childExportIds
    }

    /**
     * Gets the app version written into the export
     */
    private fun getAppVersion(): String {
        // Returns a fixed string, so every export carries the same appVersion no matter which
        // build produced it.
        return "1.0.0"
    }

    /**
     * Gets current date in ISO format (YYYY-MM-DD)
     */
    private fun getCurrentIsoDate(): String {
        // Uses LocalDate.now() in the system default time zone. toString yields the ISO yyyy-MM-dd
        // form with no time part.
        return LocalDate.now().toString()
    }
}
