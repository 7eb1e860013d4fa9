/*
 * Holds one shared DebugLogger, built once when the class loads from
 * y_2.a(CoreImagePickerLogger.class); ImagePickerState writes its log, warning and error messages
 * through INSTANCE.getDebug().
 */
package com.mellevio.nikolasapp.mod_core.ui.image;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import ie.y_2;

final class CoreImagePickerLogger {
    public static final CoreImagePickerLogger INSTANCE = new CoreImagePickerLogger();
    private static final DebugLogger debug;

    static {
        debug = new DebugLogger(y_2.a(CoreImagePickerLogger.class));
    }

    private CoreImagePickerLogger() {
    }

    public final DebugLogger getDebug() {
        return debug;
    }
}
