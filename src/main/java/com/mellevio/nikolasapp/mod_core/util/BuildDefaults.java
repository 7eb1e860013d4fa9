/*
 * Supplies fallback values from resources: the app name, a portrait drawable, a welcome text and
 * an order reference. isBlocked returns false for every context, so appName gives the app_name
 * string and portraitFallback gives default_portrait. ownOrderRef always returns null.
 */
package com.mellevio.nikolasapp.mod_core.util;

import android.content.Context;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPackages;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BuildDefaults {
    public static final BuildDefaults INSTANCE = new BuildDefaults();

    private BuildDefaults() {
    }

    private static boolean isBlocked(Context context) {
        return false;
    }

    public static String appName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!isBlocked(context)) {
            String string = context.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        // In the blocked branch, a leading "premium" is stripped from the slot name and any
        // remainder is appended after a space. A slot of premium2 would give the original name
        // followed by " 2", while premium alone gives just the original name.
        String suffix = StringsKt.removePrefix(PremiumPackages.INSTANCE.ownSlot(context), "premium");
        String string2 = context.getString(R.string.app_name_original);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return suffix.length() > 0 ? string2 + " " + suffix : string2;
    }

    public static String ownOrderRef(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public static int portraitFallback(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return isBlocked(context) ? R.drawable.default_portrait_original : R.drawable.default_portrait;
    }

    public static String welcomeFallback(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        isBlocked(context);
        return !StringsKt.isBlank("") ? "" : context.getString(R.string.app_dedication);
    }
}
