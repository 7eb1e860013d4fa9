/*
 * Fetches one relationship by id for the device user and maps the response DTO to the model,
 * returning null on any failure instead of throwing.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

internal suspend fun FamilyTreeDBaseRepository.loadRelationshipById(
    parentsRShipId: Int
): Relationship? {
    return try {
        debug.log(3) { relationshipLoadingMessage(parentsRShipId) }
        val deviceUserId = coreDataAdapter.getDeviceUserId()

        val apiResponse = apiService.getRelationshipById(parentsRShipId, deviceUserId)
        if (apiResponse.raw().isSuccessful) {
            val body = apiResponse.body()
            // Only a present body with its success flag set and a relationship is mapped, so an
            // HTTP success with success false still yields null.
            if (body != null && body.success && body.relationship != null) {
                mapDtoToRelationship(body.relationship)
            } else {
                null
            }
        } else {
            null
        }
    } catch (e: Exception) {
            debug.error("API call failed", e)
        null
    }
}

private fun relationshipLoadingMessage(parentsRShipId: Int): String {
    return "\u00f0\u0178\u201c\u2039 Lade Beziehung mit ID: $parentsRShipId"
}
