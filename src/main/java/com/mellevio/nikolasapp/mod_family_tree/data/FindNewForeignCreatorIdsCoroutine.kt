package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import kotlin.coroutines.cancellation.CancellationException

/**
 * Collects the creator ids of parent relationships that persons refer to but that are
 * not loaded yet. Persons whose relationship is not accessible are added to
 * [clearedPersonIds].
 */
class FindNewForeignCreatorIdsCoroutine(
    private val allRelationships: List<Relationship>,
    private val service: FamilyTreeDataService,
    private val clearedPersonIds: MutableSet<Int>,
    private val loadedCreatorIds: Set<Int>,
) {
    suspend operator fun invoke(persons: List<Person>): Set<Int> {
        // Built once so each person's membership check does not rescan the list.
        val availableRShipIds = allRelationships.map { it.id }.toSet()
        val missingCreatorIds = mutableSetOf<Int>()

        for (person in persons) {
            val parentsRShipId = person.parentsRShipId ?: continue
            if (parentsRShipId in availableRShipIds) continue

            // A throwing lookup is warned about and the person skipped without clearing its link;
            // cancellation propagates.
            val creatorId = try {
                service.dataAdapter.getCreatorIdForRelationship(parentsRShipId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                service.debug.warn { "Person ${person.id}: creator lookup for relationship $parentsRShipId failed: $e" }
                continue
            }

            if (creatorId == null) {
                service.debug.warn { unreachableRelationshipMessage(parentsRShipId, person) }
                // Adds to the caller's set, so cleared ids persist across calls.
                clearedPersonIds += person.id
                continue
            }

            // Set semantics: three persons reaching creator 7 yield 7 once.
            if (creatorId !in loadedCreatorIds) {
                missingCreatorIds += creatorId
            }
        }

        return missingCreatorIds
    }

    companion object {
        fun unreachableRelationshipMessage(parentsRShipId: Int, person: Person): String =
            "⚠️ Person ${person.id}: linked relationship $parentsRShipId not accessible - clearing link"
    }
}
