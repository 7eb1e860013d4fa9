/*
 * Holds one shared DebugLogger, built from y_2.a applied to this class, and exposes it through the
 * getter of the INSTANCE singleton.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import ie.y_2;

final class M3ReorderableListLogger {
    public static final M3ReorderableListLogger INSTANCE = new M3ReorderableListLogger();
    private static final DebugLogger debug = new DebugLogger(y_2.a(M3ReorderableListLogger.class));

    private M3ReorderableListLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
