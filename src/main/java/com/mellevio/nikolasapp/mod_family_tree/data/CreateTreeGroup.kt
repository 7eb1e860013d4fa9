/*
 * Creates a tree group on the backend and returns its new ID. It uses the same checks and error
 * mapping as the other repository calls here: it needs HTTP success with a body, plus body.success
 * with a non-null group_id.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

suspend fun FamilyTreeDBaseRepository.createTreeGroup(request: CreateTreeGroupRequest): Result<Int> {
    return try {
        debug.log(level = 2) { "API: createTreeGroup '${request.name}'" }
        val response = apiService.createTreeGroup(request)
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (body.success && body.group_id != null) {
                debug.log(level = 1) { "API: Created group '${request.name}' with ID ${body.group_id}" }
                Result.Success(body.group_id)
            } else {
                // If success is true but group_id is null, this still yields an error instead of a
                // Success.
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
        // Rethrown so that the coroutine's cancellation is not reported as error_unexpected.
        if (e is CancellationException) throw e
        debug.error(message = "API: Failed to create tree group", throwable = e)
        Result.Error("error_unexpected")
    }
}
