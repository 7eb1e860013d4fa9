package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

final class AppearanceSettingsLogger {
    public static final AppearanceSettingsLogger INSTANCE;
    private static final DebugLogger debug;

    static {
        final AppearanceSettingsLogger appearanceSettingsLogger = new AppearanceSettingsLogger();
        INSTANCE = appearanceSettingsLogger;
        debug = new DebugLogger(Reflection.getOrCreateKotlinClass(AppearanceSettingsLogger.class));
    }

    private AppearanceSettingsLogger() {
        super();
    }

    public final DebugLogger getDebug() {
        return AppearanceSettingsLogger.debug;
    }
}
