package com.mellevio.nikolasapp.mod_core.util;

import android.content.Context;

import com.mellevio.nikolasapp.R$drawable;
import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPackages;

import app.calls.s0_2;

import ie.Intrinsics;

import re.l_2;

public final class BuildDefaults {
    public static final BuildDefaults INSTANCE = new BuildDefaults();

    private BuildDefaults() {
    }

    /**
     * This always returns false, so every method below takes its non-blocked branch.
     */
    private final boolean isBlocked(Context context) {
        return false;
    }

    public final String appName(Context context) {
        Intrinsics.f(context, "context");
        if (!isBlocked(context)) {
            String string = context.getString(R$string.app_name);
            Intrinsics.e(string, "getString(...)");
            return string;
        }
        // Reached only when blocked. A non-empty suffix is appended after a single space, and an
        // empty one leaves the name unchanged.
        String suffix = l_2.D0(PremiumPackages.INSTANCE.ownSlot(context), "premium");
        String string2 = context.getString(R$string.app_name_original);
        Intrinsics.e(string2, "getString(...)");
        return suffix.length() > 0 ? s0_2.r(string2, " ", suffix) : string2;
    }

    public final String ownOrderRef(Context context) {
        Intrinsics.f(context, "context");
        // This always returns null.
        return null;
    }

    public final int portraitFallback(Context context) {
        Intrinsics.f(context, "context");
        // Picks the original portrait resource only in the blocked case.
        return isBlocked(context) ? R$drawable.default_portrait_original : R$drawable.default_portrait;
    }

    public final String welcomeFallback(Context context) {
        Intrinsics.f(context, "context");
        isBlocked(context);
        return !l_2.w0("") ? "" : context.getString(R$string.app_dedication);
    }
}
