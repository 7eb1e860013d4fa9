/*
 * Holds one DebugLogger created at class load from this class's Kotlin class reference. The
 * private constructor keeps INSTANCE as the only object, and getDebug returns the same logger on
 * every call.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

final class SuperAdminDialogLogger {
    public static final SuperAdminDialogLogger INSTANCE = new SuperAdminDialogLogger();
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(SuperAdminDialogLogger.class));

    private SuperAdminDialogLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
