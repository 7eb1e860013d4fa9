/*
 * Asks the backend for a transfer token for one tree of a user and turns the reply into a
 * TransferToken or a Result.Error code. A Success needs both an HTTP success with a body and a
 * body that reports success and carries a token. Timeouts and unknown hosts map to fixed network
 * error codes, and cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreateTransferTokenRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.TransferToken
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Erstellt einen neuen Transfer-Token für einen User zum Übertragen von Stammbäumen
 *
 * @param userId User-ID des Tree-Owners (von dem der Tree übertragen wird)
 * @param treeId Stammbaum-ID der Übertragen werden soll
 * @return Result<TransferToken> mit Token-String, QR-Code-Daten und Ablaufzeitpunkt
 */
suspend fun FamilyTreeDBaseRepository.createTransferToken(
    userId: Int,
    treeId: Int
): Result<TransferToken> {
    return try {
        // The message is built inside a lambda, so the string is formatted only if debug.log
        // invokes it.
        debug.log(level = 2) {
            formatCreateTransferTokenLog(userId, treeId)
        }

        val request = CreateTransferTokenRequest(
            user_id = userId,
            tree_id = treeId
        )

        val response = apiService.createTransferToken(request)

        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!

            if (body.success && body.token != null) {
                // Missing optional fields fall back to an empty name, root person 0 and empty QR
                // data, so a reply with only a token still yields a TransferToken; treeId comes
                // from the argument, not from the reply.
                val transferToken = TransferToken(
                    token = body.token,
                    treeId = treeId,
                    treeName = body.tree_name ?: "",
                    treePersonId = body.root_person_id ?: 0,
                    qrData = body.qr_data ?: "",
                    expiresAt = parseDate(body.expires_at)
                )

                debug.log(level = 1) {
                    formatTransferTokenCreatedLog(transferToken)
                }

                Result.Success(transferToken)
            } else {
                // A 2xx reply whose body reports failure or has no token keeps the server's
                // error_code, or error_unknown if there is none, together with the HTTP status.
                Result.Error(body.error_code ?: "error_unknown", response.code())
            }
        } else {
            // Non-2xx replies and empty bodies are left to errorParser to map into a Result.
            errorParser.parseErrorResponse(response)
        }

    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Kotlin's CancellationException is an Exception, so without this rethrow a cancelled
        // coroutine would be reported as error_unexpected.
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}

private fun formatCreateTransferTokenLog(userId: Int, treeId: Int): String {
    return "\u00f0\u0178\u017d\u00ab createTransferToken: User $userId gibt Tree $treeId"
}

// Only a prefix of the token is logged
private fun formatTransferTokenCreatedLog(token: TransferToken): String {
    return "\u00e2\u0153\u2026 Transfer-Token erstellt: ${token.token.take(10)}..."
}
