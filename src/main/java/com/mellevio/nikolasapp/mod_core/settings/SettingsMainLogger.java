package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

final class SettingsMainLogger {
    public static final SettingsMainLogger INSTANCE;
    private static final DebugLogger debug;

    static {
        final SettingsMainLogger settingsMainLogger = new SettingsMainLogger();
        INSTANCE = settingsMainLogger;
        debug = new DebugLogger(Reflection.getOrCreateKotlinClass(SettingsMainLogger.class));
    }

    private SettingsMainLogger() {
        super();
    }

    public final DebugLogger getDebug() {
        return SettingsMainLogger.debug;
    }
}
