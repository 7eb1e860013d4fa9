/*
 * Builds a welcome message for the user from local storage. If nothing is cached, it uses the
 * adapter's default text, and it always returns a Result.Success.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.WelcomeMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.CoroutineScope

internal class GetWelcomeMessageFallback(private val adapter: CoreDataAdapter, private val userId: Int) {
    suspend operator fun invoke(scope: CoroutineScope): Result<WelcomeMessage> {
        val (cached, _) = adapter.welcomeMessageLocalStorage.getWelcomeMessage(userId)
        return if (cached != null) {
            Result.Success(WelcomeMessage(0, userId, cached, userId))
        } else {
            // Here the last field is 0, whereas a cached message carries the userId.
            Result.Success(WelcomeMessage(0, userId, adapter.getDefaultWelcomeMessage(), 0))
        }
    }
}
