package com.mellevio.nikolasapp.mod_core.ui.dialogs

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

/**
 * Holds one DebugLogger tagged with this class for the user registration dialog code.
 */
internal object UserRegistrationDialogLogger {
    val debug = DebugLogger(UserRegistrationDialogLogger::class)
}
