/*
 * Fetches one user's welcome message from the API and turns the outcome into a Result. A
 * successful body that has both the success flag and a message becomes a WelcomeMessage. A
 * successful body without them, or an HTTP 404, becomes a "not found" error. Any other HTTP status
 * becomes an error carrying that status, and a failed host lookup or any other exception becomes a
 * fixed error code. Coroutine cancellation is checked before and after the call and rethrown. The
 * private helpers only build log text, and they run inside the debug.log lambdas.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.model.WelcomeMessage
import com.mellevio.nikolasapp.mod_core.model.WelcomeMessageResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import retrofit2.Response
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun CoreDBaseRepository.fetchWelcomeMessageBody(userId: Int): Result<WelcomeMessage> {
  return try {
    currentCoroutineContext().ensureActive()
    debug.log(Log.DEBUG) { "💬 WelcomeMessage-Fetch für User: $userId" }
    val response = apiService.getWelcomeMessageByUser(userId)
    // Checked again after the suspend call, so a caller cancelled during the request never gets a
    // result built.
    currentCoroutineContext().ensureActive()
    if (response.isSuccessful) {
      val body = response.body()
      debug.log(Log.DEBUG) { formatRawResponse(response, body) }
      val msg = body?.message
      // Both conditions must hold: a body with success=true but a null message falls through to
      // the not-found branch below.
      if (body?.success == true && msg != null) {
        debug.log(Log.DEBUG) { successMessage() }
        return com.mellevio.nikolasapp.mod_core.util.Result.success(
          WelcomeMessage(
            id = msg.id,
            user_id = msg.user_id,
            message = msg.message,
            last_modified_by = msg.last_modified_by
          )
        )
      }
      debug.log(Log.DEBUG) { notFoundMessage(userId) }
      // Uses the same code as the HTTP 404 branch, so callers handle an empty answer and a 404 the
      // same way.
      return com.mellevio.nikolasapp.mod_core.util.Result.error("error_welcome_message_not_found")
    } else if (response.code() == 404) {
      debug.log(Log.DEBUG) { notFound404Message() }
      return com.mellevio.nikolasapp.mod_core.util.Result.error("error_welcome_message_not_found")
    }
    debug.error("❌ WelcomeMessage-Fetch HTTP-Fehler: ${response.code()}")
    // For example, status 500 yields the code "error_http_500" with 500 passed as the second
    // argument.
    com.mellevio.nikolasapp.mod_core.util.Result.error("error_http_${response.code()}", response.code())
  } catch (e: CancellationException) {
    debug.log(Log.VERBOSE) { cancelledMessage() }
    // Rethrown so the caller's coroutine scope still sees the cancellation.
    throw e
  } catch (e: UnknownHostException) {
    debug.error("❌ WelcomeMessage-Fetch Netzwerk-Fehler", e)
    // Only a failed host lookup maps here; other I/O failures reach the general catch and become
    // "error_unexpected".
    com.mellevio.nikolasapp.mod_core.util.Result.error("error_network_unavailable")
  } catch (e: Exception) {
    if (e is CancellationException) throw e
    debug.error("❌ WelcomeMessage-Fetch Fehler", e)
    com.mellevio.nikolasapp.mod_core.util.Result.error("error_unexpected")
  }
}

private fun formatRawResponse(
  response: Response<WelcomeMessageResponse>,
  body: WelcomeMessageResponse?
) = "Antwort roh: code=${response.code()}, body=$body, url=${response.raw().request.url}"

private fun notFoundMessage(userId: Int) = "ℹ️ Keine WelcomeMessage für User $userId"

private fun successMessage() = "✅ WelcomeMessage erfolgreich geladen"

private fun notFound404Message() = "ℹ️ WelcomeMessage nicht gefunden (404)"

private fun cancelledMessage() = "🔄 WelcomeMessage-Fetch abgebrochen"
