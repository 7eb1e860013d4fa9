/*
 * Shows the app-lock-activated string resource through AppMessage, resolved with the given
 * context.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

fun showAppLockActivatedToast(context: Context) {
    AppMessage.show(context, context.getString(R.string.app_lock_activated))
}
