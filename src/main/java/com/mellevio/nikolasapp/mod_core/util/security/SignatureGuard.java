package com.mellevio.nikolasapp.mod_core.util.security;

import android.content.Context;

import ie.Intrinsics;

public final class SignatureGuard {
    public static final SignatureGuard INSTANCE = new SignatureGuard();

    private SignatureGuard() {
    }

    public final boolean isTrusted(Context context) {
        Intrinsics.f(context, "context");
        return true;
    }
}
