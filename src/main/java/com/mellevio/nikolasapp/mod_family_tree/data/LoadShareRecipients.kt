/*
 * Requests the accounts and pending invitations that share a tree and converts the snake_case DTOs
 * into a ShareAccessList wrapped in a Result. HTTP errors and a missing body go to errorParser,
 * while network and unexpected failures become Result.Error with string codes.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.ShareRecipientsRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.ShareAccessList
import com.mellevio.nikolasapp.mod_family_tree.model.ShareInvitation
import com.mellevio.nikolasapp.mod_family_tree.model.ShareRecipient
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FamilyTreeDBaseRepository.loadShareRecipients(
    userId: Int,
    treeId: Int
): Result<ShareAccessList> {
    return try {
        debug.log(2) { shareRecipientsLoadingMessage(treeId) }
        val request = ShareRecipientsRequest(
            user_id = userId,
            tree_id = treeId
        )
        val response = apiService.getShareRecipients(request)

        if (!response.raw().isSuccessful) {
            return errorParser.parseErrorResponse(response)
        }

        val realResponse = response.body() ?: return errorParser.parseErrorResponse(response)

        // A body with success false carries its own error_code, falling back to "error_unknown"; a
        // 200 response with success false gives Result.Error(code, 200).
        if (!realResponse.success) {
            val errorCode = realResponse.error_code ?: "error_unknown"
            return Result.Error(errorCode, response.raw().code)
        }

        // A missing array becomes an empty list, so a tree with no sharing still yields Success
        // with two empty lists.
        val recipients = realResponse.recipients?.map {
            ShareRecipient(
                accessId = it.access_id,
                note = it.note,
                accountName = it.account_name,
                sharedAt = it.shared_at
            )
        } ?: emptyList()

        val invitations = realResponse.invitations?.map {
            ShareInvitation(
                token = it.token,
                note = it.note,
                createdAt = it.created_at,
                expiresAt = it.expires_at
            )
        } ?: emptyList()

        Result.Success(ShareAccessList(recipients, invitations))
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation is rethrown so that it propagates instead of turning into an error result.
        if (e is CancellationException) throw e
        debug.error("getShareRecipients failed", e)
        Result.Error("error_unexpected")
    }
}

private fun shareRecipientsLoadingMessage(treeId: Int): String {
    return "Lade Beguenstigte fuer Baum $treeId"
}
