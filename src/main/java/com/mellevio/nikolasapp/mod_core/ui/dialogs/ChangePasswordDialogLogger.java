/*
 * Singleton holder for a DebugLogger tagged with this class; getDebug on INSTANCE returns it, and
 * the private constructor blocks other instances.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

final class ChangePasswordDialogLogger {
    public static final ChangePasswordDialogLogger INSTANCE = new ChangePasswordDialogLogger();
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(ChangePasswordDialogLogger.class));

    private ChangePasswordDialogLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
