package com.mellevio.nikolasapp.mod_core.util.premium;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PremiumStatus {
    public static final int $stable = 8;
    private final int addonCount;
    private final boolean hasPremium;
    private final int multiplier;
    private final List<UserPackage> packages;
    private static final PremiumStatus FREE_DEFAULT = new PremiumStatus(false, 0, 1, null, 8, null);
    public static final Companion Companion = new Companion(null);

    public PremiumStatus(boolean hasPremium, int addonCount, int multiplier, List<UserPackage> packages) {
        Intrinsics.checkNotNullParameter(packages, "packages");
        this.hasPremium = hasPremium;
        this.addonCount = addonCount;
        this.multiplier = multiplier;
        this.packages = packages;
    }

    // Bit 8 of the mask marks packages as omitted, which defaults to an empty list.
    public PremiumStatus(boolean z, int i, int i2, List list, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this(z, i, i2, (i3 & 8) != 0 ? CollectionsKt.emptyList() : list);
    }

    public final boolean getHasPremium() {
        return this.hasPremium;
    }

    public final int getMaxPersonsPerTree() {
        return PremiumConfig.INSTANCE.computeEffectiveLimit(50, this.multiplier);
    }

    public final int getMaxOwnTrees() {
        return PremiumConfig.INSTANCE.computeEffectiveLimit(5, this.multiplier);
    }

    public final int getMaxSharedTrees() {
        return PremiumConfig.INSTANCE.computeEffectiveLimit(5, this.multiplier);
    }

    public final int getMaxGroups() {
        return PremiumConfig.INSTANCE.computeEffectiveLimit(5, this.multiplier);
    }

    public final int getMaxTreesPerGroup() {
        return PremiumConfig.INSTANCE.computeEffectiveLimit(10, this.multiplier);
    }

    public final int getMaxSharedGroups() {
        return PremiumConfig.INSTANCE.computeEffectiveLimit(5, this.multiplier);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumStatus)) {
            return false;
        }
        PremiumStatus premiumStatus = (PremiumStatus) other;
        if (this.hasPremium == premiumStatus.hasPremium && this.addonCount == premiumStatus.addonCount && this.multiplier == premiumStatus.multiplier && Intrinsics.areEqual(this.packages, premiumStatus.packages)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.packages.hashCode() + ((Integer.hashCode(this.multiplier) + ((Integer.hashCode(this.addonCount) + (Boolean.hashCode(this.hasPremium) * 31)) * 31)) * 31);
    }

    public String toString() {
        return "PremiumStatus(hasPremium=" + this.hasPremium + ", addonCount=" + this.addonCount + ", multiplier=" + this.multiplier
                + ", packages=" + this.packages + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        public final PremiumStatus getFREE_DEFAULT() {
            return PremiumStatus.FREE_DEFAULT;
        }
    }
}
