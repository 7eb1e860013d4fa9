package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

/**
 * Scans the cached person/relationship maps for parent-relationship entities that belong to
 * another creator's tree, and stores those creator IDs into [linkedCreatorIds].
 *
 * Reads from the cached maps only.
 *
 * @param currentPerson      The person being edited; null is a no-op.
 * @param personMap          Cached persons, keyed by ID.
 * @param relMap             Cached relationships, keyed by ID.
 * @param debugLogger        For structured debug logging.
 * @param linkedCreatorIds   Output state — updated to the set of cross-tree creator IDs found.
 */

suspend fun loadLinkedCreatorIds(
    currentPerson: Person?,
    personMap: Map<Int, Person>,
    relMap: Map<Int, Relationship>,
    debugLogger: DebugLogger,
    linkedCreatorIds: MutableState<Set<Int>>
) {
    // A null person returns before writing, so linkedCreatorIds keeps its previous value.
    val person = currentPerson ?: return
    val ownCreatorId = person.creatorId

    val newCreatorIds = mutableSetOf<Int>()

    // Uses the cached maps only
    for (cachedPerson in personMap.values) {
        // Persons without a parents relationship, or whose ID has no cached entry, add nothing.
        val personRshipId = cachedPerson.parentsRShipId ?: continue
        val relEntity = relMap[personRshipId] ?: continue
        val tCreatorId = relEntity.creatorId

        // With no own creatorId, every parent-relationship creator counts as foreign, including
        // duplicates collapsed by the set.
        if (ownCreatorId == null || tCreatorId != ownCreatorId) {
            newCreatorIds.add(tCreatorId)
        }
    }

    // Replaces the whole set each call, so an empty scan clears earlier results.
    linkedCreatorIds.value = newCreatorIds

    debugLogger.log(2) { describeLinkedCreatorIds(newCreatorIds) }
}

private fun describeLinkedCreatorIds(ids: Set<Int>): String =
    "Linked foreign tree creatorIds (from cache): $ids"
