/*
 * Shows a short user message, either as a Snackbar on the hosting Activity or as a system Toast.
 * The resource overload resolves the text and passes it to the text overload. The text overload
 * looks for a live Activity behind the given Context and hands the message to AppSnackbar. If
 * there is none, it falls back to a Toast. A null Context drops the message without any output.
 */
package com.mellevio.nikolasapp.mod_core.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

object AppMessage {

    private val debug = DebugLogger(AppMessage::class)

    /**
     * Follows baseContext down the ContextWrapper chain. It returns null once it reaches a Context
     * that is not a wrapper, for example the base of a Service or Application.
     */
    private fun asActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * Zentrale Nutzer-Meldung:
     * - Activity, die weder beendet wird noch zerstört ist → Snackbar
     * - sonst (z. B. Service/Receiver/Application) → System-Toast (kein ViewTree für Snackbar)
     */
    @JvmStatic
    fun show(context: Context?, text: CharSequence, isLong: Boolean = false) {
        if (context == null) return
        val activity = asActivity(context)
        // A finishing or destroyed Activity takes the Toast path instead. isLong defaults to false
        // here, so the Snackbar is short unless long is requested.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            debug.log(3) { "Meldung als Snackbar über ${activity.javaClass.simpleName}: $text" }
            AppSnackbar.show(
                activity = activity,
                message = text,
                duration = if (isLong) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT,
            )
            return
        }
        debug.log(2) { "Meldung als System-Toast (keine Activity hinter ${context.javaClass.simpleName}): $text" }
        Toast.makeText(context, text, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, @StringRes messageId: Int, vararg args: Any, isLong: Boolean = false) {
        if (context == null) return
        // With no args, the raw string is returned unformatted, so a literal percent sign in the
        // resource is kept as written.
        val text = if (args.isEmpty()) {
            context.getString(messageId)
        } else {
            context.getString(messageId, *args)
        }
        show(context, text, isLong)
    }
}
