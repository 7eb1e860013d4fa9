package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import ie.y_2;

/**
 * Holds one DebugLogger tagged with this class for the super admin dialog code.
 */
final class SuperAdminDialogLogger {
    public static final SuperAdminDialogLogger INSTANCE = new SuperAdminDialogLogger();
    private static final DebugLogger debug = new DebugLogger(y_2.a(SuperAdminDialogLogger.class));

    private SuperAdminDialogLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
