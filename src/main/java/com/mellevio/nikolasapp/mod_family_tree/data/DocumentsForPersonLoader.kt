/*
 * Fetches the documents of one person from the API and turns each DTO into a PersonAttachment
 * through mapDocumentDtoToModel. Errors are handled the same way as in the death-event loader: the
 * error parser, the server's error code, fixed network keys, and the rethrow of cancellation.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import kotlin.coroutines.cancellation.CancellationException

/**
 * Lädt die Dokumente einer Person
 */
suspend fun FamilyTreeDBaseRepository.loadDocumentsForPerson(personId: Int): Result<List<PersonAttachment>> {
    return try {
        debug.log(2) {"📄 Lade Documents für Person " + personId }

        val response = apiService.getDocumentsForPerson(personId)

        if (!response.isSuccessful) {
            return errorParser.parseErrorResponse(response)
        }

        val responseBody = response.body()
        if (responseBody == null) {
            return errorParser.parseErrorResponse(response)
        }

        // An empty documents list passes this check and gives Success with an empty list; only a
        // missing list counts as an error.
        if (!responseBody.success || responseBody.documents == null) {
            return Result.Error(
                responseBody.error_code ?: "error_unknown",
                response.code()
            )
        }

        // Each mapped model keeps the order the server sent.
        val models = responseBody.documents.map { mapDocumentDtoToModel(it) }

        debug.log(1) {"✅ " + models.size.toString() + " Documents geladen" }

        Result.Success(models)

    } catch (_: java.net.SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (_: java.net.UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation is rethrown, so only real failures reach the logged error_unexpected
        // result.
        if (e is CancellationException) throw e
        debug.error("getDocuments failed",e)
        Result.Error("error_unexpected")
    }
}
