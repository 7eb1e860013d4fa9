/*
 * Empty class whose Kotlin class tags the icon dialog's DebugLogger.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

abstract class AppIconConfigDialogLogger {
}
