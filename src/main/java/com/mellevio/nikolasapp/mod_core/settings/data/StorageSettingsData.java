/*
 * Value type holding five long storage figures plus the autoClearCache and isLowStorage flags.
 * Equals, hashCode and toString cover all seven fields. The Companion's load and save take a
 * Continuation but return at once. Load builds a defaults instance through the mask constructor,
 * and save returns Unit.INSTANCE without using its arguments.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import android.content.Context;

import ie.DefaultConstructorMarker;

import ud.Unit;

import yd.Continuation;

public final class StorageSettingsData {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 0;

    private final boolean autoClearCache;

    private final long availableStorage;

    private final long cacheMaxSize;

    private final long cacheSize;

    private final boolean isLowStorage;

    private final long totalStorage;

    private final long usedStorage;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StorageSettingsData)) {
            return false;
        }
        StorageSettingsData storageSettingsData = (StorageSettingsData) other;
        // All seven fields must match, so two instances that differ only in cacheSize are unequal.
        return this.totalStorage == storageSettingsData.totalStorage && this.usedStorage == storageSettingsData.usedStorage && this.availableStorage == storageSettingsData.availableStorage && this.cacheSize == storageSettingsData.cacheSize && this.autoClearCache == storageSettingsData.autoClearCache && this.cacheMaxSize == storageSettingsData.cacheMaxSize && this.isLowStorage == storageSettingsData.isLowStorage;
    }

    @Override
    public int hashCode() {
        int iHashCode = Long.hashCode(this.totalStorage);
        int iHashCode2 = Long.hashCode(this.usedStorage);
        int iHashCode3 = Long.hashCode(this.availableStorage);
        int iHashCode4 = Long.hashCode(this.cacheSize);
        int iHashCode5 = Boolean.hashCode(this.autoClearCache);
        int iHashCode6 = Long.hashCode(this.cacheMaxSize);
        // Folds the seven field hashes left to right, multiplying the running value by 31 before
        // adding the next one. Int overflow wraps silently, which still gives a consistent hash.
        return (((((((((((iHashCode * 31) + iHashCode2) * 31) + iHashCode3) * 31) + iHashCode4) * 31) + iHashCode5) * 31) + iHashCode6) * 31) + Boolean.hashCode(this.isLowStorage);
    }

    @Override
    public String toString() {
        long j = this.totalStorage;
        long j2 = this.usedStorage;
        long j3 = this.availableStorage;
        long j4 = this.cacheSize;
        boolean z = this.autoClearCache;
        long j5 = this.cacheMaxSize;
        boolean z2 = this.isLowStorage;
        StringBuilder sb = new StringBuilder();
        sb.append("StorageSettingsData(totalStorage=");
        sb.append(j);
        sb.append(", usedStorage=");
        sb.append(j2);
        sb.append(", availableStorage=");
        sb.append(j3);
        sb.append(", cacheSize=");
        sb.append(j4);
        sb.append(", autoClearCache=");
        sb.append(z);
        sb.append(", cacheMaxSize=");
        sb.append(j5);
        sb.append(", isLowStorage=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Values are stored exactly as given, with no range checks, so negative sizes or used plus
     * available exceeding total are kept.
     */
    public StorageSettingsData(long totalStorage, long usedStorage, long availableStorage, long cacheSize, boolean autoClearCache, long cacheMaxSize, boolean isLowStorage) {
        this.totalStorage = totalStorage;
        this.usedStorage = usedStorage;
        this.availableStorage = availableStorage;
        this.cacheSize = cacheSize;
        this.autoClearCache = autoClearCache;
        this.cacheMaxSize = cacheMaxSize;
        this.isLowStorage = isLowStorage;
    }

    /**
     * Mask bits 1, 2, 4 and 8 zero the four size fields. Bit 16 sets autoClearCache to true, bit
     * 32 sets cacheMaxSize to 104857600, and bit 64 sets isLowStorage to false. A clear bit keeps
     * the passed argument.
     */
    public StorageSettingsData(long j, long j2, long j3, long j4, boolean z, long j5, boolean z2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0L : j, (i & 2) != 0 ? 0L : j2, (i & 4) != 0 ? 0L : j3, (i & 8) != 0 ? 0L : j4, (i & 16) != 0 ? true : z, (i & 32) != 0 ? 104857600L : j5, (i & 64) != 0 ? false : z2);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Object load(Context context, Continuation<? super StorageSettingsData> continuation) {
            // Mask 127 sets all seven bits, so every argument is ignored. The false passed for
            // autoClearCache becomes true, and the 0 passed for cacheMaxSize becomes 104857600.
            return new StorageSettingsData(0L, 0L, 0L, 0L, false, 0L, false, 127, null);
        }

        public final Object save(Context context, StorageSettingsData storageSettingsData, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }
}
