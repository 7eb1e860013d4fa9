package com.mellevio.nikolasapp.mod_core.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class FamilyEntry {

    private final String name;

    private final String packageName;

    private final String apkUrl;

    private final Integer apkVersionCode;

    private final String status;

    private final boolean installed;

    private final long installedVersion;

    private final boolean isCurrent;

    private final boolean legacyInstalled;

    private final String orderRef;

    private final boolean permittedOnly;

    private final boolean postponed;

    public FamilyEntry(final String name, final String packageName, final String apkUrl, final Integer apkVersionCode, final String status, final boolean installed, final long installedVersion, final boolean isCurrent, final boolean legacyInstalled, final String orderRef, final boolean permittedOnly, final boolean postponed) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(orderRef, "orderRef");
        this.name = name;
        this.packageName = packageName;
        this.apkUrl = apkUrl;
        this.apkVersionCode = apkVersionCode;
        this.status = status;
        this.installed = installed;
        this.installedVersion = installedVersion;
        this.isCurrent = isCurrent;
        this.legacyInstalled = legacyInstalled;
        this.orderRef = orderRef;
        this.permittedOnly = permittedOnly;
        this.postponed = postponed;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getApkUrl() {
        return this.apkUrl;
    }

    public final Integer getApkVersionCode() {
        return this.apkVersionCode;
    }

    public final boolean getInstalled() {
        return this.installed;
    }

    public final long getInstalledVersion() {
        return this.installedVersion;
    }

    public final boolean isCurrent() {
        return this.isCurrent;
    }

    public final boolean getLegacyInstalled() {
        return this.legacyInstalled;
    }

    public final String getOrderRef() {
        return this.orderRef;
    }

    public final boolean getPostponed() {
        return this.postponed;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FamilyEntry)) {
            return false;
        }
        final FamilyEntry familyEntry = (FamilyEntry) other;
        if (!Intrinsics.areEqual(this.name, familyEntry.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, familyEntry.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apkUrl, familyEntry.apkUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apkVersionCode, familyEntry.apkVersionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, familyEntry.status)) {
            return false;
        }
        if (this.installed != familyEntry.installed) {
            return false;
        }
        if (this.installedVersion != familyEntry.installedVersion) {
            return false;
        }
        if (this.isCurrent != familyEntry.isCurrent) {
            return false;
        }
        if (this.legacyInstalled != familyEntry.legacyInstalled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderRef, familyEntry.orderRef)) {
            return false;
        }
        if (this.permittedOnly != familyEntry.permittedOnly) {
            return false;
        }
        return this.postponed == familyEntry.postponed;
    }

    @Override
    public int hashCode() {
        String apkUrl = this.apkUrl;
        int hashCode = 0;
        int b = ((this.name.hashCode() * 31 + this.packageName.hashCode()) * 31 + (apkUrl == null ? 0 : apkUrl.hashCode())) * 31;
        final Integer apkVersionCode = this.apkVersionCode;
        if (apkVersionCode != null) {
            hashCode = apkVersionCode.hashCode();
        }
        int result = ((b + hashCode) * 31 + this.status.hashCode()) * 31 + Boolean.hashCode(this.installed);
        result = (result * 31 + Long.hashCode(this.installedVersion)) * 31 + Boolean.hashCode(this.isCurrent);
        result = ((result * 31 + Boolean.hashCode(this.legacyInstalled)) * 31 + this.orderRef.hashCode()) * 31 + Boolean.hashCode(this.permittedOnly);
        return Boolean.hashCode(this.postponed) + result * 31;
    }

    @Override
    public String toString() {
        final String name = this.name;
        final String packageName = this.packageName;
        final String apkUrl = this.apkUrl;
        final Integer apkVersionCode = this.apkVersionCode;
        final String status = this.status;
        final boolean installed = this.installed;
        final long installedVersion = this.installedVersion;
        final boolean isCurrent = this.isCurrent;
        final boolean legacyInstalled = this.legacyInstalled;
        final String orderRef = this.orderRef;
        final boolean permittedOnly = this.permittedOnly;
        final boolean postponed = this.postponed;
        final StringBuilder builder = new StringBuilder("FamilyEntry(name=").append(name).append(", packageName=").append(packageName).append(", apkUrl=");
        builder.append(apkUrl).append(", apkVersionCode=").append(apkVersionCode).append(", status=");
        builder.append(status);
        builder.append(", installed=");
        builder.append(installed);
        builder.append(", installedVersion=");
        builder.append(installedVersion);
        builder.append(", isCurrent=");
        builder.append(isCurrent);
        builder.append(", legacyInstalled=");
        builder.append(legacyInstalled);
        builder.append(", orderRef=");
        builder.append(orderRef);
        builder.append(", permittedOnly=");
        builder.append(permittedOnly);
        builder.append(", postponed=");
        builder.append(postponed);
        builder.append(")");
        return builder.toString();
    }

    // Kotlin default-arguments constructor: bits in defaultsMask select the defaults for the last four fields.
    public FamilyEntry(final String name, final String packageName, final String apkUrl, final Integer apkVersionCode, final String status, final boolean installed, final long installedVersion, final boolean isCurrent, final boolean legacyInstalled, final String orderRef, final boolean permittedOnly, final boolean postponed, final int defaultsMask, final DefaultConstructorMarker marker) {
        this(name, packageName, apkUrl, apkVersionCode, status, installed, installedVersion, isCurrent, (defaultsMask & 0x100) != 0 ? false : legacyInstalled, (defaultsMask & 0x200) != 0 ? "" : orderRef, (defaultsMask & 0x400) != 0 ? false : permittedOnly, (defaultsMask & 0x800) != 0 ? false : postponed);
    }
}
