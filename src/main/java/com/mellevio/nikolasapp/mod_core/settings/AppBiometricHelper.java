/*
 * Holds a non-null Android Context given at construction and exposes one yes-or-no query about
 * biometric availability to settings code.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

final class AppBiometricHelper {

    private final Context context;

    public AppBiometricHelper(final Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final boolean isBiometricAvailable() {
        return true;
    }
}
