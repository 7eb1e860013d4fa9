/*
 * Sends one PersonAttachment to the server as a new document and yields the new document id as a
 * Result<Int>. Invoking the instance copies the attachment's fields into a CreateAttachmentRequest
 * and posts it through the repository's apiService. The reply, or any thrown exception, is then
 * mapped to Success or to an Error code. The companion only builds the texts passed to the debug
 * logger.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreateAttachmentRequest
import com.mellevio.nikolasapp.mod_core.model.CreateDocumentResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class CreateDocumentBody(
    private val repository: FamilyTreeDBaseRepository,
    private val document: PersonAttachment
) {
    suspend operator fun invoke(): Result<Int> {
        return try {
            repository.debug.log(2) { describeDocumentCreation(document) }

            // Enum values are sent by name. The two precisions are lowercased, so a constant named
            // FOO is sent as "foo", while docType and docDateModifier keep their case. Both dates
            // go as toString() output, or as null when absent.
            val request = CreateAttachmentRequest(
                person_id = document.personId,
                doc_type = document.docType.name,
                title = document.title,
                url = document.url,
                params = document.params,
                mime_type = document.mimeType,
                note = document.note,
                doc_date = document.docDate?.toString(),
                doc_date_precision = document.docDatePrecision.name.lowercase(),
                doc_date_modifier = document.docDateModifier.name,
                doc_date_range_end = document.docDateRangeEnd?.toString(),
                doc_date_range_end_precision = document.docDateRangeEndPrecision.name.lowercase(),
                sort_order = document.sortOrder
            )

            val response = repository.apiService.createDocument(request)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                // The reply needs both success and a non-null document_id. A success reply with no
                // id falls through to an Error that uses error_code, or error_unknown when that is
                // missing, plus the HTTP status.
                if (data.success && data.document_id != null) {
                    repository.debug.log(1) { describeCreatedDocument(data) }
                    return Result.Success(data.document_id!!)
                }
                // Successful HTTP call, but the server reported an error
                return Result.Error(data.error_code ?: "error_unknown", response.code())
            }

            // The errorParser handles non-successful statuses and null bodies.
            repository.errorParser.parseErrorResponse(response)
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not reported as error_unexpected.
            if (e is CancellationException) throw e
            repository.debug.error("createDocument failed", e)
            Result.Error("error_unexpected")
        }
    }

    companion object {
        fun describeDocumentCreation(document: PersonAttachment): String {
            return "\uD83D\uDCC4 Erstelle Document für Person " + document.personId
        }

        /**
         * The document_id is read straight from the response, and it is non-null on the only path
         * that calls this.
         */
        fun describeCreatedDocument(response: CreateDocumentResponse): String {
            return "\u2705 Document erstellt mit ID: " + response.document_id
        }
    }
}
