/*
 * Picks the enabled or disabled two-factor string by the flag, resolves it with the context, and
 * shows it through AppMessage.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

fun showTwoFactorStatusToast(context: Context, enabled: Boolean) {
    val message = if (enabled) {
        context.getString(R.string.two_factor_enabled)
    } else {
        context.getString(R.string.two_factor_disabled)
    }

    AppMessage.show(context, message)
}
