/*
 * Permanently deletes a person on the server and removes that person from the local cache only
 * after the server reports success. Every outcome comes back as a Result<Boolean>, with the same
 * error-code mapping for HTTP and network failures.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

private fun deleteStartMessage(personId: Int) =
    "🗑️ Permanent-Delete Person: ID=${personId}"

private fun deleteSuccessMessage() =
    "✅ Person endgültig gelöscht"

suspend fun FamilyTreeDBaseRepository.permanentDeletePersonCall(
    personId: Int
): Result<Boolean> {
    return try {
        debug.log(2) { deleteStartMessage(personId) }
        val response = apiService.permanentDeletePerson(personId)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                return if (body.success) {
                    debug.log(1) { deleteSuccessMessage() }
                    // Cache removal runs after the server confirms, so a failed or rejected delete
                    // leaves the cached person in place.
                    cacheRepository.removePersonFromCache(personId)
                    Result.Success(true)
                } else {
                    Result.Error(body.error_code ?: "error_unknown", response.code())
                }
            }
        }
        errorParser.parseErrorResponse(response)
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation is rethrown instead of being logged and turned into error_unexpected.
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}
