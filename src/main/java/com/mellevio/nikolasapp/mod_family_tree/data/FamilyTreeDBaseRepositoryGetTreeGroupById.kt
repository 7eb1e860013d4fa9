/*
 * Loads one tree group with its members for a user and maps the body through
 * mapTreeGroupDetailToModel. A false success flag returns the server's error code with the HTTP
 * status, and a failed HTTP call or empty body goes to errorParser. Timeouts and unknown hosts
 * become network error keys, and other exceptions are logged and become "error_unexpected".
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Lädt die Details einer spezifischen Baum-Gruppe inklusive aller Mitglieder.
 *
 * @param groupId Eindeutige ID der Gruppe, die geladen werden soll
 * @param userId ID des aktuellen Benutzers
 */
suspend fun FamilyTreeDBaseRepository.fetchTreeGroupById(
    groupId: Int,
    userId: Int
): Result<TreeGroupDetail> {
    return try {
        debug.log(2) { "API: getTreeGroupById $groupId for user $userId" }
        val response = this.apiService.getTreeGroupById(groupId, userId)
        // Both conditions must hold for the body()!! below to be non-null.
        if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()!!
            if (apiResponse.success) {
                val modelGroup = mapTreeGroupDetailToModel(apiResponse)
                debug.log(1) { "API: Loaded group '${modelGroup.name}' with ${modelGroup.members.size} members" }
                Result.Success(modelGroup)
            } else {
                Result.Error(apiResponse.error_code ?: "error_unknown", response.code())
            }
        } else {
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        // The network cases return without logging; only the catch-all branch logs.
        Result.Error("error_network_timeout")

    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // The two network exceptions are subclasses of Exception, so their catches must come first
        // or this branch would absorb them.
        if (e is CancellationException) throw e
        debug.error("API: Failed to load tree group $groupId", e)
        Result.Error("error_unexpected")
    }
}
