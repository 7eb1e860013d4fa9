/*
 * Sends a tree group update and, on success, returns the group mapped into a TreeGroupDetail model
 * rather than a plain flag. The caller builds the UpdateTreeGroupRequest. This function only logs
 * its group_id, calls apiService, and classifies the response and exceptions with the same error
 * keys as the other update calls.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.UpdateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

private const val UPDATE_TREE_GROUP_START_MESSAGE = "API: updateTreeGroup "

private const val UPDATE_TREE_GROUP_SUCCESS_MESSAGE = "API: Updated group "

internal suspend fun FamilyTreeDBaseRepository.runUpdateTreeGroup(
    request: UpdateTreeGroupRequest
): Result<TreeGroupDetail> {
    return try {
        debug.log(2) { UPDATE_TREE_GROUP_START_MESSAGE + request.group_id }

        val response = apiService.updateTreeGroup(request)
        val body = response.body()

        if (response.isSuccessful && body != null) {
            if (body.success) {
                debug.log(1) { UPDATE_TREE_GROUP_SUCCESS_MESSAGE + request.group_id }
                // The whole response body goes to mapTreeGroupDetailToModel, which is only reached
                // after the null check and body.success.
                Result.Success(mapTreeGroupDetailToModel(body))
            } else {
                // HTTP call succeeded but the API reported a failure
                Result.Error(body.error_code ?: "error_unknown", response.code())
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
        // The log line includes the request's group_id, so each failure can be traced to one
        // group.
        debug.error("API: Failed to update tree group ${request.group_id}", e)
        Result.Error("error_unexpected")
    }
}
