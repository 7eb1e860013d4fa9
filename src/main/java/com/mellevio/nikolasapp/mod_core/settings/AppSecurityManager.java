package com.mellevio.nikolasapp.mod_core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

final class AppSecurityManager {

    private final Context context;

    private final SharedPreferences prefs;

    public AppSecurityManager(final Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.prefs = context.getSharedPreferences("security_prefs", Context.MODE_PRIVATE);
    }

    public final void enableAppLock(final String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        this.prefs.edit().putBoolean("app_lock_enabled", true).putString("app_lock_pin", pin).apply();
    }

    public final void disableAppLock() {
        this.prefs.edit().putBoolean("app_lock_enabled", false).remove("app_lock_pin").apply();
    }

    public final boolean isAppLockEnabled() {
        return this.prefs.getBoolean("app_lock_enabled", false);
    }

    public final void setBiometricEnabled(final boolean enabled) {
        this.prefs.edit().putBoolean("biometric_enabled", enabled).apply();
    }

    public final boolean isBiometricEnabled() {
        return this.prefs.getBoolean("biometric_enabled", false);
    }

    public final int getLockTimeout() {
        return this.prefs.getInt("lock_timeout", 5);
    }

    public final void setLockTimeout(final int minutes) {
        this.prefs.edit().putInt("lock_timeout", minutes).apply();
    }

    public final boolean isTwoFactorEnabled() {
        return this.prefs.getBoolean("two_factor_enabled", false);
    }

    public final void setTwoFactorEnabled(final boolean enabled) {
        this.prefs.edit().putBoolean("two_factor_enabled", enabled).apply();
    }
}
