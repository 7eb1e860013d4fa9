package com.mellevio.nikolasapp.mod_core.util.premium;

import kotlin.jvm.internal.Intrinsics;

public final class UserPackage {
    private final int id;
    private final PackageType packageType;

    private final PurchaseSource purchaseSource;

    private final String status;

    private final String purchasedAt;

    private final String validFrom;

    private final String validUntil;

    public UserPackage(int id, PackageType packageType, String purchasedAt, String validFrom, String validUntil, PurchaseSource purchaseSource, String status) {
        Intrinsics.checkNotNullParameter(packageType, "packageType");
        Intrinsics.checkNotNullParameter(purchasedAt, "purchasedAt");
        Intrinsics.checkNotNullParameter(validFrom, "validFrom");
        Intrinsics.checkNotNullParameter(purchaseSource, "purchaseSource");
        Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.packageType = packageType;
        this.purchasedAt = purchasedAt;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.purchaseSource = purchaseSource;
        this.status = status;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserPackage)) {
            return false;
        }
        UserPackage userPackage = (UserPackage) other;
        if (this.id != userPackage.id || this.packageType != userPackage.packageType || !Intrinsics.areEqual(this.purchasedAt, userPackage.purchasedAt) || !Intrinsics.areEqual(this.validFrom, userPackage.validFrom) || !Intrinsics.areEqual(this.validUntil, userPackage.validUntil) || this.purchaseSource != userPackage.purchaseSource || !Intrinsics.areEqual(this.status, userPackage.status)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = (this.packageType.hashCode() + (Integer.hashCode(this.id) * 31)) * 31 + this.purchasedAt.hashCode();
        result = (result * 31 + this.validFrom.hashCode()) * 31 + (this.validUntil == null ? 0 : this.validUntil.hashCode());
        return this.status.hashCode() + ((this.purchaseSource.hashCode() + (result * 31)) * 31);
    }

    public String toString() {
        int i = this.id;
        PackageType packageType = this.packageType;
        String str = this.purchasedAt;
        String str2 = this.validFrom;
        String str3 = this.validUntil;
        PurchaseSource purchaseSource = this.purchaseSource;
        String str4 = this.status;
        StringBuilder sb = new StringBuilder("UserPackage(id=");
        sb.append(i);
        sb.append(", packageType=");
        sb.append(packageType);
        sb.append(", purchasedAt=");
        sb.append(str).append(", validFrom=").append(str2).append(", validUntil=");
        return sb.append(str3).append(", purchaseSource=").append(purchaseSource).append(", status=").append(str4).append(")").toString();
    }
}
