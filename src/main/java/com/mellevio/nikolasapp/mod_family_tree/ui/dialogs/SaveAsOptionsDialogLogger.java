/*
 * Singleton that owns one DebugLogger tagged with this class; the private constructor leaves
 * INSTANCE as the only instance, and getDebug returns the shared static logger.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import internal.ClassTags;

final class SaveAsOptionsDialogLogger {
    public static final SaveAsOptionsDialogLogger INSTANCE = new SaveAsOptionsDialogLogger();
    private static final DebugLogger debug = new DebugLogger(ClassTags.tagOf(SaveAsOptionsDialogLogger.class));

    private SaveAsOptionsDialogLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
