/*
 * Stores the message text of a successful welcome message result for the user, stamped with the
 * current time in milliseconds.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.WelcomeMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.CoroutineScope

internal class GetWelcomeMessageSaver(
    private val adapter: CoreDataAdapter,
    private val userId: Int,
    private val result: Result<WelcomeMessage>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The cast accepts only a Result.Success. Any other result throws here.
        adapter.welcomeMessageLocalStorage.saveWelcomeMessage(
            userId, (result as Result.Success).data.message, System.currentTimeMillis()
        )
    }
}
