package com.mellevio.nikolasapp.mod_core.ui.dialogs;

/**
 * Marker class whose type serves as the logging tag of the About dialog composable.
 */
abstract class AboutAppDialogLogger {
}
