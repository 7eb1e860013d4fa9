/*
 * Loads all tree groups of a user and maps each DTO with mapTreeGroupDtoToModel, keeping the API's
 * order. Error handling follows the same paths as the single-group load: server rejection,
 * errorParser for HTTP failures, fixed keys for network exceptions, and a logged generic error
 * otherwise.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Lädt alle Baum-Gruppen eines Benutzers von der API.
 *
 * @param userId ID des Benutzers, dessen Gruppen geladen werden sollen
 */
suspend fun FamilyTreeDBaseRepository.fetchTreeGroupsByUserId(
    userId: Int
):

Result<List<TreeGroup>> {
    return try {
        debug.log(2) { "API: getTreeGroups for user $userId" }
        val response = this.apiService.getTreeGroups(userId)
        if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()!!
            if (apiResponse.success) {

                // groups is mapped as is, so an empty list yields Success with zero groups.
                val apiGroups = apiResponse.groups
                val modelGroups = apiGroups.map { apiGroup -> mapTreeGroupDtoToModel(apiGroup) }
                debug.log(1) { "API: Loaded ${modelGroups.size} tree groups" }
                Result.Success(modelGroups)
            } else {
                // HTTP may succeed while the server reports success false, so the HTTP status
                // travels along with the error code.
                Result.Error(
                    apiResponse.error_code ?: "error_unknown",
                    response.code()
                )
            }
        } else {
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation propagates before logging, so aborted loads are not reported as failures.
        if (e is CancellationException) throw e
        debug.error("API: Failed to load tree groups", e)
        Result.Error("error_unexpected")
    }
}
