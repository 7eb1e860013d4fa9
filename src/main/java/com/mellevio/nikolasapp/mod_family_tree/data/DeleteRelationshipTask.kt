/*
 * Deletes a parent relationship by id through the data adapter and returns a Result. It first
 * loads the relationship so the delete call can be given a creator id. A creator id of 0 is
 * replaced with the current tree's root person and written back before deletion, on a best-effort
 * basis. A missing record, a missing tree root and unexpected exceptions each become error codes,
 * while coroutine cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.util.Log

import com.mellevio.nikolasapp.mod_core.util.Result
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FamilyTreeDataService.deleteRelationshipTask(parentsRShipId: Int): Result<Boolean> {
    val logger = debug
    // Section markers bracket the operation in the debug log
    if (2 <= logger.debugLevel) {
        Log.d(logger.tag, "§=== BEGIN DELETE_RELATIONSHIP ===")
    }

    return try {
        debug.log(2) { "🗑️ deleteRelationship: $parentsRShipId" }

        val relationship = dataAdapter.getRelationshipById(parentsRShipId)
        if (relationship == null) {
            debug.error("❌ Relationship $parentsRShipId not found")
            return Result.Error("error_relationship_not_found")
        }

        debug.log(2) { "📋 Loaded relationship, creator_id: ${relationship.creatorId}" }

        var creatorId = relationship.creatorId

        // A creatorId of 0 is treated as unset: for example, with creatorId 0 and current root
        // person 17, the delete below runs with 17.
        if (creatorId == 0) {
            debug.warn { "⚠️ Relationship has no creator_id, getting from current tree" }

            val currentRootId = getCurrentTreeRootPersonId()
            if (currentRootId == null) {
                debug.error("❌ No active tree to determine creator_id")
                return Result.Error("error_validation_creator_id_required")
            }

            creatorId = currentRootId
            debug.log(2) { "🔍 Using creator_id from tree: $creatorId" }

            val updatedRelationship = relationship.copy(creatorId = creatorId)
            val updateResult = dataAdapter.updateRelationship(updatedRelationship)

            // A failed write-back only logs a warning, and the delete still uses the root id held
            // in the local variable.
            when (updateResult) {
                is Result.Success -> debug.log(2) { "✅ Creator_id updated in database" }
                is Result.Error -> debug.warn { "⚠️ Failed to update creator_id, but proceeding with deletion" }
            }
        }

        debug.log(2) { "🗑️ Proceeding with deletion using creator_id: $creatorId" }

        val result = dataAdapter.deleteRelationship(parentsRShipId, creatorId)

        when (result) {
            is Result.Success -> debug.log(2) { "✅ Relationship $parentsRShipId deleted successfully" }
            is Result.Error -> debug.error("❌ Delete failed: ${result.errorCode}")
        }

        // The adapter's Result is returned unchanged, whether it is a success or an error.
        result
    } catch (e: Exception) {
        // Rethrowing stops cancellation of the calling coroutine from being reported as
        // error_unexpected.
        if (e is CancellationException) throw e
        debug.error("💥 Exception in deleteRelationship", e)
        Result.Error("error_unexpected")
    } finally {
        if (2 <= logger.debugLevel) {
            Log.d(logger.tag, "§=== END DELETE_RELATIONSHIP ===")
        }
    }
}
