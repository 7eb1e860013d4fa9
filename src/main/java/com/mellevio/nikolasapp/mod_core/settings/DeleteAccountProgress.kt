/*
 * Shows a deleting-account message, then suspends the caller for two seconds.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import kotlinx.coroutines.delay

suspend fun deleteAccountProgress(context: Context) {
    AppMessage.show(context, context.getString(R.string.deleting_account))

    // Cancellable pause; the thread is not blocked.
    delay(2000)
}
