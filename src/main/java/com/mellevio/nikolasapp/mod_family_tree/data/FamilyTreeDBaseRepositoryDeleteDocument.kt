/*
 * Deletes one document on the backend and maps the reply to Result<Boolean>. A body that reports
 * success gives true. Otherwise the result is the body's error key with the HTTP code, or the
 * shared error parser's result for non-2xx or empty replies. Timeouts and unknown hosts get fixed
 * network keys.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * FamilyTreeDBaseRepositoryDeleteDocument.kt
 *
 * Löscht ein Document vom Backend.
 */

suspend fun FamilyTreeDBaseRepository.deleteDocument(documentId: Int): Result<Boolean> {
    return try {
        debug.log(2) {
            "\uD83D\uDDD1\uFE0F Lösche Document $documentId"
        }

        val response = apiService.deleteDocument(documentId)

        val body = response.body()
        if (response.isSuccessful && body != null) {
            // Only a success flag equal to true yields Success. Any other value takes the error
            // branch with the body's error key.
            if (body.success == true) {

                debug.log(1) {
                    "✅ Document gelöscht"
                }

                Result.Success(true)

            } else {
                val errKey = body.error_code ?: "error_unknown"
                Result.Error(errKey, response.code())
            }
        } else {
            errorParser.parseErrorResponse(response)
        }

    } catch (e: java.net.SocketTimeoutException) {
        Result.Error("error_network_timeout")

    } catch (e: java.net.UnknownHostException) {
        Result.Error("error_network_unavailable")

    } catch (e: Exception) {
        // Cancellation is rethrown before logging, so it is not turned into error_unexpected.
        if (e is CancellationException) throw e
        debug.error("deleteDocument failed", e)
        Result.Error("error_unexpected")
    }
}
