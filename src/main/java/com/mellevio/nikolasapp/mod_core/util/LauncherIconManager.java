/*
 * Switches the launcher icon by enabling one launcher component of this package and disabling the
 * others through PackageManager. available lists the AppIcon values whose component exists.
 * getActive picks the first of those that is explicitly enabled, falling back to DEFAULT.
 * selectable filters the available list, and setActive writes the enabled states. Nothing is
 * cached, so every call queries PackageManager again.
 */
package com.mellevio.nikolasapp.mod_core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.mellevio.nikolasapp.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LauncherIconManager {
    public static final LauncherIconManager INSTANCE = new LauncherIconManager();

    /**
     * Each constant pairs a fully qualified component class name in this package with a mipmap
     * resource id. Declaration order (DEFAULT, ALT1, ALT2, ORIGINAL) is the order that every list
     * and the active search follow.
     */
    public enum AppIcon {
        DEFAULT("com.mellevio.nikolasapp.mod_core.base.LauncherDefault", R.mipmap.ic_launcher),
        ALT1("com.mellevio.nikolasapp.mod_core.base.LauncherAlt1", R.mipmap.ic_launcher_alt1),
        ALT2("com.mellevio.nikolasapp.mod_core.base.LauncherAlt2", R.mipmap.ic_launcher_alt2),
        ORIGINAL("com.mellevio.nikolasapp.mod_core.base.LauncherOriginal", R.mipmap.ic_launcher_original);

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String className;
        private final int iconRes;

        AppIcon(String className, int iconRes) {
            this.className = className;
            this.iconRes = iconRes;
        }

        public final String getClassName() {
            return this.className;
        }

        public final int getIconRes() {
            return this.iconRes;
        }
    }

    private LauncherIconManager() {
    }

    public final List<AppIcon> available(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        AppIcon[] icons = AppIcon.values();
        List<AppIcon> result = new ArrayList<>();
        for (AppIcon appIcon : icons) {
            try {
                // Disabled components match too, so an icon counts as available whenever its
                // component exists. Icons whose component is missing are skipped.
                packageManager.getActivityInfo(new ComponentName(context.getPackageName(), appIcon.getClassName()), PackageManager.MATCH_DISABLED_COMPONENTS);
                result.add(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return result;
    }

    public final AppIcon getActive(Context context) {
        AppIcon next;
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Iterator<AppIcon> it = available(context).iterator();
        // Returns the first available icon, in enum order, whose state is explicitly enabled. If
        // several are enabled the earlier one wins, so ALT1 beats ORIGINAL.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // Only an explicit enabled state counts. A component left in its default state does
            // not.
            if (packageManager.getComponentEnabledSetting(new ComponentName(context.getPackageName(), next.getClassName())) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                break;
            }
        }
        // If no icon is explicitly enabled, including when available is empty, DEFAULT is returned
        // even when its own component is missing.
        return next == null ? AppIcon.DEFAULT : next;
    }

    public final List<AppIcon> selectable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppIcon active = getActive(context);
        List<AppIcon> icons = available(context);
        List<AppIcon> result = new ArrayList<>();
        // With all four available and ALT1 active, the result is DEFAULT, ALT1, ALT2. With
        // ORIGINAL active, it is all four.
        for (AppIcon appIcon : icons) {
            // The original icon is only offered while it is the active one
            if (appIcon != AppIcon.ORIGINAL || appIcon == active) {
                result.add(appIcon);
            }
        }
        return result;
    }

    public final void setActive(Context context, AppIcon icon) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(icon, "icon");
        PackageManager packageManager = context.getPackageManager();
        for (AppIcon appIcon : available(context)) {
            // Enables the chosen icon and disables every other available one without killing the
            // app. If icon is not available, every icon ends up disabled.
            packageManager.setComponentEnabledSetting(new ComponentName(context.getPackageName(), appIcon.getClassName()), appIcon == icon ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
