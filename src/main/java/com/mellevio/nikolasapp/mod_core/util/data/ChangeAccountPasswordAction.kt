/*
 * Sends one password change request for an email account and reports the outcome as Result<Unit>.
 * Success needs both a 2xx status and a body whose success flag is true; anything else goes to the
 * shared error parser. Cancellation is rethrown, while a missing host and other exceptions become
 * fixed error keys.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.ChangePasswordRequest
import com.mellevio.nikolasapp.mod_core.util.Result

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Ändert das Passwort eines E-Mail-Kontos.
 */
class ChangeAccountPasswordAction(
    private val repository: CoreDBaseRepository,
    private val emailAccountId: Int,
    private val currentPassword: String,
    private val newPassword: String
) {
    companion object {
        fun formatStartMessage(emailAccountId: Int): String = "Passwortwechsel für Konto $emailAccountId"
        fun successMessage(): String = "Passwort geändert"
    }
    
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit> = try {
        scope.ensureActive()
        // Only the account id is logged here, not the passwords.
        repository.debug.log(3) { formatStartMessage(emailAccountId) }
        
        val response = repository.apiService.changeAccountPassword(
            request = ChangePasswordRequest(
                id = emailAccountId,
                current_password = currentPassword,
                new_password = newPassword
            )
        )
        
        // If the scope was cancelled while the request ran, the reply is dropped and the resulting
        // CancellationException is rethrown below.
        scope.ensureActive()
        
        // A 2xx reply with a null body or with success false also takes the error branch and is
        // logged with its HTTP code.
        if (response.isSuccessful && response.body()?.success == true) {
            repository.debug.log(2) { successMessage() }
            Result.success(Unit)
        } else {
            repository.debug.error("Passwortwechsel fehlgeschlagen: HTTP ${response.code()}")
            repository.errorParser.parseErrorResponse(response)
        }
        
    } catch (e: CancellationException) {
        throw e
    } catch (e: UnknownHostException) {
        // Unlike the general case below, a missing host is returned without a log entry.
        Result.error("error_network_unavailable")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        repository.debug.error("changeAccountPassword Fehler", e)
        Result.error("error_unexpected")
    }
}
