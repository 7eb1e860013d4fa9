/*
 * Requests a password reset for one e-mail address in a given language and reports only success or
 * an error code. The reply is checked twice: first the HTTP status, then the body's success flag,
 * so a 2xx answer can still fail. Cancellation is rethrown, an unknown host maps to
 * error_network_unavailable, and any other exception maps to error_unexpected.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.PasswordResetRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.ensureActive
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

internal class RequestPasswordResetBlock(
    private val repository: CoreDBaseRepository,
    private val email: String,
    private val language: String
) {
    suspend operator fun invoke(): Result<Unit> {
        val debug = repository.debug
        val logger = debug

        return try {
            coroutineContext.ensureActive()
            logger.log(3) { "🔑 Passwort-Reset angefordert für: $email (Sprache: $language)" }

            val request = PasswordResetRequest(email = email, language = language)
            val response = repository.apiService.requestPasswordReset(request)
            coroutineContext.ensureActive()

            if (response.isSuccessful) {
                val body = response.body()
                if (body == null || !body.success) {
                    // The server's error_code is used when present. A null body, or success false
                    // without an error_code, gives error_invalid_response, and unlike the
                    // HTTP-error branch this path logs nothing.
                    val errorCode = body?.error_code ?: "error_invalid_response"
                    return Result.error(errorCode)
                }

                logger.log(2) { "✅ Passwort-Reset-Code gesendet" }
                Result.success(Unit)
            } else {
                logger.error("❌ Passwort-Reset HTTP-Fehler: ${response.message()}")
                // Non-2xx replies return whatever Result the errorParser builds from the response.
                repository.errorParser.parseErrorResponse(response)
            }
        } catch (cancel: CancellationException) {
            logger.log(2) { "🔄 Passwort-Reset abgebrochen" }
            // Rethrown so that the caller's cancellation propagates instead of becoming an error
            // result.
            throw cancel
        } catch (networkException: UnknownHostException) {
            logger.error("❌ Passwort-Reset Netzwerk-Fehler", networkException)
            Result.error("error_network_unavailable")
        } catch (exception: Exception) {
            logger.error("❌ Passwort-Reset Fehler", exception)
            Result.error("error_unexpected")
        }
    }
}
