/*
 * Shows the settings-reset confirmation string through AppMessage, without the true flag that
 * showResetError passes.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

internal suspend fun showResetSuccess(context: Context) = AppMessage.show(context, context.getString(R.string.settings_reset))
