/*
 * Deletes a tree group on behalf of userId and maps the response to a Result. It returns
 * Success(true) when the body confirms the deletion, and otherwise a backend or parsed error.
 * Timeouts and unreachable hosts map to fixed codes.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FamilyTreeDBaseRepository.deleteTreeGroupRequest(groupId: Int, userId: Int): Result<Boolean> {
    return try {
        debug.log(2) { "API: deleteTreeGroup $groupId" }
        
        val response = apiService.deleteTreeGroup(groupId, userId)
        
        if (response.isSuccessful) {
            response.body()?.let { deleteResponse ->
                if (deleteResponse.success) {
                    debug.log(1) { "API: Deleted group $groupId" }
                    Result.Success(true)
                } else {
                    val errorCode = deleteResponse.error_code ?: "error_unknown"
                    // For example, a 200 response with success false and a null error_code becomes
                    // Error("error_unknown", 200).
                    Result.Error(errorCode, response.code())
                }
            } ?: errorParser.parseErrorResponse(response)
        } else {
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation is rethrown; any other unexpected exception is logged with the group id and
        // reported as error_unexpected.
        if (e is CancellationException) throw e
        debug.error("API: Failed to delete tree group $groupId", e)
        Result.Error("error_unexpected")
    }
}
