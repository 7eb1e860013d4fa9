/*
 * Restores a family tree on the server by its id and turns the outcome into Result<Boolean>.
 * Success needs a 2xx status, a body and success=true, while server refusals, HTTP errors and
 * network failures each become an Error with its own code.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.RestoreTreeResponse
import com.mellevio.nikolasapp.mod_core.util.Result

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Stellt einen Stammbaum wieder her.
 */
internal suspend fun FamilyTreeDBaseRepository.restoreTreeOperation(treeId: Int): Result<Boolean> {
    return try {
        debug.log(2, { "\u267b\ufe0f Stelle Stammbaum $treeId wieder her" })

        val response = apiService.restoreTree(treeId)
        // Both a 2xx status and a non-null body are required; otherwise errorParser builds the
        // Result from the raw response.
        if (response.isSuccessful && response.body() != null) {
            val responseBody = response.body() as RestoreTreeResponse
            if (responseBody.success) {
                debug.log(1, { "\u2705 Stammbaum wiederhergestellt: ${responseBody.tree_name}" })
                Result.Success(true)
            } else {
                debug.warn({ "\u274c Fehler: ${responseBody.error_code}" })
                // A missing error_code falls back to "error_unknown", and the HTTP status is
                // passed on, so a 200 reply with success=false gives Error(code, 200).
                Result.Error(responseBody.error_code ?: "error_unknown", response.code())
            }
        } else {
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        debug.error("restoreTree fehlgeschlagen", e)
        Result.Error("error_unexpected")
    }
}
