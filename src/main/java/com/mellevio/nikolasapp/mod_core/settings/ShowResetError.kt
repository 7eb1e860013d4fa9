/*
 * Shows the reset-failure string through AppMessage, passing true as the third argument, unlike
 * showResetSuccess.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

internal suspend fun showResetError(context: Context) = AppMessage.show(context, context.getString(R.string.error_resetting_settings), true)
