/*
 * Holds one DebugLogger created at class load from this class's Kotlin class. getDebug returns
 * that same instance to every log call in the portrait dialog.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

final class PortraitConfigDialogLogger {
    public static final PortraitConfigDialogLogger INSTANCE = new PortraitConfigDialogLogger();
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(PortraitConfigDialogLogger.class));

    private PortraitConfigDialogLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
