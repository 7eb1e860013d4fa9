package com.mellevio.nikolasapp.mod_core.ui.dialogs

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

/** Holds one DebugLogger tagged with this class for the super-admin dialog code. */
internal object SuperAdminDialogLogger {
    val debug = DebugLogger(SuperAdminDialogLogger::class)
}
