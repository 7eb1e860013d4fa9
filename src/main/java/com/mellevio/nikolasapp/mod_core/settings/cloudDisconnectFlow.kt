/*
 * Disconnects the device from the cloud and, on success, clears the premium cache and the cached
 * family-tree data for the user who was signed in before. The user id is read before
 * performCloudDisconnect because all of the tree cleanup is keyed by that id. All UI work runs on
 * the main dispatcher, and an exception from either branch ends in the generic error message.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cloudDisconnectFlow(
    coreDataAdapter: CoreDataAdapter,
    context: Context,
    onStatusChanged: () -> Unit
) {
    try {
        val userIdBeforeDisconnect = coreDataAdapter.getDeviceUserId()
        when (val result = coreDataAdapter.performCloudDisconnect()) {
            is Result.Success -> withContext(Dispatchers.Main) {
                PremiumManager.getInstance(context).clearCache()
                // A user id of zero or below skips the tree-cache cleanup, so only the premium
                // cache is cleared.
                if (userIdBeforeDisconnect > 0) {
                    val cache = FamilyTreeCacheRepository.getInstance(context)
                    val activeTreeId = cache.getActiveTreeIdForUser(userIdBeforeDisconnect)
                    if (activeTreeId != null) {
                        // Drop the active tree when it is owned by another user
                        val ownerUserId = cache.getCachedTreesForUser(userIdBeforeDisconnect).firstOrNull { it.tree_id == activeTreeId }?.user_id
                        // Say active tree 7 is cached with user_id 12 and the user is 5:
                        // ownerUserId is 12, so the active selection is cleared. If the tree is
                        // missing from the cache, the lookup gives null and the selection is kept.
                        if (ownerUserId != null && ownerUserId != userIdBeforeDisconnect) {
                            cache.clearActiveTreeIdForUser(userIdBeforeDisconnect)
                        }
                    }
                    // Invalidation comes after the ownership check because that check reads the
                    // cached tree list.
                    cache.invalidateTreeCacheForUser(userIdBeforeDisconnect)
                }
                AppMessage.show(context, context.getString(R.string.cloud_disconnected))
                // onStatusChanged is called only after a successful disconnect, once cleanup and
                // the message are done.
                onStatusChanged()
            }
            is Result.Error -> withContext(Dispatchers.Main) {
                ErrorUtils.showError(context, result.errorCode)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ErrorUtils.showError(context, "error_generic")
        }
    }
}
