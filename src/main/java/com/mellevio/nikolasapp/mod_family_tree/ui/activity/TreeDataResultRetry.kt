/*
 * Shows a message with the current attempt and maximum retries.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FamilyTreeDataLoadingHelper.treeDataResultRetry(attempt: Int, maxRetries: Int) {
    // Switches to the main dispatcher so background coroutines can call this safely.
    withContext(Dispatchers.Main) {
        AppMessage.show(
            activity,
            activity.getString(R.string.integrity_retry_attempt, attempt, maxRetries),
        )
    }
}
