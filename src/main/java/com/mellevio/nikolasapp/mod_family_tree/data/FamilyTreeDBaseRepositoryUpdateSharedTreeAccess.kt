/*
 * Updates a user's access to a shared tree, with an optional language override, and reports the
 * outcome as Result<Boolean>. It follows the same sequence as the relationship update: log, build
 * the request and call apiService. It then maps body success, a body error code, HTTP failure via
 * errorParser, or exceptions to error keys.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.UpdateSharedTreeAccessRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

private const val SHARED_TREE_ACCESS_START_MESSAGE = "ðŸ”„ updateSharedTreeAccess: User "

private const val SHARED_TREE_ACCESS_UPDATED_MESSAGE = "âœ… Shared-Tree-Access erfolgreich aktualisiert"

internal suspend fun FamilyTreeDBaseRepository.runUpdateSharedTreeAccess(
    userId: Int,
    treeId: Int,
    languageOverride: String?
): Result<Boolean> {
    return try {
        debug.log(2) { "$SHARED_TREE_ACCESS_START_MESSAGE$userId, Tree $treeId" }

        // languageOverride is passed through unchanged, so a null value reaches the request as
        // null.
        val request = UpdateSharedTreeAccessRequest(
            user_id = userId,
            tree_id = treeId,
            language_override = languageOverride
        )

        val response = apiService.updateSharedTreeAccess(request)
        val body = response.body()

        if (response.isSuccessful && body != null) {
            if (body.success) {
                debug.log(1) { SHARED_TREE_ACCESS_UPDATED_MESSAGE }
                Result.Success(true)
            } else {
                // HTTP call succeeded but the API reported a failure
                Result.Error(body.error_code ?: "error_unknown", response.code())
            }
        } else {
            // Reached for non-2xx statuses and also for successful responses that arrive without a
            // body.
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation is not turned into an error_unexpected result.
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}
