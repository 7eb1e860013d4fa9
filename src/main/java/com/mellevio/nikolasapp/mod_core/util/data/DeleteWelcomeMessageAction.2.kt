package com.mellevio.nikolasapp.mod_core.util.data

import kotlinx.coroutines.CoroutineScope

internal class DeleteWelcomeMessageAction(private val adapter: CoreDataAdapter, private val userId: Int) {
    /**
     * Clears the stored welcome message for this user only.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        adapter.welcomeMessageLocalStorage.clearWelcomeMessage(userId)
    }
}
