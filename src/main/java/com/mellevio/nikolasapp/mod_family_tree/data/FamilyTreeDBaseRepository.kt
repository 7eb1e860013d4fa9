package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.FamilyTreeDeleteResponse
import com.mellevio.nikolasapp.mod_core.network.ApiService
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Wraps delete, group-removal and restore calls to ApiService. Each call turns the HTTP response
 * and network exceptions into a Result with a string error code.
 */
class FamilyTreeDBaseRepository(
    private val debug: DebugLogger,
    private val apiService: ApiService,
    private val errorParser: ErrorParser,
) {

    /**
     * Runs on Dispatchers.IO so the network call stays off the caller's thread. Any Exception from
     * the try block is returned as Result.Error instead of being thrown.
     */
    private suspend fun permanentDeleteTreeEntry(treeId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            debug.log(2) { "💀 Lösche Stammbaum-Eintrag $treeId permanent" }

            val response = apiService.permanentDeleteTree(treeId)

            // A 2xx response with an empty body also counts as a failure and goes to errorParser,
            // which is what lets the cast below assume a body.
            if (response.isSuccessful && response.body() != null) {
                val body = response.body() as FamilyTreeDeleteResponse
                if (body.success) {
                    debug.log(1) { "✅ Stammbaum-Eintrag permanent gelöscht" }
                    Result.Success(true)
                } else {
                    debug.warn { "❌ Fehler: ${body.error_code}" }
                    // This branch only runs on a successful HTTP status, so the code passed here
                    // is a 2xx. A missing error_code becomes error_unknown.
                    Result.Error(body.error_code ?: "error_unknown", response.code())
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            // Timeouts and unknown hosts are caught before the generic Exception handler so they
            // keep their own error codes. Below it they would never be reached.
            Result.Error("error_network_timeout")
        } catch (e: java.net.UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            debug.error("permanentDeleteTreeEntry fehlgeschlagen", e)
            Result.Error("error_unexpected")
        }

    }

    private suspend fun removeTreeFromGroup(
        groupId: Int,
        treeMembershipId: Int,
        userId: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            debug.log(2) { "API: removeTreeFromGroup group=$groupId membership=$treeMembershipId" }
            // The first parameter of the API call keeps its default value
            val response = apiService.removeTreeFromGroup(
                groupId = groupId,
                treeMembershipId = treeMembershipId,
                userId = userId
            )

            if (response.isSuccessful && response.body() != null) {
                if (response.body()!!.success) {
                    debug.log(1) { "API: Removed membership $treeMembershipId from group $groupId" }
                    Result.Success(true)
                } else {
                    Result.Error(response.body()!!.error_code ?: "error_unknown", response.code())
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: java.net.UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            debug.error("API: Failed to remove tree from group", e)
            Result.Error("error_unexpected")
        }
    }

    // ! ---------- PERSON MANAGEMENT
    private suspend fun restorePerson(personId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            debug.log(2) { "♻️ Restore Person: ID=$personId" }

            // The request is an untyped map, so the keys action and id are the whole contract
            // here.
            val response = apiService.restorePerson(
                mapOf(
                    "action" to "restore",
                    "id" to personId
                )
            )

            if (response.isSuccessful && response.body() != null) {
                if (response.body()!!.success) {
                    debug.log(1) { "✅ Person wiederhergestellt" }
                    Result.Success(true)
                } else {
                    Result.Error(response.body()!!.error_code ?: "error_unknown", response.code())
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: java.net.UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            debug.error("API call failed", e)
            Result.Error("error_unexpected")
        }
    }
}
