package com.mellevio.nikolasapp.mod_core.ui.compose

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

import com.mellevio.nikolasapp.mod_core.util.AppMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A utility class for showing messages in dialogs using Compose.
 * This class provides methods to show messages either through a Snackbar
 * or via [AppMessage] as a fallback.
 *
 * @param context The Android context
 * @param snackbarHostState The SnackbarHostState for showing Snackbar messages
 * @param scope The CoroutineScope for launching Snackbar coroutines
 */
class DialogMessage(
    private val context: Context,
    private val snackbarHostState: SnackbarHostState?,
    private val scope: CoroutineScope
) {
    /**
     * Shows a message in either a Snackbar or via [AppMessage], depending on the snackbarHostState.
     */
    fun show(text: CharSequence, long: Boolean = false) {
        if (snackbarHostState != null) {
            // Nothing is shown if the scope is already cancelled.
            scope.launch {
                // Dismissing the current snackbar shows the new message at once instead of queuing
                // it behind the old one.
                snackbarHostState.currentSnackbarData?.dismiss()
                // Converting the text to a String drops any span styling.
                snackbarHostState.showSnackbar(
                    text.toString(),
                    duration = if (long) SnackbarDuration.Long else SnackbarDuration.Short
                )
            }
        } else {
            AppMessage.show(context, text, long)
        }
    }

    /**
     * Shows a message in either a Snackbar or via [AppMessage], depending on the snackbarHostState.
     */
    fun show(resId: Int, vararg args: Any, long: Boolean = false) {
        // Without args the string is returned unformatted, so literal format characters are not
        // parsed.
        val message = if (args.isEmpty()) {
            context.getString(resId)
        } else {
            context.getString(resId, *args)
        }
        show(message, long)
    }
}

/**
 * Snackbar host that rememberDialogMessage uses when none is passed. Its default is null, so
 * messages go through [AppMessage] unless a screen provides a host.
 */
val LocalDialogSnackbar = staticCompositionLocalOf<SnackbarHostState?> { null }

/**
 * A change to the context, the host or the scope builds a new DialogMessage.
 */
@Composable
fun rememberDialogMessage(snackbarHostState: SnackbarHostState? = LocalDialogSnackbar.current): DialogMessage {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    return remember(context, snackbarHostState, scope) { DialogMessage(context, snackbarHostState, scope) }
}
