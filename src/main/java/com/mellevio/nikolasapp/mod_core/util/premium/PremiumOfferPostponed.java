/*
 * Keeps a per-order postponed flag in its own preferences file. postpone sets the order
 * reference's key to true, resume removes the key, and isPostponed reads it with false as the
 * default. All three ignore blank order references, and every lookup goes through the application
 * context.
 */
package com.mellevio.nikolasapp.mod_core.util.premium;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class PremiumOfferPostponed {
    public static final int $stable = 8;
    public static final PremiumOfferPostponed INSTANCE = new PremiumOfferPostponed();
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(PremiumOfferPostponed.class));

    private PremiumOfferPostponed() {
    }

    public static boolean isPostponed(Context context, String orderRef) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderRef, "orderRef");
        // A blank reference short-circuits to false before the preferences are touched.
        return !StringsKt.isBlank(orderRef) && prefs(context).getBoolean(orderRef, false);
    }

    public static void postpone(Context context, String orderRef) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderRef, "orderRef");
        if (StringsKt.isBlank(orderRef)) {
            return;
        }
        // The order reference itself is the key, so postponing the same order twice just rewrites
        // true.
        prefs(context).edit().putBoolean(orderRef, true).apply();
        debug.log(2, () -> postponedOfferMessage(orderRef));
    }

    public static final String postponedOfferMessage(String str) {
        return postpone$lambda$0(str);
    }

    private static final String postpone$lambda$0(String str) {
        return "Premium-Angebot " + str + " zurückgestellt";
    }

    public static void resume(Context context, String orderRef) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderRef, "orderRef");
        if (StringsKt.isBlank(orderRef)) {
            return;
        }
        // Removing the key rather than writing false leaves the order in the same state as one
        // never postponed, since isPostponed defaults to false.
        prefs(context).edit().remove(orderRef).apply();
        debug.log(2, () -> resumedOfferMessage(orderRef));
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context ties the lookup to the app rather than to whichever
        // activity or service called in.
        return context.getApplicationContext().getSharedPreferences("premium_offer_postponed", 0);
    }

    public static final String resumedOfferMessage(String str) {
        return resume$lambda$0(str);
    }

    private static final String resume$lambda$0(String str) {
        return "Premium-Angebot " + str + " wieder aufgenommen";
    }
}
