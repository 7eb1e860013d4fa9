/*
 * Holds the one DebugLogger used by the welcome-message dialog. The logger is created in the
 * static initializer from this class's Kotlin class object and returned by getDebug().
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

final class WelcomeMessageDialogLogger {
    public static final WelcomeMessageDialogLogger INSTANCE;
    private static final DebugLogger debug;

    /**
     * Private so that INSTANCE, set in the static block, stays the only instance.
     */
    private WelcomeMessageDialogLogger() {
    }

    static {
        INSTANCE = new WelcomeMessageDialogLogger();
        debug = new DebugLogger(Reflection.getOrCreateKotlinClass(WelcomeMessageDialogLogger.class));
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
