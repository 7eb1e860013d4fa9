/*
 * Fetches a person's external IDs from the server and wraps the outcome in a Result, with German
 * log text built by the small message helpers above the function. A successful HTTP response whose
 * body reports success and carries an ID list is mapped DTO by DTO into PersonExternalId models. A
 * body reporting failure yields its error code plus the HTTP status, and a non-successful response
 * or missing body is handed to errorParser. Timeouts, unknown hosts and any other exception are
 * caught and turned into Result.Error values with fixed codes or the exception message.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// 🟢 LOG HELPER FUNCTIONS
internal fun loadingExternalIdsMessage(personId: Int) = "🔗 Lade External IDs für Person $personId"
internal fun externalIdsLoadedMessage(list: ArrayList<PersonExternalId>) = "✅ ${list.size} External IDs geladen"
private fun loadErrorMessage(s: String) = "❌ Fehler beim Laden: $s"
private fun timeoutMessage() = "⏱️ Timeout beim Laden der External IDs"
private fun noInternetMessage() = "🌐 Keine Internetverbindung"
private fun exceptionMessage(e1: Exception) = "💥 Exception: ${e1.message}"

/**
 * Lädt die External IDs einer Person vom Server.
 */
suspend fun FamilyTreeDBaseRepository.getExternalIds(personId: Int): Result<List<PersonExternalId>> {
    return try {
        // S0: Logging
        debug.log(2) { loadingExternalIdsMessage(personId) }

        // S1: API-Call absetzen
        val response = apiService.getExternalIdsByPersonId(personId)

        // S2: Check ob erfolgreich
        if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()!!

            // An empty external_ids list still passes this check and yields Result.Success with an
            // empty list; only success = false or a null list leads to the error branch.
            if (apiResponse.success && apiResponse.external_ids != null) {
                // S3: DTOs zu Model mappen
                // PersonExternalIdDto (von Server, snake_case) → PersonExternalId (für App, CamelCase)
                val externalIds = apiResponse.external_ids.map { dto ->
                    PersonExternalId(
                        id = dto.id,
                        personId = dto.person_id,
                        params = dto.params,
                        url = dto.url,
                        description = dto.description
                    )
                }

                // S4: Logging Erfolg
                debug.log(1) { externalIdsLoadedMessage(ArrayList(externalIds)) }

                // S5: Return Success
                return Result.Success(externalIds)

            } else {
                // API-Fehler (success = false oder keine IDs)
                val errorCode = apiResponse.error_code ?: "error_unknown"
                debug.log(1) { loadErrorMessage(errorCode) }
                // The HTTP status is passed along here even though the request succeeded, since
                // only the body reported failure.
                return Result.Error(errorCode, response.code()
                )
            }

        } else {
           return errorParser.parseErrorResponse(response)
        }

    } catch (e: SocketTimeoutException) {
        // Timeout-Fehler
        debug.log(1) { timeoutMessage() }
        Result.Error("error_timeout"
        )

    } catch (e: UnknownHostException) {
        // Kein Internet
        debug.log(1) { noInternetMessage() }
        Result.Error("error_no_internet"
        )

    } catch (e: Exception) {
        // Allgemeiner Fehler
        debug.log(1) { exceptionMessage(e) }
        // An exception without a message falls back to the code error_unknown.
        Result.Error(e.message ?: "error_unknown"
        )
    }
}
