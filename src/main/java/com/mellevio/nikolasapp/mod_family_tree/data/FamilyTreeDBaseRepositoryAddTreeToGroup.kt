/*
 * Adds a family tree to a group through the API and returns the new membership ID. Timeouts, a
 * missing host and other exceptions are turned into fixed error codes, but coroutine cancellation
 * is rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.AddTreeToGroupRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FamilyTreeDBaseRepository.addTreeToGroupResult(
    groupId: Int,
    request: AddTreeToGroupRequest
): Result<Int> {
    return try {
        debug.log(2) { requestLogMessage(groupId, request) }
        val response = apiService.addTreeToGroup(groupId = groupId, request = request)

        if (!response.isSuccessful || response.body() == null) {
            return errorParser.parseErrorResponse(response)
        }

        // The check above already returned when the body was null.
        val data = response.body()!!
        val membershipId = data.membership_id
        // Both are needed: success without a membership ID still gives an error, with the server's
        // code (or error_unknown) and the HTTP status.
        if (data.success && membershipId != null) {
            debug.log(1) { addedTreeLogMessage(groupId, request) }
            Result.Success(membershipId)
        } else {
            Result.Error(data.error_code ?: "error_unknown", response.code())
        }
    } catch (_: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (_: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Rethrowing lets the calling coroutine stop instead of receiving an error result.
        if (e is CancellationException) throw e
        debug.error("API: Failed to add tree to group", e)
        // Unlike the network cases, the exception text is logged in full but not returned.
        Result.Error("error_unexpected")
    }
}

private fun requestLogMessage(groupId: Int, request: AddTreeToGroupRequest): String {
    return "API: addTreeToGroup group=$groupId tree=${request.family_tree_id}"
}

private fun addedTreeLogMessage(groupId: Int, request: AddTreeToGroupRequest): String {
    return "API: Added tree ${request.family_tree_id} to group $groupId"
}
