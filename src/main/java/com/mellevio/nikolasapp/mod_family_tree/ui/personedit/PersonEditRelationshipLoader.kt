/*
 * Loads a saved person's relationships sorted by their order for that person, then fetches each
 * distinct partner those relationships name. The partners are published as a map keyed by partner
 * ID. Both steps share one loading flag. Each partner fetch has its own try, so one failure drops
 * only that partner.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

/**
 * Loads relationships for a person and the partner person objects they
 * refer to.
 */
internal suspend fun loadRelationshipsAndPartners(
    isNewMember: Boolean,
    memberId: Int,
    famTreeDataService: FamilyTreeDataService,
    debugLogger: DebugLogger,
    isLoadingRelationships: MutableState<Boolean>,
    relationships: MutableState<List<Relationship>>,
    partnerPersons: MutableState<Map<Int, Person>>
) {
    // New members, or IDs of 0 or below, return without raising the flag or changing any list.
    if (isNewMember || memberId <= 0) return

    isLoadingRelationships.value = true
    try {
        // The list is stored sorted ascending by getOrderForPerson(memberId). sortedBy is stable,
        // so entries with equal order keep the service's order.
        val loadedRelationships = famTreeDataService.getRelationshipsForPerson(memberId)

        // Sort relationships by order field (ascending)
        relationships.value = loadedRelationships.sortedBy { it.getOrderForPerson(memberId) }

        debugLogger.log(2) {
            "\ud83d\udc92 Loaded ${relationships.value.size} relationships"
        }

        // Get partner IDs from relationships
        val partnerIds = relationships.value.mapNotNull { relationship ->
            when {
                // Picks the other side of the pair. For example, with memberId 9 a relationship
                // (5, 9) yields 5. A relationship naming neither side yields null and is dropped.
                // distinct() then fetches a partner only once, even if several relationships name
                // them.
                relationship.person1Id == memberId -> relationship.person2Id
                relationship.person2Id == memberId -> relationship.person1Id
                else -> null
            }
        }.distinct()

        // Load partner persons
        val loadedPartners = mutableMapOf<Int, Person>()
        partnerIds.forEach { partnerId ->
            try {
                val partner = famTreeDataService.getPersonByIdAsync(partnerId)
                // A null person is skipped without logging, so the map can hold fewer entries than
                // partnerIds.
                if (partner != null) {
                    loadedPartners[partnerId] = partner
                    debugLogger.log(3) {
                        "\ud83d\udc64 Loaded partner: ${partner.birthFirstName} ${partner.birthLastName}"
                    }
                }
            } catch (e: Exception) {
                debugLogger.error("Error loading partner $partnerId", e)
            }
        }
        // Assigned once, after all fetches finish. If the relationship fetch throws, the previous
        // partner map is kept.
        partnerPersons.value = loadedPartners
        debugLogger.log(2) {
            "\ud83d\udc65 Loaded ${partnerPersons.value.size} partner persons"
        }
    } catch (e: Exception) {
        debugLogger.error("Error loading relationships", e)
    } finally {
        // Cleared however the block ends.
        isLoadingRelationships.value = false
    }
}
