/*
 * Asks the backend to delete every person with the given creator ID and returns how many were
 * removed. The server refuses while relationships still exist. It reports this with
 * error_relationships_must_be_deleted_first, which is logged as a warning and passed on as the
 * error code. Transport failures and cancellation are handled like the other repository calls.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * Löscht ALLE Personen vom Creator (SICHER: Nur wenn keine Beziehungen existieren!)
 *
 * Wenn Beziehungen existieren, müssen diese erst gelöscht werden.
 *
 * @param creatorId Creator-ID
 * @return Result<Int> mit Anzahl gelöschter Personen oder Fehler
 */
suspend fun FamilyTreeDBaseRepository.deleteAllPersons(
    creatorId: Int
): Result<Int> {
    return try {
        debug.log(level = 2) {
            formatDeleteAllPersonsStartLog(creatorId)
        }

        val response = apiService.deletePersonsByCreatorId(creatorId)

        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (body.success) {
                // A successful reply without deleted_count counts as zero deletions, so Success(0)
                // can also mean the server sent no count.
                val count = body.deleted_count ?: 0
                debug.log(level = 1) {
                    formatDeleteAllPersonsSuccessLog(count)
                }
                Result.Success(count)
            } else {
                // ✅ PRÜFE: Warum wurde nicht gelöscht?
                if (body.error_code == "error_relationships_must_be_deleted_first") {
                    debug.warn { relationshipsNotDeletedWarning() }
                }
                // The server's code is returned unchanged, so callers see the same relationship
                // code that triggered the warning above.
                Result.Error(body.error_code ?: "error_unknown", response.code())
            }
        } else {
            // Non-2xx statuses and empty bodies go to errorParser, so the relationship warning is
            // logged only for 2xx replies.
            errorParser.parseErrorResponse(response)
        }
    } catch (e: java.net.SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: java.net.UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        debug.error("deleteAllPersons fehlgeschlagen", e)
        Result.Error("error_unexpected")
    }
}

private fun formatDeleteAllPersonsStartLog(creatorId: Int): String {
    return "🗑️ Lösche alle Personen für Creator $creatorId"
}

private fun formatDeleteAllPersonsSuccessLog(count: Int): String {
    return "✅ $count Personen gelöscht"
}

private fun relationshipsNotDeletedWarning(): String {
    return "⚠️ Beziehungen müssen erst gelöscht werden!"
}
