/*
 * Revokes a share of a family tree by wrapping the user id and access id in a RevokeShareRequest,
 * sending it and converting the reply into Result<Boolean>. Success needs a 2xx status, a body and
 * success=true, and every other outcome becomes an Error carrying an error-code string.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.RevokeShareRequest
import com.mellevio.nikolasapp.mod_core.model.RevokeShareResponse
import com.mellevio.nikolasapp.mod_core.util.Result

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Widerruft eine Stammbaum-Freigabe.
 */
internal suspend fun FamilyTreeDBaseRepository.revokeShareOperation(
    userId: Int,
    accessId: Int
): Result<Boolean> {
    return try {
        debug.log(2) { "\u00f0\u0178\u0161\u00ab revokeShare: User $userId widerruft Access $accessId" }

        // Both ids go into the request unchanged, with no local checks, so zero or negative ids
        // reach the server as given.
        val revokeShareRequest = RevokeShareRequest(
            user_id = userId,
            access_id = accessId
        )

        val response = apiService.revokeShare(revokeShareRequest)
        if (response.isSuccessful && response.body() != null) {
            val responseBody = response.body() as RevokeShareResponse
            if (responseBody.success) {
                debug.log(1) { "\u00e2\u0153\u2026 Freigabe erfolgreich widerrufen: ${responseBody.tree_name}" }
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
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation is rethrown before logging, so a cancelled coroutine stays cancelled
        // instead of reporting "error_unexpected".
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}
