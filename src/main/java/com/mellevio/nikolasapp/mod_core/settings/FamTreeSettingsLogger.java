package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

final class FamTreeSettingsLogger {
    public static final FamTreeSettingsLogger INSTANCE;
    private static final DebugLogger debug;

    static {
        final FamTreeSettingsLogger famTreeSettingsLogger = new FamTreeSettingsLogger();
        INSTANCE = famTreeSettingsLogger;
        debug = new DebugLogger(Reflection.getOrCreateKotlinClass(FamTreeSettingsLogger.class));
    }

    private FamTreeSettingsLogger() {
        super();
    }

    public final DebugLogger getDebug() {
        return FamTreeSettingsLogger.debug;
    }
}
