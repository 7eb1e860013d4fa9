/*
 * Moves a person to the trash on the server and then, only after the server confirms, removes that
 * person from the local cache. Rejections, HTTP errors and network exceptions each map to an Error
 * result in the same way as the other operations.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.BaseResponse
import com.mellevio.nikolasapp.mod_core.util.Result

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Verschiebt eine Person in den Papierkorb (Soft-Delete).
 */
internal suspend fun FamilyTreeDBaseRepository.softDeletePersonOperation(personId: Int): Result<Boolean> {
    return try {
        debug.log(2) { "\ud83d\uddd1\ufe0f Soft-Delete Person: ID=$personId" }

        val response = apiService.softDeletePerson(personId)
        if (response.isSuccessful && response.body() != null) {
            val responseBody = response.body() as BaseResponse
            // The cache is changed only in this branch, so a failed or rejected delete leaves the
            // cached person in place.
            if (responseBody.success) {
                debug.log(1) { "\u2705 Person erfolgreich in Papierkorb verschoben" }

                // Person aus lokalem Cache entfernen
                cacheRepository.removePersonFromCache(personId)

                Result.Success(true)
            } else {
                Result.Error(
                    responseBody.error_code ?: "error_unknown",
                    response.code()
                )
            }
        } else {
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        // This handler sits before the generic Exception handler, which would also match a timeout
        // and report it as "error_unexpected".
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}
