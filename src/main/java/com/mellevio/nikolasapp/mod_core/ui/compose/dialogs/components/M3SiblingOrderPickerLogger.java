/*
 * Holds one shared DebugLogger, built once from this class's y_2.a reference and reached through
 * the INSTANCE singleton's getDebug.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import ie.y_2;

final class M3SiblingOrderPickerLogger {

    public static final M3SiblingOrderPickerLogger INSTANCE = new M3SiblingOrderPickerLogger();

    private static final DebugLogger debug = new DebugLogger(y_2.a(M3SiblingOrderPickerLogger.class));

    private M3SiblingOrderPickerLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
