/*
 * Fetches one external id record by its id and copies its fields into a PersonExternalId. HTTP and
 * body failures go through the error parser or return the server's error code. Every exception,
 * network ones included, becomes an error keyed by its message, with error_unknown used when the
 * message is null.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId

/**
 * Lädt External ID Info anhand der ID
 */

suspend fun FamilyTreeDBaseRepository.loadExternalIdById(id: Int): Result<PersonExternalId> {
    return try {
        debug.log(3){"🔍 Hole External ID: " + id }

        val response = apiService.getExternalIdById(id)

        if (!response.isSuccessful) {
            return errorParser.parseErrorResponse(response)
        }

        val responseBody = response.body()

        if (responseBody == null) {
            return errorParser.parseErrorResponse(response)
        }

        // The error key is logged before it is returned together with the HTTP status.
        if (!responseBody.success || responseBody.external_id == null) {
            val errorKey = responseBody.error_code ?: "error_unknown"
            debug.log(1){"❌ Fehler: " + errorKey }
            return Result.Error(errorKey, response.code())
        }

        // The fields are copied one to one, and external_id needs no null check because the branch
        // above returned when it was null.
        val externalId = PersonExternalId(
            id = responseBody.external_id.id,
            personId = responseBody.external_id.person_id,
            params = responseBody.external_id.params,
            url = responseBody.external_id.url,
            description = responseBody.external_id.description
        )

        debug.log(2){"✅ External ID geholt" }
        Result.Success(externalId)

    } catch (e: Exception) {
        debug.log(1){"💥 Exception: " + e.message }
        Result.Error(e.message ?: "error_unknown")
    }
}
