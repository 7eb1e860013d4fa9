package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

final class AccountSettingsLogger {
    public static final AccountSettingsLogger INSTANCE;
    private static final DebugLogger debug;

    static {
        final AccountSettingsLogger accountSettingsLogger = new AccountSettingsLogger();
        INSTANCE = accountSettingsLogger;
        debug = new DebugLogger(Reflection.getOrCreateKotlinClass(AccountSettingsLogger.class));
    }

    private AccountSettingsLogger() {
        super();
    }

    public final DebugLogger getDebug() {
        return AccountSettingsLogger.debug;
    }
}
