/*
 * Returns the welcome message status for the given user, as reported by the adapter's status
 * provider.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.util.WelcomeMessageStatus
import kotlinx.coroutines.CoroutineScope

internal class GetWelcomeMessageStatusReader(private val adapter: CoreDataAdapter, private val userId: Int) {
    suspend operator fun invoke(scope: CoroutineScope): WelcomeMessageStatus =
        adapter.welcomeMessageStatusProvider.getWelcomeMessageStatus(userId)
}
