/*
 * Value type for three privacy choices: whether analytics are shared, whether crash reports are
 * shared, and a DataCollectionLevel. Equals, hashCode and toString each cover all three fields.
 * The Companion's load and save take a Continuation but return directly. Load always builds the
 * defaults through the mask constructor, and save returns Unit.INSTANCE without reading its
 * arguments.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import android.content.Context;

import ie.DefaultConstructorMarker;
import ie.Intrinsics;

import ud.Unit;

import yd.Continuation;

public final class PrivacySettingsData {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 0;

    private final DataCollectionLevel dataCollectionLevel;

    private final boolean shareAnalytics;

    private final boolean shareCrashReports;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrivacySettingsData)) {
            return false;
        }
        PrivacySettingsData privacySettingsData = (PrivacySettingsData) other;
        // The level is compared by reference, which works for enum constants because each constant
        // exists only once.
        return this.shareAnalytics == privacySettingsData.shareAnalytics && this.shareCrashReports == privacySettingsData.shareCrashReports && this.dataCollectionLevel == privacySettingsData.dataCollectionLevel;
    }

    @Override
    public int hashCode() {
        int iHashCode = Boolean.hashCode(this.shareAnalytics);
        // Folds shareAnalytics, then shareCrashReports, then the level, each time multiplying by
        // 31. The level's hashCode is the enum's identity hash, so values can differ between
        // process runs, but equal instances still hash equally within one run.
        return (((iHashCode * 31) + Boolean.hashCode(this.shareCrashReports)) * 31) + this.dataCollectionLevel.hashCode();
    }

    @Override
    public String toString() {
        boolean z = this.shareAnalytics;
        boolean z2 = this.shareCrashReports;
        DataCollectionLevel dataCollectionLevel = this.dataCollectionLevel;
        StringBuilder sb = new StringBuilder();
        sb.append("PrivacySettingsData(shareAnalytics=");
        sb.append(z);
        sb.append(", shareCrashReports=");
        sb.append(z2);
        sb.append(", dataCollectionLevel=");
        sb.append(dataCollectionLevel);
        sb.append(")");
        return sb.toString();
    }

    public PrivacySettingsData(boolean shareAnalytics, boolean shareCrashReports, DataCollectionLevel dataCollectionLevel) {
        // The level is the only reference argument, so it is the only one checked for null.
        Intrinsics.checkNotNullParameter(dataCollectionLevel, "dataCollectionLevel");
        this.shareAnalytics = shareAnalytics;
        this.shareCrashReports = shareCrashReports;
        this.dataCollectionLevel = dataCollectionLevel;
    }

    /**
     * Mask bits 1 and 2 default the two flags to false, and bit 4 defaults the level to Minimal.
     * With mask 7 all three defaults apply, so the null level that load passes is replaced before
     * the non-null check runs.
     */
    public PrivacySettingsData(boolean z, boolean z2, DataCollectionLevel dataCollectionLevel, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2, (i & 4) != 0 ? DataCollectionLevel.Minimal : dataCollectionLevel);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Object load(Context context, Continuation<? super PrivacySettingsData> continuation) {
            // Mask 7 sets every bit, so the result is false, false and Minimal whatever values are
            // passed.
            return new PrivacySettingsData(false, false, null, 7, null);
        }

        public final Object save(Context context, PrivacySettingsData privacySettingsData, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }
}
