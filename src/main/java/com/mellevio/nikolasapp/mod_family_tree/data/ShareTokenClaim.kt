/*
 * Redeems a share token for a user. The token is normalized and length-checked locally, then sent
 * to the API, and the reply is mapped into a ClaimShareResponse or an error. Errors come from
 * three places: the local format check, a server error_code or parsed error response, and the type
 * of a thrown exception.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ClaimShareTokenRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Claim (Einloesen) von Share-Tokens.
 */
private object ShareTokenClaim {

    // Token wird maskiert, damit es nicht im Log landet
    fun shareTokenClaimMessage(userId: Int, token: String) =
        "ðŸŽ« claimShareToken: User $userId loest Token ${token.take(2)}****** ein"

    fun shareTokenClaimedMessage(response: com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse) =
        "âœ… Share-Token eingeloest: ${response.treeName} von ${response.ownerName}"
}

internal suspend fun FamilyTreeDBaseRepository.claimShareToken(
    token: String,
    userId: Int,
    languageOverride: String?
): Result<ClaimShareResponse> {
    return try {
        // Trimming and uppercasing turn input like " ab12cd34 " into "AB12CD34", which passes the
        // length check below.
        val normalizedToken = token.trim().uppercase()

        debug.log(2) { ShareTokenClaim.shareTokenClaimMessage(userId, normalizedToken) }

        // A token that is not exactly 8 characters fails here before any network call is made.
        if (normalizedToken.length != 8) {
            debug.error("â\u009dŒ Ungueltige Token-Laenge: ${normalizedToken.length} statt 8")
            return Result.Error("error_invalid_token_format")
        }

        val request = ClaimShareTokenRequest(userId, normalizedToken, languageOverride)
        val response = apiService.claimShareToken(request)

        if (response.isSuccessful) {
            val body = response.body()

            when {
                // Only success together with a non-null tree_id counts as a claim. Missing
                // optional fields get defaults: 0 for the ids, an empty tree name, and
                // effectiveLanguage falling back to tree_language.
                body?.success == true && body.tree_id != null -> {
                    val claimResponse = ClaimShareResponse(
                        accessId = body.access_id ?: 0,
                        treeId = body.tree_id,
                        treeName = body.tree_name ?: "",
                        treePersonId = body.root_person_id ?: 0,
                        ownerName = body.owner_name ?: context.getString(R.string.label_unknown),
                        treeLanguage = body.tree_language,
                        languageOverride = body.language_override,
                        effectiveLanguage = body.effective_language ?: body.tree_language,
                        message = body.message ?: "Zugriff erfolgreich gewaehrt"
                    )

                    debug.log(1) { ShareTokenClaim.shareTokenClaimedMessage(claimResponse) }
                    Result.Success(claimResponse)
                }

                // A body that reports failure yields its server error_code, or error_unknown when
                // that is absent, together with the HTTP status.
                body != null -> {
                    val errorCode = body.error_code ?: "error_unknown"
                    Result.Error(errorCode, response.code())
                }

                else -> errorParser.parseErrorResponse(response)
            }
        } else {
            errorParser.parseErrorResponse(response)
        }

    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine is still cancelled instead of
        // receiving error_unexpected.
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}
