/*
 * Loads one family tree by id through apiService and returns only its history string, mapping the
 * response envelope, HTTP failures and network exceptions into a Result with a string error code.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

private fun getTreeHistoryLogMessage(treeId: Int) =
    "Lade Chronik fuer Stammbaum ${treeId}"

suspend fun FamilyTreeDBaseRepository.fetchTreeHistory(treeId: Int): Result<String?> {
    return try {
        debug.log(2) { getTreeHistoryLogMessage(treeId) }
        val response = apiService.getFamilyTreeById(treeId)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // A 2xx reply with a body still has its own success flag, and a successful reply
                // whose history is null yields Success(null).
                return if (body.success) {
                    Result.Success(body.history)
                } else {
                    Result.Error(body.error_code ?: "error_unknown", response.code())
                }
            }
        }
        errorParser.parseErrorResponse(response)
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Kotlin's CancellationException is an Exception, so without this rethrow a cancelled
        // coroutine would be reported as error_unexpected.
        if (e is CancellationException) throw e
        debug.error("getTreeHistory failed", e)
        Result.Error("error_unexpected")
    }
}
