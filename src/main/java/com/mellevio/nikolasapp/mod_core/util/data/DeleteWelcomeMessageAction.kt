/*
 * Removes a user's welcome message on the server in two requests: it first fetches the user's
 * message to learn its id, then deletes the message by that id. Having no message counts as
 * success, so repeating the action does not fail. Cancellation is checked after each request. The
 * exception mapping matches the other actions: unknown hosts become error_network_unavailable and
 * anything else becomes error_unexpected.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class DeleteWelcomeMessageAction(
    private val repository: CoreDBaseRepository,
    private val userId: Int
) {
    suspend operator fun invoke(): Result<Unit> {
        return try {
            currentCoroutineContext().ensureActive()
            repository.debug.log(Log.DEBUG){ deleteWelcomeMessageForUserMessage(userId) }

            // Zuerst vorhandene Nachricht abrufen, dann über ihre ID löschen.
            val getResponse = repository.apiService.getWelcomeMessageByUser(userId)

            currentCoroutineContext().ensureActive()

            // A failed lookup stops before any delete is sent, and the error parser builds the
            // Result from the GET response.
            if (!getResponse.isSuccessful) {
                repository.debug.error("❌ WelcomeMessage-Delete Check HTTP-Fehler: ${getResponse.code()}")
                return repository.errorParser.parseErrorResponse(getResponse)
            }

            val msgData = getResponse.body()
            // A body with success false is treated the same as an absent message, so it also
            // returns success instead of an error.
            if (msgData?.success != true || msgData.message == null) {
                // Nichts vorhanden -> nichts zu löschen, gilt als Erfolg
                repository.debug.log(Log.VERBOSE){ nothingToDeleteMessage() }
                return Result.success(Unit)
            }

            // message is known to be non-null here because of the check above, which lets its id
            // be read directly.
            val messageId = msgData.message.id
            val deleteResponse = repository.apiService.deleteWelcomeMessage(messageId)

            // If cancellation arrives after the delete request has returned, the message may
            // already be gone on the server even though the caller only sees the cancellation.
            currentCoroutineContext().ensureActive()

            // Both the HTTP status and the body's success flag must hold; a 200 with success false
            // or a null body goes to the error parser just like an HTTP failure.
            if (deleteResponse.isSuccessful && deleteResponse.body()?.success == true) {
                repository.debug.log(Log.VERBOSE){ deleteWelcomeMessageSuccessMessage() }
                Result.success(Unit)
            } else {
                repository.debug.error("❌ WelcomeMessage-Delete HTTP-Fehler: ${deleteResponse.code()}")
                repository.errorParser.parseErrorResponse(deleteResponse)
            }
        } catch (e: CancellationException) {
            repository.debug.log(Log.VERBOSE){ deleteWelcomeMessageCancelledMessage() }
            throw e
        } catch (e: UnknownHostException) {
            repository.debug.error("❌ WelcomeMessage-Delete Netzwerk-Fehler", e)
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            repository.debug.error("❌ WelcomeMessage-Delete Fehler", e)
            Result.error("error_unexpected")
        }
    }

    companion object {
        fun deleteWelcomeMessageForUserMessage(userId: Int) =
            "💬 WelcomeMessage-Delete für User: $userId"

        fun nothingToDeleteMessage() =
            "✅ Keine WelcomeMessage vorhanden — nichts zu löschen"

        fun deleteWelcomeMessageSuccessMessage() =
            "✅ WelcomeMessage-Delete erfolgreich"

        fun deleteWelcomeMessageCancelledMessage() =
            "🔄 WelcomeMessage-Delete abgebrochen"
    }
}
