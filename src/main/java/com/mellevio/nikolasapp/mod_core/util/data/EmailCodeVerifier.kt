/*
 * Verifies an e-mail code with the backend and turns the outcome into a Result<Unit>. The class is
 * built with the repository, e-mail and code, and then invoked as a suspend function. It checks
 * for cancellation before and after its single API call, logs through repository.debug, and hands
 * non-2xx responses to repository.errorParser. Success needs a 2xx status and a non-null body, and
 * the body's contents are not inspected. Cancellation is rethrown, an unknown host becomes
 * "error_network_unavailable", and any other exception becomes "error_unexpected".
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.model.EmailVerifyRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Utility für E-Mail-Code-Verifikation
 * 
 * Diese Klasse verarbeitet die Verifikation von E-Mail-Codes
 */
class EmailCodeVerifier(
    private val repository: CoreDBaseRepository,
    private val email: String,
    private val code: String
) {
    
    suspend operator fun invoke(): Result<Unit> {
        return try {
            // Checks cancellation before logging or calling the API, so a cancelled caller starts
            // no request.
            currentCoroutineContext().ensureActive()
            
            repository.debug.log(Log.DEBUG) { getVerifyingEmailMessage(email) }
            
            // E-Mail Code verifizieren
            val response = repository.apiService.verifyEmailCode(
                EmailVerifyRequest(email, code)
            )
            // Checked again after the suspending call returns, so a cancellation during the
            // request is not reported as a success or an error.
            currentCoroutineContext().ensureActive()
            
            if (response.isSuccessful) {
                val successResponse = response.body()
                // A 2xx response with a null body counts as invalid, not as success; only
                // non-nullness is tested.
                if (successResponse != null) {
                    repository.debug.log(Log.VERBOSE) { getVerifySuccessMessage() }
                    Result.success(Unit)
                } else {
                    repository.debug.error("❌ Ungültige Success-Response")
                    Result.error("error_invalid_response")
                }
            } else {
                repository.debug.error("❌ E-Mail-Verifikation HTTP-Fehler: ${response.code()}")
                // For non-2xx statuses, the error key comes from errorParser's reading of the
                // response, not from this class.
                repository.errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            // This catch comes first so that cancellation, including from ensureActive, propagates
            // instead of becoming a Result.error.
            repository.debug.log(Log.VERBOSE) { getVerifyCancelledMessage() }
            throw e // Re-throw für sauberes Coroutine-Handling
        } catch (e: UnknownHostException) {
            // This catch must stay before the general Exception catch, or a failed DNS lookup
            // would map to error_unexpected.
            repository.debug.error("❌ E-Mail-Verifikation Netzwerk-Fehler", e)
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            repository.debug.error("❌ E-Mail-Verifikation Fehler", e)
            Result.error("error_unexpected")
        }
    }
    
    companion object {
        /**
         * Log-Messages
         */
        fun getVerifyCancelledMessage(): String =
            "🔄 E-Mail-Verifikation abgebrochen"

        fun getVerifySuccessMessage(): String =
            "✅ E-Mail-Verifikation erfolgreich"

        fun getVerifyingEmailMessage(email: String): String =
            "✅ E-Mail-Code-Verifikation für: $email"
    }
}
