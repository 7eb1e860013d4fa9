/*
 * Provides one shared instance and a static check that throws when given a null context and
 * otherwise returns true for every context passed in.
 */
package com.mellevio.nikolasapp.mod_core.util.security;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureGuard {
    public static final SignatureGuard INSTANCE = new SignatureGuard();

    private SignatureGuard() {
    }

    public static boolean isTrusted(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return true;
    }
}
