/*
 * Deletes one external ID on the backend and returns Result<Boolean>, using early returns instead
 * of an if-else expression. A successful reply with a body yields true, or the body's error key
 * with the HTTP code. Non-2xx or bodyless replies go to the shared error parser. Its network keys,
 * error_timeout and error_no_internet, differ from those of the sibling delete functions.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * FamilyTreeDBaseRepositoryDeleteExternalId.kt
 *
 * Löscht eine ExternalId vom Backend.
 *
 * Verhalten:
 *  - Erfolg → Result.Success(true)
 *  - Backend-Fehler → Result.Error(errorKey)
 *  - Netzwerkfehler → Result.Error (keine UI im Repository)
 */

suspend fun FamilyTreeDBaseRepository.deleteExternalId(id: Int): Result<Boolean> {
    return try {

        debug.log(2) { "\uD83D\uDDD1\uFE0F Lösche External ID $id" }

        val response = apiService.deleteExternalId(id)

        val body = response.body()
        if (response.isSuccessful && body != null) {

            if (body.success) {
                debug.log(1) { "✅ External ID gelöscht" }
                return Result.Success(true)
            }

            val errKey = body.error_code ?: "error_unknown"
            debug.log(1) { "❌ Fehler: $errKey" }

            // The HTTP status passed here is a 2xx code, even though the backend reported failure.
            return Result.Error(errKey, response.code())
        }

        // Non-2xx Antwort oder leerer Body
        return errorParser.parseErrorResponse(response)

    } catch (e: SocketTimeoutException) {
        debug.log(1) { "⏱️ Timeout" }
        Result.Error("error_timeout")

    } catch (e: UnknownHostException) {
        debug.log(1) { "\uD83C\uDF10 Keine Internetverbindung" }
        Result.Error("error_no_internet")

    } catch (e: Exception) {
        debug.log(1) {
            "\uD83D\uDCA5 Exception: ${e.message}"
        }
        // Other exceptions use their message as the error key and fall back to error_unknown when
        // the message is null.
        Result.Error(e.message ?: "error_unknown")
    }
}
