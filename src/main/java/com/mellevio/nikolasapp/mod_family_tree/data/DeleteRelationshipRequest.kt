/*
 * Deletes a relationship by id, sending creatorId with it, and maps the response to a Result.
 * Unlike the other delete requests, it logs before returning on every failure branch: backend
 * rejections, HTTP errors, missing bodies, timeouts and unreachable hosts. No cache is cleared on
 * success.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * Helper-Funktion: Beziehung löschen
 */
internal suspend fun FamilyTreeDBaseRepository.deleteRelationshipRequest(
    parentsRShipId: Int,
    creatorId: Int
): Result<Boolean> {
    return try {
        debug.log(2) {
            "\u00f0\u0178\u2014\u2018\u00ef\u00b8\u008f Loesche Beziehung: $parentsRShipId mit creator_id: $creatorId"
        }
        
        val response = apiService.deleteRelationship(parentsRShipId, creatorId)
        
        // Read once before branching, so the same status appears in the error log and in the Error
        // built from a rejected body.
        val httpCode = response.code()
        if (response.isSuccessful) {
            response.body()?.let { baseResponse ->
                if (baseResponse.success) {
                    debug.log(1) { "\u00e2\u0153\u2026 Beziehung erfolgreich geloescht" }
                    Result.Success(true)
                } else {
                    debug.error("\u00e2\u009d\u0152 Backend-Fehler: ${baseResponse.error_code}")
                    Result.Error(baseResponse.error_code ?: "error_unknown", httpCode)
                }
            } ?: run {
                debug.error("\u00e2\u009d\u0152 HTTP-Fehler: $httpCode")
                errorParser.parseErrorResponse(response)
            }
        } else {
            debug.error("\u00e2\u009d\u0152 HTTP-Fehler: $httpCode")
            errorParser.parseErrorResponse(response)
        }
    } catch (e: java.net.SocketTimeoutException) {
        debug.error("\u00e2\u009d\u0152 Timeout beim Loeschen")
        Result.Error("error_network_timeout")
    } catch (e: java.net.UnknownHostException) {
        debug.error("\u00e2\u009d\u0152 Netzwerk nicht verfuegbar")
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation is rethrown before anything is logged, so a cancelled coroutine leaves no
        // error entry.
        if (e is CancellationException) throw e
        debug.error("\u00e2\u009d\u0152 API call failed", e)
        Result.Error("error_unexpected")
    }
}
