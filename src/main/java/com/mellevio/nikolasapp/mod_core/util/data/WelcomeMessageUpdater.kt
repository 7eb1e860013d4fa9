/*
 * Saves a user's welcome message with a check-then-write flow. It first fetches the user's
 * existing message and then either updates that message by its id or creates a new one. Update is
 * chosen only when the check returns 2xx with a body whose success is true and whose message is
 * non-null. Any other 2xx answer leads to create, and a non-2xx check also falls back to create,
 * so only a thrown exception skips the write. Each write succeeds only on 2xx with a non-null
 * body, and non-2xx writes go to repository.errorParser. Cancellation is checked after every
 * network call and rethrown, while other exceptions map to error keys.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Utility für WelcomeMessage-Updates
 */
class WelcomeMessageUpdater(
    private val repository: CoreDBaseRepository,
    private val userId: Int,
    private val message: String
) {
    
    suspend operator fun invoke(): Result<Unit> {
        return try {
            currentCoroutineContext().ensureActive()

            repository.debug.log(Log.DEBUG) { getUpdateForUserMessage(userId) }

            // Erst prüfen ob bereits eine WelcomeMessage existiert
            val response = repository.apiService.getWelcomeMessageByUser(userId)
            // Checked before choosing a branch, so a cancellation during the check cannot trigger
            // a write.
            currentCoroutineContext().ensureActive()

            if (response.isSuccessful) {
                val welcomeMessageResponse = response.body()
                // All three conditions are needed, for example a 200 answer with success=false
                // still leads to create. The non-null test also lets the next lines read
                // message.id through a smart cast.
                if (welcomeMessageResponse != null && welcomeMessageResponse.success && welcomeMessageResponse.message != null) {
                    // WelcomeMessage existiert -> Update
                    repository.debug.log(Log.DEBUG) { getUpdateStartMessage() }

                    val welcomeMessageId = welcomeMessageResponse.message.id
                    // For example, an existing id of 7 gives updateWelcomeMessage("update", 7,
                    // message, userId): the record is addressed by its own id, not by the user id.
                    val updateResponse = repository.apiService.updateWelcomeMessage(
                        "update", welcomeMessageId, message, userId
                    )
                    currentCoroutineContext().ensureActive()

                    if (updateResponse.isSuccessful) {
                        val updateResult = updateResponse.body()
                        // Only non-nullness of the update body is checked, and its fields are not
                        // read.
                        if (updateResult != null) {
                            repository.debug.log(Log.VERBOSE) { getUpdateSuccessMessage() }
                            Result.success(Unit)
                        } else {
                            repository.debug.error("❌ Ungültige Update-Response")
                            Result.error("error_invalid_response")
                        }
                    } else {
                        repository.debug.error("❌ WelcomeMessage-Update HTTP-Fehler: ${updateResponse.code()}")
                        // A failed update does not fall back to create; the parsed error is
                        // returned as it is.
                        repository.errorParser.parseErrorResponse(updateResponse)
                    }
                } else {
                    // Keine WelcomeMessage -> Create
                    repository.debug.log(Log.DEBUG) { getCreateStartMessage() }
                    
                    // This is reached when the check succeeded but found no usable message, so an
                    // answer of "not found" and an answer with success=false are handled alike.
                    val createResponse = repository.apiService.createWelcomeMessage(
                        "create", userId, message, userId
                    )
                    currentCoroutineContext().ensureActive()
                    
                    if (createResponse.isSuccessful) {
                        val createResult = createResponse.body()
                        if (createResult != null) {
                            repository.debug.log(Log.VERBOSE) { getCreateSuccessMessage() }
                            Result.success(Unit)
                        } else {
                            repository.debug.error("❌ Ungültige Create-Response")
                            Result.error("error_invalid_response")
                        }
                    } else {
                        repository.debug.error("❌ WelcomeMessage-Create HTTP-Fehler: ${createResponse.code()}")
                        repository.errorParser.parseErrorResponse(createResponse)
                    }
                }
            } else {
                // Fehler beim Check -> Fallback zu Create
                repository.debug.log(Log.DEBUG) { getCheckFailedFallbackMessage() }
                
                // A failed check does not abort the call; a create is still tried, so when both
                // calls fail, the error returned comes from the create response.
                val createResponse = repository.apiService.createWelcomeMessage(
                    "create", userId, message, userId
                )
                currentCoroutineContext().ensureActive()
                
                if (createResponse.isSuccessful) {
                    val createResult = createResponse.body()
                    if (createResult != null) {
                        repository.debug.log(Log.VERBOSE) { getFallbackCreateSuccessMessage() }
                        Result.success(Unit)
                    } else {
                        repository.debug.error("❌ Ungültige Fallback-Create-Response")
                        Result.error("error_invalid_response")
                    }
                } else {
                    // The fallback uses its own log text, so the logs show which of the two create
                    // paths failed.
                    repository.debug.error("WelcomeMessage fallback-create HTTP error: ${createResponse.code()}")
                    repository.errorParser.parseErrorResponse(createResponse)
                }
            }
        } catch (e: CancellationException) {
            // This catch comes first so that cancellation from any of the ensureActive checks
            // propagates and is never turned into a Result.
            repository.debug.log(Log.VERBOSE) { getUpdateCancelledMessage() }
            throw e // Re-throw für sauberes Coroutine-Handling
        } catch (e: UnknownHostException) {
            repository.debug.error("❌ WelcomeMessage-Update Netzwerk-Fehler", e)
            // This covers an unknown host during either the check or the write, since all calls
            // share this one try block.
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            repository.debug.error("❌ WelcomeMessage-Update Fehler", e)
            Result.error("error_unexpected")
        }
    }
    
    /**
     * Log texts are built by these functions and passed into debug.log inside lambdas.
     */
    companion object {
        /**
         * Log-Messages
         */
        fun getUpdateCancelledMessage(): String =
            "🔄 WelcomeMessage-Update abgebrochen"

        fun getCheckFailedFallbackMessage(): String =
            "⚠️ Fehler beim Check -> Fallback zu Create"

        fun getFallbackCreateSuccessMessage(): String =
            "✅ WelcomeMessage-Fallback-Create erfolgreich"

        fun getUpdateForUserMessage(userId: Int): String =
            "💬 WelcomeMessage-Update für User: $userId"

        fun getUpdateStartMessage(): String =
            "🔄 WelcomeMessage existiert -> Update"

        fun getUpdateSuccessMessage(): String =
            "✅ WelcomeMessage-Update erfolgreich"

        fun getCreateStartMessage(): String =
            "➕ WelcomeMessage nicht vorhanden -> Create"

        fun getCreateSuccessMessage(): String =
            "✅ WelcomeMessage-Create erfolgreich"
    }
}
