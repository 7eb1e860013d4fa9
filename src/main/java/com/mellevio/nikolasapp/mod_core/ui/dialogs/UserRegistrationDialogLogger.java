/*
 * Keeps a single DebugLogger in the same way as the other dialog loggers. Its class argument comes
 * from ie.y_2.a instead of Reflection, and getDebug always returns that one instance.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import ie.y_2;

final class UserRegistrationDialogLogger {
    public static final UserRegistrationDialogLogger INSTANCE = new UserRegistrationDialogLogger();
    private static final DebugLogger debug = new DebugLogger(y_2.a(UserRegistrationDialogLogger.class));

    private UserRegistrationDialogLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
