/*
 * Loads everything the relationship edit dialog needs for one person and writes it into Compose
 * state holders supplied by the caller. load() reads the person, bulk-loads the creator's whole
 * tree into id-keyed maps, and resolves the parent relationship. It then collects the person's own
 * relationships with their start dates and sorts them with any pending order changes. Last, it
 * builds father info for every person those relationships touch. Map lookups are tried first, with
 * single service calls as the fallback, and isLoading stays true for the whole run.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import kotlin.coroutines.cancellation.CancellationException

/**
 * Most of these states are only written here; pendingRelationshipOrderChanges is only read, and
 * currentPerson, ownRelationships and parentRelationship are read back after being written.
 */
internal class RelationshipEditDialogLoader(
    private val familyDataService: FamilyTreeDataService,
    private val personId: Int,
    private val debugLogger: DebugLogger,
    private val context: android.content.Context,
    private val showError: androidx.compose.runtime.MutableState<Boolean>,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val currentPerson: androidx.compose.runtime.MutableState<Person?>,
    private val personMap: androidx.compose.runtime.MutableState<Map<Int, Person>>,
    private val relMap: androidx.compose.runtime.MutableState<Map<Int, Relationship>>,
    private val parentRelationship: androidx.compose.runtime.MutableState<Relationship?>,
    private val relationshipStartDates: androidx.compose.runtime.MutableState<Map<Int, java.time.LocalDate?>>,
    private val pendingRelationshipOrderChanges: androidx.compose.runtime.MutableState<Map<Int, Int>>,
    private val ownRelationships: androidx.compose.runtime.MutableState<List<Relationship>>,
    private val fatherInfoMap: androidx.compose.runtime.MutableState<Map<Int, FatherInfo?>>,
    private val errorMessage: androidx.compose.runtime.MutableState<String>
) {
    /**
     * Suspends on service calls, so it must run in a coroutine; the finally block resets isLoading
     * on every exit path, including the early return and a rethrown cancellation.
     */
    suspend fun load() {
        isLoading.value = true
        try {
            currentPerson.value = familyDataService.getPersonById(personId)?.person
            // An unknown personId returns quietly: no error is shown, and all other states keep
            // whatever values they held before.
            val currentPersonData = currentPerson.value ?: return

            // Bulk-load persons + relationships for this person's tree
            val creatorId = currentPersonData.creatorId
            val treePersons: Map<Int, Person>
            val treeRelationships: Map<Int, Relationship>
            // Without a creatorId both maps stay empty, so every later lookup falls through to
            // per-id service calls.
            if (creatorId != null) {
                val treeData = familyDataService.loadTreeData(creatorId)
                treePersons = treeData.persons.associateBy { it.id }
                treeRelationships = treeData.relationships.associateBy { it.id }
                debugLogger.log(2) { "📦 Tree data loaded: ${treePersons.size} persons, ${treeRelationships.size} relationships" }
            } else {
                treeRelationships = emptyMap()
                treePersons = emptyMap()
                debugLogger.warn { "\u26a0\ufe0f Person $personId has no creatorId - bulk-load skipped" }
            }
            personMap.value = treePersons
            relMap.value = treeRelationships
            // A null parentsRShipId leaves parentRelationship at its previous value rather than
            // clearing it.
            currentPersonData.parentsRShipId?.let { parentRelId ->
                parentRelationship.value =
                    treeRelationships[parentRelId] ?: familyDataService.getRelationshipById(parentRelId)
            }

            // Relationships come from the service rather than from treeRelationships, so they are
            // found even when the tree bulk-load was skipped.
            val relationships = familyDataService.getRelationshipsForPerson(personId)
            debugLogger.log(1) { doubleLineDebug() }
            debugLogger.log(1) { "📊 RELATIONSHIPS DEBUG for Person $personId" }
            debugLogger.log(1) { doubleLineDebug() }
            debugLogger.log(1) { "📋 Loaded ${relationships.size} relationships from DB" }
            val relationshipsWithStartDates = relationships.map { rel ->
                debugLogger.log(1) { separator() }
                debugLogger.log(1) { "🔗 Relationship ID: ${rel.id}" }
                debugLogger.log(1) { "   person1Id: ${rel.person1Id}, person2Id: ${rel.person2Id}" }
                debugLogger.log(1) { "   creatorId: ${rel.creatorId}" }
                val events = familyDataService.getLifeEventsForRelationship(rel.id, personId)
                debugLogger.log(1) { "   Events found: ${events.size}" }
                events.forEach { event ->
                    debugLogger.log(1) {
                        buildString {
                            append("      Event ${event.id}: ")
                            append("type=${event.eventType}, ")
                            append("personId=${event.personId}, ")
                            append("relId=${event.relationshipId}, ")
                            append("date=${event.eventDate}, ")
                            append("modifier=${event.eventDateModifier}")
                        }
                    }
                }
                // Takes the first matching event in list order, not the earliest date: with
                // [ENGAGEMENT 2010, MARRIAGE 2012] the start date is 2010, but with the list
                // reversed it would be 2012.
                val startEvent = events.firstOrNull {
                    it.eventType == LifeEventType.MARRIAGE ||
                            it.eventType == LifeEventType.ENGAGEMENT ||
                            it.eventType == LifeEventType.PARTNERSHIP
                }
                // The divorce event only feeds the log lines below; it does not affect the stored
                // data or the sort.
                val endEvent = events.firstOrNull { it.eventType == LifeEventType.DIVORCE }
                debugLogger.log(1) { "   START: ${(startEvent?.eventType ?: "NONE")} @ ${startEvent?.eventDate ?: "null"}" }
                debugLogger.log(1) { "   END: ${(endEvent?.eventType ?: "NONE")} @ ${endEvent?.eventDate ?: "null"}" }
                // A DIVORCE event with no date still counts as ACTIVE here.
                debugLogger.log(1) { "   STATUS: ${if (endEvent?.eventDate != null) "ENDED" else "ACTIVE"}" }
                // The start date may be null when no start event exists or the event has no date.
                rel to startEvent?.eventDate
            }
            // If two relationships share an id, associate keeps the later one's date.
            relationshipStartDates.value = relationshipsWithStartDates.associate { it.first.id to it.second }

            // Pending order changes are applied on every load, so unsaved reordering survives a
            // reload.
            ownRelationships.value = sortRelationshipsForCurrentPerson(
                relationships = relationshipsWithStartDates,
                currentPersonId = personId,
                pendingOrder = pendingRelationshipOrderChanges.value
            )
            debugLogger.log(1) { doubleLineDebug() }
            debugLogger.log(1) { "✅ FINAL: ${ownRelationships.value.size} relationships to display" }
            debugLogger.log(1) { doubleLineDebug() }

            // The set collapses duplicates. It holds the person, both sides of each own
            // relationship, both parents, and everyone in any tree relationship.
            val personIds = mutableSetOf<Int>()
            personIds.add(personId)
            ownRelationships.value.forEach { rel ->
                rel.person1Id?.let { personIds.add(it) }
                rel.person2Id?.let { personIds.add(it) }
            }
            parentRelationship.value?.let { rel ->
                rel.person1Id?.let { personIds.add(it) }
                rel.person2Id?.let { personIds.add(it) }
            }
            treeRelationships.values.forEach { rel ->
                rel.person1Id?.let { personIds.add(it) }
                rel.person2Id?.let { personIds.add(it) }
            }

            // Load father info for the current person and all relatives.
            val fatherMap = mutableMapOf<Int, FatherInfo?>()
            personIds.forEach { id ->
                val person = treePersons[id]
                // A person missing from the tree map is resolved entirely by
                // RelationshipEditHelper rather than by the inline lookup below.
                if (person == null) {
                    fatherMap[id] = RelationshipEditHelper.loadFatherInfo(id, familyDataService)
                } else {
                    val parentRelId = person.parentsRShipId
                    if (parentRelId == null) {
                        // A null entry is still stored, so the key counts toward fatherMap.size in
                        // the final log.
                        fatherMap[id] = null
                    } else {
                        val parentRel = treeRelationships[parentRelId] ?: familyDataService.getRelationshipById(parentRelId)
                        if (parentRel == null) {
                            fatherMap[id] = null
                        } else {
                            val p1 = parentRel.person1Id?.let { treePersons[it] ?: familyDataService.getPersonByIdAsync(it) }
                            val p2 = parentRel.person2Id?.let { treePersons[it] ?: familyDataService.getPersonByIdAsync(it) }
                            // person1 is checked first: if both parents are MALE, person1 is
                            // chosen, and if neither is MALE the father is null.
                            val father = when {
                                p1?.gender == Gender.MALE -> p1
                                p2?.gender == Gender.MALE -> p2
                                else -> null
                            }
                            // Only the father's birth first name and mother tongue are kept.
                            fatherMap[id] = father?.let { FatherInfo(it.birthFirstName, it.motherTongueEnum) }
                        }
                    }
                }
            }

            // Published once, after the loop, so observers never see a half-built map.
            fatherInfoMap.value = fatherMap
            debugLogger.log(2) { "✅ Data loaded: ${ownRelationships.value.size} relationships, fatherInfoMap size=${fatherMap.size}" }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            debugLogger.error("❌ Error loading relationships", e)
            errorMessage.value = context.getString(R.string.error_loading_relationships)
            showError.value = true
        } finally {
            isLoading.value = false
        }
    }

    /**
     * A fixed ruler string used only to frame the debug log block.
     */
    private fun doubleLineDebug(): String =
        "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"

    /**
     * A lighter ruler printed between individual relationships in the debug log.
     */
    private fun separator(): String =
        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
}
