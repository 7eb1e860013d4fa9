package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

final class StorageSettingsLogger {
    public static final StorageSettingsLogger INSTANCE;
    private static final DebugLogger debug;

    static {
        final StorageSettingsLogger storageSettingsLogger = new StorageSettingsLogger();
        INSTANCE = storageSettingsLogger;
        debug = new DebugLogger(Reflection.getOrCreateKotlinClass(StorageSettingsLogger.class));
    }

    private StorageSettingsLogger() {
        super();
    }

    public final DebugLogger getDebug() {
        return StorageSettingsLogger.debug;
    }
}
