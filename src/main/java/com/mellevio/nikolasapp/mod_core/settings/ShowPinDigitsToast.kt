/*
 * Shows the PIN-must-be-4-digits string resource through AppMessage, resolved from the given
 * context.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

fun showPinDigitsToast(context: Context) {
    AppMessage.show(context, context.getString(R.string.pin_must_be_4_digits))
}
