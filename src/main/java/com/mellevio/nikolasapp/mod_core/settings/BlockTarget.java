package com.mellevio.nikolasapp.mod_core.settings;

import kotlin.jvm.internal.Intrinsics;

final class BlockTarget {

    private final String orderRef;

    private final int userId;

    private final String appName;

    private final String device;

    public BlockTarget(final String orderRef, final int userId, final String appName, final String device) {
        super();
        Intrinsics.checkNotNullParameter(orderRef, "orderRef");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(device, "device");
        this.orderRef = orderRef;
        this.userId = userId;
        this.appName = appName;
        this.device = device;
    }

    public final String getOrderRef() {
        return this.orderRef;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getDevice() {
        return this.device;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlockTarget)) {
            return false;
        }
        final BlockTarget blockTarget = (BlockTarget) other;
        if (!Intrinsics.areEqual(this.orderRef, blockTarget.orderRef)) {
            return false;
        }
        if (this.userId != blockTarget.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, blockTarget.appName)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, blockTarget.device);
    }

    @Override
    public int hashCode() {
        return this.device.hashCode() + ((this.orderRef.hashCode() * 31 + Integer.hashCode(this.userId)) * 31 + this.appName.hashCode()) * 31;
    }

    @Override
    public String toString() {
        final String orderRef = this.orderRef;
        final int userId = this.userId;
        final String appName = this.appName;
        final String device = this.device;
        return "BlockTarget(orderRef=" + orderRef + ", userId=" + userId + ", appName=" + appName + ", device=" + device + ")";
    }
}
