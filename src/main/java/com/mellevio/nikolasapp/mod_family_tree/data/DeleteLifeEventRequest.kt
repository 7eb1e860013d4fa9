/*
 * Deletes one life event through the API and maps the response to a Result, using the same
 * branches as the other delete requests but touching no cache. A confirmed deletion yields
 * Success(true). A body with success false yields its error code, or "error_unknown", together
 * with the HTTP status.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FamilyTreeDBaseRepository.deleteLifeEventRequest(eventId: Int): Result<Boolean> {
    return try {
        debug.log(2) { "\ud83d\uddd1\ufe0f L\u00f6sche LifeEvent $eventId" }
        val response = apiService.deleteLifeEvent(eventId)
        if (response.isSuccessful) {
            // A 2xx response with no body is not treated as success; it falls through to
            // errorParser like a failed response.
            response.body()?.let { body ->
                if (body.success) {
                    debug.log(1) { "\u2705 LifeEvent gel\u00f6scht" }
                    Result.Success(true)
                } else {
                    val errorCode = body.error_code ?: "error_unknown"
                    Result.Error(errorCode, response.code())
                }
            } ?: errorParser.parseErrorResponse(response)
        } else {
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        debug.error("deleteLifeEvent failed", e)
        Result.Error("error_unexpected")
    }
}
