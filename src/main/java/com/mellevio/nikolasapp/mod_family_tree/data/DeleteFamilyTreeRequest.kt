/*
 * Deletes one family tree through the API and maps the outcome to a Result. A 2xx response whose
 * body reports success yields Success(true). A body that reports failure yields an Error with the
 * backend code, or "error_unknown" if there is none, plus the HTTP status. Non-2xx responses, and
 * 2xx responses with no body, go to errorParser, and timeouts or unreachable hosts map to fixed
 * codes.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FamilyTreeDBaseRepository.deleteFamilyTreeRequest(treeId: Int): Result<Boolean> {
    return try {
        debug.log(2) {
            "\u00f0\u0178\u2014\u2018\u00ef\u00b8\u008f Loesche Stammbaum: $treeId"
        }
        val response = apiService.deleteFamilyTree(treeId)
        
        if (response.isSuccessful) {
            response.body()?.let { baseResponse ->
                if (baseResponse.success) {
                    debug.log(1) { "\u00e2\u0153\u2026 Stammbaum erfolgreich geloescht" }
                    
                    // Cache invalidieren
                    val currentUserId = coreDataAdapter.getDeviceUserId()
                    // This runs only after the backend confirms the deletion, so a rejected
                    // request leaves the cached tree untouched.
                    cacheRepository.invalidateTreeCacheForUser(currentUserId)
                    // Active tree id bereinigen
                    cacheRepository.clearActiveTreeIdForUser(currentUserId)
                    
                    Result.Success(true)
                } else {
                    val errorCode = baseResponse.error_code ?: "error_unknown"
                    Result.Error(errorCode, response.code())
                }
            } ?: errorParser.parseErrorResponse(response)
        } else {
            errorParser.parseErrorResponse(response)
        }
    } catch (e: java.net.SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: java.net.UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation propagates instead of being reported as
        // error_unexpected.
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}
