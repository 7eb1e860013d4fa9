/*
 * Sends one e-mail account registration and converts the reply into a Result carrying
 * EmailRegistrationData. The user's locale from the repository's localeManager supplies the
 * language code for the request and the language tag for the log line. Cancellation is checked
 * before and after the API call and is rethrown when caught. Unknown-host failures map to
 * error_network_unavailable, other exceptions to error_unexpected, and non-2xx replies are passed
 * to the repository's errorParser.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.EmailRegisterRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.ensureActive
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

internal class RegisterEmailBlock(
    private val repository: CoreDBaseRepository,
    private val email: String,
    private val password: String,
    private val username: String
) {
    suspend operator fun invoke(): Result<CoreDBaseRepository.EmailRegistrationData> {
        val debug = repository.debug
        val logger = debug

        return try {
            coroutineContext.ensureActive()
            // The locale is read after the first cancellation check, so a cancelled call never
            // touches the localeManager.
            val userLocale = repository.localeManager.getUserLocale()
            logger.log(3) { "E-Mail-Registrierung für: $email (Locale: ${userLocale.languageTag})" }

            val request = EmailRegisterRequest(
                email = email,
                password = password,
                username = username,
                language = userLocale.languageCode
            )

            val response = repository.apiService.registerEmailAccount(request)
            // Re-checked after the suspending call so that a reply arriving after cancellation is
            // not mapped.
            coroutineContext.ensureActive()

            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx reply only counts as success when it has a body and an email_account_id.
                // Otherwise it is reported as error_invalid_response, even though the HTTP status
                // was fine.
                if (body != null && body.email_account_id != null) {
                    logger.log(2) { "E-Mail-Registrierung erfolgreich" }

                    // When code_expires_in is null, 300 is used, so the result always carries a
                    // number. For example, a body with an id but no expiry yields codeExpiresIn
                    // 300.
                    val registrationData = CoreDBaseRepository.EmailRegistrationData(
                        emailAccountId = body.email_account_id,
                        codeExpiresIn = body.code_expires_in ?: 300, // Default fallback
                        verificationSent = body.verification_sent
                    )

                    Result.success(registrationData)
                } else {
                    logger.error("Invalid success response without error_code")
                    Result.Error("error_invalid_response")
                }
            } else {
                logger.error("E-Mail-Registrierung HTTP-Fehler: ${response.message()}")
                repository.errorParser.parseErrorResponse(response)
            }
        } catch (cancel: CancellationException) {
            // Rethrown so that cancellation reaches the caller instead of being turned into
            // error_unexpected by the generic catch below.
            logger.log(2) { "🔄 E-Mail-Registrierung abgebrochen" }
            throw cancel
        } catch (e: UnknownHostException) {
            logger.error("❌ E-Mail-Registrierung Netzwerk-Fehler", e)
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            logger.error("❌ E-Mail-Registrierung Fehler", e)
            Result.error("error_unexpected")
        }
    }
}
