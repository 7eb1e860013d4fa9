/*
 * Creates an external ID entry for a person through the API and returns it as a Result. The
 * response is checked first at HTTP level, then by its success flag and new ID, and only then is
 * the entry reloaded by that ID. Network failures and other exceptions become error codes instead
 * of being thrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreateExternalIdRequest
import com.mellevio.nikolasapp.mod_core.model.CreateExternalIdResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun FamilyTreeDBaseRepository.addExternalIdResult(
    personId: Int,
    params: String,
    url: String,
    description: String
): Result<PersonExternalId> {
    return try {
        debug.log(2) { creatingMessage(personId) }

        val request = CreateExternalIdRequest(
            "create_external_id",
            personId,
            params,
            url,
            description
        )

        val response = apiService.createExternalId(request)
        val body = response.body()

        // An HTTP failure or missing body is passed to the error parser, which builds the Result
        // from the raw response.
        if (!response.isSuccessful || body == null) {
            return errorParser.parseErrorResponse(response)
        }

        val externalIdId = body.external_id_id
        // A successful HTTP reply can still report failure. Without a new ID there is nothing to
        // reload, so this returns an error with the server's code (or error_unknown) and the HTTP
        // status.
        if (!body.success || externalIdId == null) {
            val errorCode = body.error_code ?: "error_unknown"
            debug.log(1) { errorMessage(errorCode) }
            return Result.Error(errorCode, response.code())
        }

        debug.log(1) { successMessage(body) }

        val newExternalId = getExternalIdById(externalIdId)
        // Any result other than success falls through to the local fallback below.
        if (newExternalId is Result.Success) {
            return newExternalId
        }

        // The entry was created but could not be reloaded, so build it from the known values.
        Result.Success(
            PersonExternalId(
                externalIdId,
                personId,
                params,
                url,
                description
            )
        )
    } catch (_: SocketTimeoutException) {
        // These catches must stay above the generic Exception catch, which would otherwise take
        // them.
        debug.log(1) { timeoutMessage() }
        Result.Error("error_timeout")
    } catch (_: UnknownHostException) {
        debug.log(1) { noInternetMessage() }
        Result.Error("error_no_internet")
    } catch (e: Exception) {
        debug.log(1) { exceptionMessage(e) }
        // The exception message becomes the error code, or error_unknown when the message is null.
        Result.Error(e.message ?: "error_unknown")
    }
}

private fun creatingMessage(personId: Int): String {
    return "🆕 Erstelle External ID für Person $personId"
}

private fun successMessage(body: CreateExternalIdResponse): String {
    return "✅ External ID erstellt mit ID: ${body.external_id_id}"
}

private fun errorMessage(errorCode: String): String {
    return "❌ Fehler: $errorCode"
}

private fun timeoutMessage(): String = "⏱️ Timeout"

private fun noInternetMessage(): String = "🌐 Keine Internetverbindung"

private fun exceptionMessage(e: Exception): String {
    return "💥 Exception: ${e.message}"
}
