/*
 * Resends an email verification code in the user's current language and maps the server reply to a
 * Result. The request carries the email and the locale's language code. A 2xx reply counts only
 * when it includes an expiry value. Other statuses go to errorParser. Exceptions become error
 * keys, except cancellation, which is logged and rethrown.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.EmailResendRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.UserLocale
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun CoreDBaseRepository.resendVerificationCodeBody(email: String): Result<CoreDBaseRepository.EmailRegistrationData> {
        return try {
            // Checked before any work and again after the API call, so a cancelled caller never
            // gets a Result built from a late response.
            coroutineContext.ensureActive()

            val currentLocale = localeManager.getUserLocale()
            debug.log(3) { buildStartMessage(email, currentLocale) }

            val resendRequest = EmailResendRequest(
                email,
                currentLocale.languageCode
            )

            val response = apiService.resendVerificationCode(resendRequest)
            coroutineContext.ensureActive()

            if (response.isSuccessful) {
                response.body()?.let { responseBody ->
                    if (responseBody.code_expires_in != null) {
                        debug.log(2) { getSuccessMessage() }
                        // The first constructor argument is fixed at 0 here, while the expiry and
                        // the sent flag come straight from the response body.
                        return@let Result.successWithMessage(
                            CoreDBaseRepository.EmailRegistrationData(
                                0,
                                responseBody.code_expires_in,
                                responseBody.verification_sent,
                            ),
                            "info_verification_code_resent"
                        )
                    } else {
                        debug.error("❌ Ungültige Success-Response")
                        return@let Result.error("error_invalid_response")
                    }
                } ?: kotlin.run {
                    debug.error("❌ Ungültige Success-Response")
                    Result.error("error_invalid_response")
                }
            } else {
                debug.error("❌ Code-Resend HTTP-Fehler: ${response.code()}")
                errorParser.parseErrorResponse(response)
            }

        } catch (e: CancellationException) {
            debug.log(2) { getCancelledMessage() }
            throw e
        } catch (e: UnknownHostException) {
            debug.error("❌ Code-Resend Netzwerk-Fehler", e)
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("❌ Code-Resend Fehler", e)
            Result.error("error_unexpected")
        }
    }

private fun getSuccessMessage(): String = "✅ Code-Resend erfolgreich"

private fun getCancelledMessage(): String = "🔄 Code-Resend abgebrochen"

private fun buildStartMessage(email: String, locale: UserLocale): String {
    return "📧 Code-Resend für: $email (Locale: ${locale.languageTag})"
}
