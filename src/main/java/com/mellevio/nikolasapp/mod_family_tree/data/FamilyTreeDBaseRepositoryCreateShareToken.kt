/*
 * Asks the backend to create a share token for a user's tree and turns the reply into a
 * ShareToken. Missing response fields fall back to defaults: the tree ID becomes the requested
 * treeId, and the name and QR data become empty strings. The expiry goes through parseDate. Errors
 * and cancellation are handled the same way as in the other requests.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreateShareTokenRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.ShareToken

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FamilyTreeDBaseRepository.createShareToken(
    userId: Int,
    treeId: Int,
    note: String?
): Result<ShareToken> {
    return try {
        debug.log(2) { "\u00f0\u0178\u201d\u2018 createShareToken: User $userId teilt Tree $treeId" }
        // A note of "  hi " becomes "hi"; a note that is blank or all whitespace becomes null, so
        // it is sent as absent.
        val trimmedNote = note?.trim()?.takeIf { it.isNotEmpty() }
        val request = CreateShareTokenRequest(
            userId,
            treeId,
            trimmedNote
        )

        val response = apiService.createShareToken(request)

        val body = response.body()
        if (response.isSuccessful && body != null) {
            val token = body.token
            // Both checks are needed: without a token, no ShareToken is built even when success is
            // true.
            if (body.success && token != null) {
                val shareToken = ShareToken(
                    token,
                    body.tree_id ?: treeId,
                    body.tree_name ?: "",
                    body.qr_data ?: "",
                    parseDate(body.expires_at),
                    body.existing
                )
                debug.log(1) { "\u00e2\u0153\u2026 Share-Token erstellt: ${shareToken.token}" }
                Result.Success(shareToken)
            } else {
                Result.Error(body.error_code ?: "error_unknown", response.code())
            }
        } else {
            // A non-2xx status or an empty body is handed to errorParser.
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        // Request timeout
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        // No internet connection
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Rethrowing keeps cancellation from being turned into "error_unexpected".
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}
