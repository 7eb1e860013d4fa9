/*
 * Finds sibling premium packages on the device and their order references. siblings asks the
 * package manager for every receiver of a presence action and maps each distinct package name to
 * the order reference read from its manifest metadata. occupiedSlots and packageFor build on that
 * map, and the handoff receiver uses packageFor. Each call queries the package manager afresh, and
 * failures fall back to empty results instead of throwing.
 */
package com.mellevio.nikolasapp.mod_core.util.premium;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.BaseBundle;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class PremiumPackages {
    public static final PremiumPackages INSTANCE = new PremiumPackages();

    private PremiumPackages() {
    }

    public static Map<String, String> occupiedSlots(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Map<String, String> siblings = siblings(context);
        Map<String, String> occupied = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : siblings.entrySet()) {
            // Packages without an order reference map to an empty string in siblings and are
            // dropped here.
            if (entry.getValue().length() > 0) {
                occupied.put(entry.getKey(), entry.getValue());
            }
        }
        // Slots are keyed by the last segment of the package name.
        Map<String, String> slots = new LinkedHashMap<>(MapsKt.mapCapacity(occupied.size()));
        for (Map.Entry<String, String> entry : occupied.entrySet()) {
            String key = entry.getKey();
            // With the key itself as fallback, a name without a dot stays whole, and a.b.premium2
            // becomes premium2. If two packages share a last segment, the one iterated later
            // overwrites the earlier.
            slots.put(StringsKt.substringAfterLast(key, '.', key), entry.getValue());
        }
        return slots;
    }

    public static String ownSlot(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String packageName = context.getPackageName();
        Intrinsics.checkNotNull(packageName);
        // Unlike occupiedSlots, the fallback is empty, so a name without a dot yields "". Only a
        // segment starting with premium (case-sensitive) counts: x.y.premiumA gives premiumA,
        // x.y.main gives "".
        String segment = StringsKt.substringAfterLast(packageName, '.', "");
        return StringsKt.startsWith(segment, "premium", false) ? segment : "";
    }

    public static String orderRefOf(Context context, String packageName) {
        String orderRefOf;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            // Flag 128 is GET_META_DATA, without which metaData is not filled in. A package that
            // is not installed throws NameNotFoundException, which the catch below turns into an
            // empty string.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 128);
            Intrinsics.checkNotNullExpressionValue(info, "getApplicationInfo(...)");
            BaseBundle bundle = info.metaData;
            if (bundle != null) {
                orderRefOf = bundle.getString("nijio.order_ref");
            } else {
                orderRefOf = null;
            }
        } catch (Exception unused) {
            return "";
        }
        if (orderRefOf == null) {
            return "";
        }
        return orderRefOf;
    }

    public static Map<String, String> siblings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Sibling premium packages announce themselves through a presence receiver.
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent("com.example.familytree.action.PREMIUM_PRESENCE"), 0);
            Intrinsics.checkNotNullExpressionValue(receivers, "queryBroadcastReceivers(...)");
            Collection<String> packageNames = new ArrayList<>();
            for (ResolveInfo info : receivers) {
                ActivityInfo activityInfo = info.activityInfo;
                String packageName = activityInfo != null ? activityInfo.packageName : null;
                if (packageName != null) {
                    packageNames.add(packageName);
                }
            }
            // A package with several matching receivers is listed once, in first-seen order. The
            // map capacity is never below 16.
            Iterable packages = CollectionsKt.distinct(packageNames);
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(packages, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            Map<String, String> result = new LinkedHashMap<>(capacity);
            for (Object element : packages) {
                String packageName = (String) element;
                result.put(packageName, INSTANCE.orderRefOf(context, packageName));
            }
            return result;
        } catch (Exception unused) {
            // Any failure while querying yields an empty map, so callers see no siblings rather
            // than an error.
            return MapsKt.emptyMap();
        }
    }

    public static String packageFor(Context context, String orderRef) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderRef, "orderRef");
        // Without this check an empty reference would match every sibling lacking metadata, since
        // those map to "".
        if (orderRef.length() == 0) {
            return null;
        }
        Map.Entry<String, String> keyedElement = null;
        // The first sibling in package-manager order whose reference matches wins, and later
        // matches are not considered.
        for (Map.Entry<String, String> entry : siblings(context).entrySet()) {
            if (Intrinsics.areEqual(entry.getValue(), orderRef)) {
                keyedElement = entry;
                break;
            }
        }
        if (keyedElement == null) {
            return null;
        }
        return keyedElement.getKey();
    }
}
