/*
 * Stores app-lock, biometric, lock-timeout and two-factor settings in the private "security_prefs"
 * file; every getter reads straight from it, and every setter writes one or more keys
 * asynchronously. The lock PIN is kept only as a Base64 salted hash with its salt beside it, and
 * enabling or disabling the lock writes or removes those keys together.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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
        // Only a salted PBKDF2 hash of the PIN is stored, never the PIN. HmacSHA1 is the PBKDF2
        // variant that Android offers from API 10; the SHA-256 one needs API 26 (minSdk is 24).
        final byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        final byte[] hash;
        try {
            // 100000 iterations with a 256-bit key length yield a 32-byte hash, which NO_WRAP
            // encodes to 44 characters with no line breaks.
            hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pin.toCharArray(), salt, 100000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            // A missing algorithm surfaces as an unchecked exception, and nothing is written to
            // preferences in that case.
            throw new IllegalStateException(e);
        }
        // The flag, hash and salt go in one editor, so apply commits them together.
        this.prefs.edit().putBoolean("app_lock_enabled", true)
                .putString("app_lock_pin", Base64.encodeToString(hash, Base64.NO_WRAP))
                .putString("app_lock_pin_salt", Base64.encodeToString(salt, Base64.NO_WRAP)).apply();
    }

    public final void disableAppLock() {
        // Clearing the hash and salt along with the flag leaves no stale PIN data behind.
        this.prefs.edit().putBoolean("app_lock_enabled", false).remove("app_lock_pin").remove("app_lock_pin_salt").apply();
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
        // Falls back to 5 when no timeout has been stored.
        return this.prefs.getInt("lock_timeout", 5);
    }

    public final void setLockTimeout(final int minutes) {
        // The value is stored as given, with no range check.
        this.prefs.edit().putInt("lock_timeout", minutes).apply();
    }

    public final boolean isTwoFactorEnabled() {
        return this.prefs.getBoolean("two_factor_enabled", false);
    }

    public final void setTwoFactorEnabled(final boolean enabled) {
        this.prefs.edit().putBoolean("two_factor_enabled", enabled).apply();
    }
}
