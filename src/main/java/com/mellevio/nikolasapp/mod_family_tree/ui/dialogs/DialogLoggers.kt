/*
 * One DebugLogger per dialog, each held in a singleton object and tagged with that object's class.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

/** Logger for PrintOptionsDialog */
internal object PrintOptionsDialogLogger {
    val debug = DebugLogger(PrintOptionsDialogLogger::class)
}

/** Logger for SaveAsDialog */
internal object SaveAsOptionsDialogLogger {
    val debug = DebugLogger(SaveAsOptionsDialogLogger::class)
}
