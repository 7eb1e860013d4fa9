/*
 * Builds an UpdateAttachmentRequest from a PersonAttachment, sends it through the repository's
 * apiService, and maps the reply back into a PersonAttachment with
 * repository.mapDocumentDtoToModel. A 2xx body that reports success with a document yields
 * Result.Success. A body that reports failure yields its error_code together with the HTTP status.
 * Non-2xx or empty replies go to errorParser. Timeouts, unknown hosts and other exceptions become
 * fixed error codes, while coroutine cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.UpdateAttachmentRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Update attachment (document) metadata.
 *
 * Sends the given [attachment]'s current field values to the backend and returns the updated
 * [PersonAttachment] on success.
 *
 * Date-precision enums are serialised lower-case.
 *
 * Errors:
 * - Backend-reported error code
 * - [SocketTimeoutException] → `"error_network_timeout"`
 * - [UnknownHostException] → `"error_network_unavailable"`
 *
 * @param attachment The [PersonAttachment] with updated field values.
 * @return [Result.Success] with the updated attachment, or [Result.Error] with an error code.
 */
suspend fun updateDocument(
    repository: FamilyTreeDBaseRepository,
    attachment: PersonAttachment
): Result<PersonAttachment> {
    return try {
        repository.debug.log(2) { updatingDocumentMessage(attachment) }

        // Enums are sent by name; only the two precision fields are lower-cased, so a constant
        // named ABC goes out as abc, while docType and docDateModifier keep their exact casing.
        // The safe calls on the dates send null, not the text "null", when a date is absent.
        val request = UpdateAttachmentRequest(
            id = attachment.id,
            doc_type = attachment.docType.name,
            title = attachment.title,
            url = attachment.url,
            params = attachment.params,
            mime_type = attachment.mimeType,
            note = attachment.note,
            doc_date = attachment.docDate?.toString(),
            doc_date_precision = attachment.docDatePrecision.name.lowercase(),
            doc_date_modifier = attachment.docDateModifier.name,
            doc_date_range_end = attachment.docDateRangeEnd?.toString(),
            doc_date_range_end_precision = attachment.docDateRangeEndPrecision.name.lowercase(),
            sort_order = attachment.sortOrder
        )

        val response = repository.apiService.updateDocument(request)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // A 2xx body with success false, or with success true but no document, counts as a
                // backend error; a missing error_code falls back to error_unknown.
                if (body.success && body.document != null) {
                    val updatedAttachment = repository.mapDocumentDtoToModel(body.document)
                    repository.debug.log(1) { successMessage() }
                    return Result.Success(updatedAttachment)
                }
                val errorCode = body.error_code ?: "error_unknown"
                return Result.Error(errorCode, response.code())
            }
        }

        // Reached for non-2xx responses and for 2xx responses whose body is null.
        return repository.errorParser.parseErrorResponse(response)

    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // CancellationException is an Exception, so without this rethrow a cancelled coroutine
        // would be reported as error_unexpected instead of being cancelled.
        if (e is CancellationException) throw e
        repository.debug.error("updateDocument failed", e)
        Result.Error("error_unexpected")
    }
}

private fun updatingDocumentMessage(attachment: PersonAttachment): String {
    return "📄 Aktualisiere Document ${attachment.id}"
}

private fun successMessage(): String {
    return "✅ Document aktualisiert"
}
