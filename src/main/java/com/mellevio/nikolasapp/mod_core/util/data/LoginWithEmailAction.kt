/*
 * Logs in with email and password, sending the device's Android id along, and returns
 * EmailLoginData. A 2xx response must carry both a body and a user_id. Only then is the returned
 * auth_token stored in DeviceAuthToken, so the token is set before the caller receives the Result.
 * Non-2xx responses go to errorParser, network and other exceptions map to fixed error codes, and
 * cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.model.EmailLoginRequest
import com.mellevio.nikolasapp.mod_core.network.DeviceAuthToken
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.auth.UserAuthenticationManager
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/** Authentifiziert einen Nutzer mit E-Mail und Passwort. */
internal suspend fun CoreDBaseRepository.loginWithEmailBody(
    email: String,
    password: String
): Result<CoreDBaseRepository.EmailLoginData> {
    return try {
        coroutineContext.ensureActive()
        debug.log(Log.DEBUG) { LoginWithEmailAction.formatLoginStart(email) }

        // The id is read through UserAuthenticationManager using the repository's context and is
        // sent in the request body.
        val androidId = UserAuthenticationManager.getInstance(context).getAndroidId()
        val response = apiService.loginWithEmail(
            EmailLoginRequest(email, password, androidId)
        )
        coroutineContext.ensureActive()

        if (response.raw().isSuccessful) {
            // A missing body and a missing user_id both end in error_invalid_response, each
            // through its own run block.
            response.body()?.let { body ->
                body.user_id?.let { userId ->
                    debug.log(Log.VERBOSE) { LoginWithEmailAction.formatLoginSuccess(userId) }
                    // The token is stored before the result is built. In the result, the email
                    // falls back to the argument when the server omits it.
                    DeviceAuthToken.update(body.auth_token)
                    Result.success(
                        CoreDBaseRepository.EmailLoginData(
                            userId = userId,
                            email = body.email ?: email,
                            username = body.username
                        )
                    )
                } ?: run {
                    debug.error("❌ Ungültige Success-Response")
                    Result.error("error_invalid_response")
                }
            } ?: run {
                debug.error("❌ Ungültige Success-Response")
                Result.error("error_invalid_response")
            }
        } else {
            debug.error("❌ E-Mail-Login HTTP-Fehler: ${response.raw().message}")
            errorParser.parseErrorResponse(response)
        }
    } catch (e: CancellationException) {
        // The abort is logged and then rethrown, so the coroutine's cancellation is never turned
        // into an error Result.
        debug.log(Log.VERBOSE) { LoginWithEmailAction.cancelledMessage() }
        throw e
    } catch (e: UnknownHostException) {
        debug.error("❌ E-Mail-Login Netzwerk-Fehler", e)
        Result.error("error_network_unavailable")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        debug.error("❌ E-Mail-Login Fehler", e)
        Result.error("error_unexpected")
    }
}

internal object LoginWithEmailAction {
    fun formatLoginStart(email: String): String =
        "🔑 E-Mail-Login für: $email"

    fun formatLoginSuccess(userId: Int?): String =
        "✅ E-Mail-Login erfolgreich - User: $userId"

    fun cancelledMessage(): String = "🔄 E-Mail-Login abgebrochen"
}
