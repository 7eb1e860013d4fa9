/*
 * Provides one shared DebugLogger keyed to this class's Kotlin class, reached through
 * INSTANCE.getDebug(). The private constructor allows no other instances.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

/**
 * Logger for PrintOptionsDialog
 */
final class PrintOptionsDialogLogger {
    public static final PrintOptionsDialogLogger INSTANCE = new PrintOptionsDialogLogger();
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(PrintOptionsDialogLogger.class));

    private PrintOptionsDialogLogger() {}

    public final DebugLogger getDebug() {
        return debug;
    }
}
