/*
 * Passes an order's adopt token between apps by broadcast. onReceive accepts a handoff intent,
 * trims its order reference and token, and stores the token in the core_premium_bind preferences
 * under adopt_ plus the order reference, keeping the first token per order. handOverPending reads
 * those stored entries back and asks PremiumPackages which installed package carries the matching
 * order reference. handOver then broadcasts the token to that package with the same action and
 * extras that onReceive reads. Log messages are handed to the logger as lambdas.
 */
package com.mellevio.nikolasapp.mod_core.util.premium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Map;

import kotlin.text.StringsKt;

public final class PremiumAdoptHandoffReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(PremiumAdoptHandoffReceiver.class));

    public PremiumAdoptHandoffReceiver() {
    }

    public static String ignoredHandoffMessage(String str) {
        return onReceive$lambda$0(str);
    }

    public static String acceptedHandoffMessage(String str) {
        return onReceive$lambda$1(str);
    }

    private static final String onReceive$lambda$0(String str) {
        return "Adopt-Übergabe ignoriert — für " + str + " liegt bereits eine vor";
    }

    private static final String onReceive$lambda$1(String str) {
        return "Adopt-Übergabe angenommen für " + str;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Any other action is dropped, so only handoff broadcasts reach the store.
        if (!Intrinsics.areEqual(intent.getAction(), "com.example.familytree.action.ADOPT_HANDOFF")) {
            return;
        }
        String orderRefExtra = intent.getStringExtra("order_ref");
        // A missing extra becomes an empty string, so the length check below rejects it along with
        // a blank one; for example "  " trims to "".
        String orderRef = orderRefExtra != null ? StringsKt.trim(orderRefExtra).toString() : null;
        if (orderRef == null) {
            orderRef = "";
        }
        String tokenExtra = intent.getStringExtra("adopt_token");
        String token = tokenExtra != null ? StringsKt.trim(tokenExtra).toString() : null;
        if (token == null) {
            token = "";
        }
        if (orderRef.length() == 0 || token.length() == 0) {
            return;
        }
        // Mode 0 is MODE_PRIVATE. handOverPending scans this same file for keys with the adopt_
        // prefix.
        SharedPreferences prefs = context.getSharedPreferences("core_premium_bind", 0);
        String key = "adopt_" + orderRef;
        // The first handoff for an order wins; later ones are ignored.
        if (prefs.getString(key, null) != null) {
            final String ref = orderRef;
            this.debug.log(2, () -> ignoredHandoffMessage(ref));
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // duplicate check above already sees this token on the next broadcast.
        prefs.edit().putString(key, token).apply();
        final String ref = orderRef;
        this.debug.log(2, () -> acceptedHandoffMessage(ref));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

        /**
         * Entries whose value is not a String or trims to empty are skipped, as are orders that no
         * installed sibling claims. For example, key adopt_A7 with token t is sent to the package
         * whose metadata order reference is A7. Stored entries are left in place after sending.
         */
        public static void handOverPending(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Map<String, ?> all = context.getSharedPreferences("core_premium_bind", 0).getAll();
            Intrinsics.checkNotNullExpressionValue(all, "getAll(...)");
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                Intrinsics.checkNotNull(key);
                if (StringsKt.startsWith(key, "adopt_", false)) {
                    String rawToken = value instanceof String ? (String) value : null;
                    String token = rawToken != null ? StringsKt.trim(rawToken).toString() : null;
                    if (token == null) {
                        token = "";
                    }
                    if (token.length() == 0) {
                        continue;
                    }
                    String orderRef = StringsKt.removePrefix(key, (CharSequence) "adopt_");
                    String targetPackage = PremiumPackages.INSTANCE.packageFor(context, orderRef);
                    if (targetPackage == null) {
                        continue;
                    }
                    handOver(context, targetPackage, orderRef, token);
                }
            }
        }

        /**
         * Each empty argument makes this a silent no-op. setPackage limits delivery to the one
         * target package, and flag 32 is FLAG_INCLUDE_STOPPED_PACKAGES, so a target in the stopped
         * state still receives it.
         */
        public static void handOver(Context context, String packageName, String orderRef, String token) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(orderRef, "orderRef");
            Intrinsics.checkNotNullParameter(token, "token");
            if (packageName.length() == 0) {
                return;
            }
            if (orderRef.length() == 0) {
                return;
            }
            if (token.length() == 0) {
                return;
            }
            Intent intent = new Intent("com.example.familytree.action.ADOPT_HANDOFF");
            intent.setPackage(packageName);
            intent.addFlags(32);
            intent.putExtra("order_ref", orderRef);
            intent.putExtra("adopt_token", token);
            context.sendBroadcast(intent);
        }

        /**
         * Delegates to PremiumPackages, which returns an empty string when the package or its
         * order reference metadata is missing.
         */
        public static String orderRefOf(Context context, String packageName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            return PremiumPackages.INSTANCE.orderRefOf(context, packageName);
        }
}
