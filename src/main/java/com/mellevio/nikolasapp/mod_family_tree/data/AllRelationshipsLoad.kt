/*
 * Fetches all relationships of a creator from the API, maps each DTO with mapDtoToRelationship,
 * sorts them by id and refreshes that creator's relationship cache; no cache read happens here.
 * Failures of any kind return an empty list.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.GetRelationshipsResponse
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

internal suspend fun FamilyTreeDBaseRepository.allRelationshipsLoad(creatorId: Int): List<Relationship> {
    return try {
        debug.log(2) {
            "\u00f0\u0178\u201c\u2039 Lade alle Beziehungen fuer creator_id: $creatorId"
        }
        val response = apiService.getRelationshipsByCreator(creatorId)

        if (response.isSuccessful && response.body() != null) {
            val body = response.body() as GetRelationshipsResponse

            if (body.success && body.relationships != null) {
                val relationshipsList = body.relationships.map { mapDtoToRelationship(it) }
                    .sortedWith(RelationshipIdComparator())
                debug.log(1) {
                    "\u00e2\u0153\u2026 ${relationshipsList.size} Beziehungen geladen"
                }

                // ✅ Cache aktualisieren
                if (relationshipsList.isNotEmpty()) {
                    // An empty result leaves the existing cache as it is instead of clearing it.
                    cacheRepository.updateRelationshipsCache(creatorId, relationshipsList)
                }

                return relationshipsList
            }
        }
        listOf()
    } catch (e: Exception) {
        debug.error("API call failed", e)
        listOf()
    }
}
