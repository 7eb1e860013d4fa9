/*
 * Sends persons, relationships and life events in a single importApiService call and turns the
 * reply into an ImportTreeResult, using the same Result and error-code mapping as the other
 * repository calls. A reply counts as a success only when its success flag is set and both treeId
 * and rootPersonId are present.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResponse
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResult
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

private fun importRequestMessage(request: ImportTreeRequest): String =
    "📦 Bulk import: ${request.persons.size} persons, ${request.relationships.size} relationships, ${request.lifeEvents.size} life events"

private fun importResultMessage(response: ImportTreeResponse): String =
    "✅ Bulk import OK: tree=${response.treeId}, root=${response.rootPersonId}"

suspend fun FamilyTreeDBaseRepository.importTreeCall(
    request: ImportTreeRequest
): Result<ImportTreeResult> {
    return try {
        debug.log(1) { importRequestMessage(request) }
        val response = importApiService.importTree(request)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // A reply with success true but a missing treeId or rootPersonId is treated as a
                // failure. For example, an HTTP 200 reply with a null errorCode becomes
                // Error("error_import_failed", 200).
                if (body.success && body.treeId != null && body.rootPersonId != null) {
                    debug.log(1) { importResultMessage(body) }
                    // Missing counts default to 0 and a null idMap becomes an empty map. For
                    // example, idMap keys "12" and "tmp" leave only 12 mapped to its value.
                    return Result.Success(
                        ImportTreeResult(
                            treeId = body.treeId!!,
                            rootPersonId = body.rootPersonId!!,
                            personCount = body.personCount ?: 0,
                            relationshipCount = body.relationshipCount ?: 0,
                            lifeEventCount = body.lifeEventCount ?: 0,
                            // Keys that are not numeric are skipped
                            idMap = body.idMap?.mapNotNull { (k, v) ->
                                k.toIntOrNull()?.let { local -> local to v }
                            }?.toMap() ?: emptyMap()
                        )
                    )
                } else {
                    return Result.Error(
                        body.errorCode ?: "error_import_failed",
                        response.code()
                    )
                }
            }
        }
        // Reached when the status is not 2xx or the body is null, and the error parser's Result is
        // returned as it is.
        errorParser.parseErrorResponse(response)
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation is not reported as error_unexpected.
        if (e is CancellationException) throw e
        debug.error("importTree failed", e)
        Result.Error("error_unexpected")
    }
}
