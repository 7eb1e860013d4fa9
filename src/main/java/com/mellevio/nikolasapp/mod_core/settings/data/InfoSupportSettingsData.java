/*
 * Carries the app version name and build number as two non-null strings, which are compared,
 * hashed and printed field by field. The Companion's load reads both values from the package
 * manager entry for the app's own package. When that lookup throws, load falls back to defaults,
 * so a caller always receives an instance.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import ie.DefaultConstructorMarker;
import ie.Intrinsics;

import yd.Continuation;

public final class InfoSupportSettingsData {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 0;

    private final String appVersion;

    private final String buildNumber;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfoSupportSettingsData)) {
            return false;
        }
        InfoSupportSettingsData infoSupportSettingsData = (InfoSupportSettingsData) other;
        return Intrinsics.areEqual(this.appVersion, infoSupportSettingsData.appVersion) && Intrinsics.areEqual(this.buildNumber, infoSupportSettingsData.buildNumber);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with multiplier 31, in the same field order that equals
        // uses. The constructor guarantees both fields are non-null, so no null check is needed
        // here.
        return (this.appVersion.hashCode() * 31) + this.buildNumber.hashCode();
    }

    @Override
    public String toString() {
        return "InfoSupportSettingsData(appVersion=" + this.appVersion + ", buildNumber=" + this.buildNumber + ")";
    }

    public InfoSupportSettingsData(String appVersion, String buildNumber) {
        // Rejects null for either argument before any field is set.
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(buildNumber, "buildNumber");
        this.appVersion = appVersion;
        this.buildNumber = buildNumber;
    }

    /**
     * Each set mask bit replaces its argument with an empty string: bit 1 for the version and bit
     * 2 for the build number. Mask 3 sets both bits.
     */
    public InfoSupportSettingsData(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Object load(Context context, Continuation<? super InfoSupportSettingsData> continuation) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String str = packageInfo.versionName;
                // A package with no version name yields "1.0.0" instead of null, which the
                // constructor would reject.
                if (str == null) {
                    str = "1.0.0";
                }
                // The build number is the decimal text of versionCode, so 42 becomes "42".
                return new InfoSupportSettingsData(str, String.valueOf(packageInfo.versionCode));
            } catch (Exception e) {
                return new InfoSupportSettingsData(null, null, 3, null);
            }
        }
    }
}
