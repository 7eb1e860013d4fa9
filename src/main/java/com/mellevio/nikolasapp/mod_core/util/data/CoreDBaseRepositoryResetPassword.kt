/*
 * Submits a password reset made of the emailed code and the new password, and returns
 * Result<Unit>. A 2xx reply succeeds only when its body's success flag is true. Otherwise the
 * body's error_code becomes the error key, with error_invalid_response used when it or the whole
 * body is missing. Non-2xx statuses go to errorParser. Exceptions map to network or unexpected
 * keys, and cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.ResetPasswordWithCodeRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun CoreDBaseRepository.resetPasswordBody(
        email: String,
        code: String,
        newPassword: String
    ): Result<Unit> {
        return try {
            coroutineContext.ensureActive()

            // Only the email goes into the start message; the code and the new password are not
            // logged.
            debug.log(3) { buildStartMessage(email) }

            val resetRequest = ResetPasswordWithCodeRequest(
                email,
                code,
                newPassword
            )

            val response = apiService.resetPassword(resetRequest)
            // Rechecked after the call, so a reply that arrives after cancellation throws instead
            // of being returned.
            coroutineContext.ensureActive()

            if (response.isSuccessful) {
                response.body()?.let { responseBody ->
                    if (responseBody.success) {
                        debug.log(2) { getSuccessMessage() }
                        Result.success(Unit)
                    } else {
                        // Server-Error mit error_code behandeln
                        val errorCode = responseBody.error_code ?: "error_invalid_response"
                        Result.error(errorCode)
                    }
                } ?: kotlin.run {
                    Result.error("error_invalid_response")
                }
            } else {
                // HTTP-Fehler
                debug.error("❌ Passwort-Zurücksetzen HTTP-Fehler: ${response.code()}")
                errorParser.parseErrorResponse(response)
            }

        } catch (e: CancellationException) {
            // Rethrown after logging so the coroutine machinery still sees the cancellation;
            // returning an error Result here would hide it.
            debug.log(2) { getCancelledMessage() }
            throw e
        } catch (e: UnknownHostException) {
            debug.error("❌ Passwort-Zurücksetzen Netzwerk-Fehler", e)
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("❌ Passwort-Zurücksetzen Fehler", e)
            Result.error("error_unexpected")
        }
    }

private fun getSuccessMessage(): String = "✅ Passwort erfolgreich zurückgesetzt"

private fun getCancelledMessage(): String = "🔄 Passwort-Zurücksetzen abgebrochen"

private fun buildStartMessage(email: String): String {
    return "🔑 Passwort wird zurückgesetzt für: $email"
}
