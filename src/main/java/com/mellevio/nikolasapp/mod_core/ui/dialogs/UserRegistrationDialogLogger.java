package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

/**
 * Holds one DebugLogger tagged with this class for the user registration dialog code.
 */
final class UserRegistrationDialogLogger {
    public static final UserRegistrationDialogLogger INSTANCE = new UserRegistrationDialogLogger();
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(UserRegistrationDialogLogger.class));

    private UserRegistrationDialogLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
