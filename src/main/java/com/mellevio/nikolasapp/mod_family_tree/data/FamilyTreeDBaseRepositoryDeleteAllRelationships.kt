/*
 * Deletes every relationship of one creator through the backend API and turns the reply into a
 * Result with the deleted count or an error key. A successful HTTP reply with a body is judged by
 * its success flag. Other replies go to the shared error parser, and network exceptions become
 * fixed error keys.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * FamilyTreeDBaseRepositoryDeleteAllRelationships.kt
 *
 * Löscht alle Beziehungen eines Creators.
 */

suspend fun FamilyTreeDBaseRepository.deleteAllRelationships(creatorId: Int): Result<Int> {
    return try {
        debug.log(2) {
            "\uD83D\uDDD1\uFE0F Löschen alle Beziehungen".let { "\uD83D\uDDD1\uFE0F Lösche alle Beziehungen für Creator $creatorId" }
        }

        val response = apiService.deleteRelationshipsByCreatorId(creatorId)

        val body = response.body()
        if (response.isSuccessful && body != null) {
            if (body.success) {
                // A missing deleted_count is reported as zero, so a success result never carries
                // null.
                val count = body.deleted_count ?: 0
                debug.log(1) { "✅ $count Beziehungen gelöscht" }
                Result.Success(count)
            } else {
                debug.warn { "❌ Fehler: ${body.error_code}" }
                Result.Error(body.error_code ?: "error_unknown", response.code())
            }
        } else {
            errorParser.parseErrorResponse(response)
        }

    } catch (e: java.net.SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: java.net.UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's coroutine scope still stops instead of
        // receiving an error result.
        if (e is CancellationException) throw e
        debug.error("deleteAllRelationships fehlgeschlagen", e)
        Result.Error("error_unexpected")
    }
}
