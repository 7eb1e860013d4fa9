/*
 * Claims a transfer token for a user and turns the server's reply into a Result carrying a
 * ClaimTransferResponse. Calling the instance first normalizes the token and checks its length. A
 * valid token is sent through the repository's apiService. The outcome is then mapped to Success
 * or to an Error code: a granted claim, a refused claim, an HTTP failure or a thrown exception.
 * The companion builds the log texts, which are handed to the repository's debug logger inside
 * lambdas.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ClaimTransferTokenRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class ClaimTransferTokenBody(
    private val token: String,
    private val repository: FamilyTreeDBaseRepository,
    private val userId: Int
) {
    suspend operator fun invoke(): Result<ClaimTransferResponse> {
        return try {
            // The token is trimmed and upper-cased first, so " ab12cd34 " becomes "AB12CD34" and
            // passes the 8-character check. This same value is both logged and sent.
            val normalizedToken = token.trim().uppercase()
            repository.debug.log(2) { describeClaimAttempt(userId, normalizedToken) }

            // A 7-character token returns error_invalid_token_format here without any network
            // call.
            if (normalizedToken.length != 8) {
                repository.debug.error("\u00e2\u009d\u0152 Ungueltige Token-Laenge: ${normalizedToken.length} statt 8")
                return Result.Error("error_invalid_token_format")
            }

            val request = ClaimTransferTokenRequest(userId, normalizedToken)
            val response = repository.apiService.claimTransferToken(request)

            val data = response.body()
            if (response.isSuccessful && data != null) {
                if (data.success && data.tree_id != null) {
                    // Only tree_id is required. A missing name becomes "", a missing root person
                    // becomes 0, and a missing message becomes the localized success string.
                    val claimResponse = ClaimTransferResponse(
                        data.tree_id!!,
                        data.tree_name ?: "",
                        data.root_person_id ?: 0,
                        data.message ?: repository.context.getString(R.string.tree_transfer_success)
                    )

                    repository.debug.log(1) { describeClaimedTree(claimResponse) }
                    return Result.Success(claimResponse)
                }
                // Successful HTTP call, but the server refused the claim
                return Result.Error(data.error_code ?: "error_unknown", response.code())
            }

            // This line is reached when the HTTP status is not successful or the body is null. The
            // errorParser builds the Result for that case.
            repository.errorParser.parseErrorResponse(response)
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            // The CancellationException is rethrown so coroutine cancellation keeps propagating
            // instead of being turned into error_unexpected.
            if (e is CancellationException) throw e
            repository.debug.error("API call failed", e)
            Result.Error("error_unexpected")
        }
    }

    companion object {
        /**
         * For the token AB12CD34 the text ends in "AB******". The asterisk count is fixed, so the
         * logged text never reveals the token's length.
         */
        fun describeClaimAttempt(userId: Int, token: String): String {
            // Only the start of the token is logged; the rest stays secret
            return "\u00f0\u0178\u017d\u00ab claimTransferToken: User $userId nimmt Token ${token.take(2)}******"
        }

        /**
         * Only the tree name is logged, and it may be empty when the server sent none.
         */
        fun describeClaimedTree(response: ClaimTransferResponse): String {
            return "\u00e2\u0153\u2026 Token eingeloest: " + response.treeName
        }
    }
}
