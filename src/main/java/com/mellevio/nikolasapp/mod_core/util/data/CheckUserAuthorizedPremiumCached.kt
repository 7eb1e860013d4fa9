/*
 * Returns the cached premium status, as read from the adapter's device auth provider.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import kotlinx.coroutines.CoroutineScope

internal class CheckUserAuthorizedPremiumCached(private val adapter: CoreDataAdapter) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean =
        adapter.deviceAuthProvider.getCachedPremiumStatus()
}
