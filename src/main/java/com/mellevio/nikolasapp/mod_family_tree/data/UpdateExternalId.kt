package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.UpdateExternalIdRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Updates the metadata of an existing external identifier stored for a person.
 *
 * Sends an `update_external_id` action to the backend with the new [params], [urlStr], and
 * [description].
 *
 * Returns [Result.Success] with the updated [PersonExternalId] on success, or
 * [Result.Error] with an error code on failure.
 *
 * @param externalId       ID of the external ID record to update.
 * @param params           New params value.
 * @param urlStr           New URL of the external source or entity.
 * @param description      New human-readable description.
 * @return [Result] wrapping the updated [PersonExternalId] on success.
 */
suspend fun updateExternalId(
    repository: FamilyTreeDBaseRepository,
    externalId: Int,
    params: String?,
    urlStr: String?,
    description: String?
): Result<PersonExternalId> {
    return try {
        repository.debug.log(2) { updatingExternalIdMessage(externalId) }

        // Unlike the other update requests, this one carries the action name in its body.
        val request = UpdateExternalIdRequest(
            action = "update_external_id",
            id = externalId,
            params = params ?: "",
            url = urlStr ?: "",
            description = description
        )

        val response = repository.apiService.updateExternalId(request)
        val body = response.body()

        // Both a non-2xx status and an empty 2xx body go to the error parser.
        if (response.isSuccessful && body != null) {
            // Success without an external_id record counts as failure.
            if (body.success && body.external_id != null) {
                // The DTO is copied field by field into the model, so a field added to one is not
                // carried over automatically.
                val updated = body.external_id.let {
                    PersonExternalId(
                        id = it.id,
                        personId = it.person_id,
                        params = it.params,
                        url = it.url,
                        description = it.description
                    )
                }

                repository.debug.log(1) { successMessage() }

                Result.Success(updated)
            } else {
                val errorCode = body.error_code ?: "error_unknown"
                repository.debug.log(1) { errorMessage(errorCode) }
                Result.Error(errorCode, response.code())
            }
        } else {
            repository.errorParser.parseErrorResponse(response)
        }

    } catch (e: SocketTimeoutException) {
        repository.debug.log(1) { timeoutMessage() }
        // These codes ("error_timeout", "error_no_internet") differ from the "error_network_*"
        // codes of the other update calls, so callers must match each set separately.
        Result.Error("error_timeout")

    } catch (e: UnknownHostException) {
        repository.debug.log(1) { noInternetMessage() }
        Result.Error("error_no_internet")

    } catch (e: Exception) {
        repository.debug.log(1) { exceptionMessage(e) }
        // The exception's own message becomes the error code, so callers may receive arbitrary
        // text here. A null message gives "error_unknown".
        Result.Error(e.message ?: "error_unknown")
    }
}

private fun updatingExternalIdMessage(externalId: Int) =
    "📝 Aktualisiere External ID $externalId"

private fun successMessage() =
    "✅ External ID aktualisiert"

private fun errorMessage(error: String) =
    "❌ Fehler: $error"

private fun exceptionMessage(e: Exception) =
    "💥 Exception: ${e.message}"

private fun timeoutMessage() =
    "⏱️ Timeout"

private fun noInternetMessage() =
    "🌐 Keine Internetverbindung"
