package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.mod_core.model.PremiumInstallDto;
import com.mellevio.nikolasapp.mod_core.model.PremiumInvitationDto;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class AppInstalls {

    private final String orderRef;

    private final String appName;

    private final List<PremiumInstallDto> installs;

    private final List<PremiumInvitationDto> invitations;

    public AppInstalls(final String orderRef, final String appName, final List<PremiumInstallDto> installs, final List<PremiumInvitationDto> invitations) {
        super();
        Intrinsics.checkNotNullParameter(orderRef, "orderRef");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(installs, "installs");
        Intrinsics.checkNotNullParameter(invitations, "invitations");
        this.orderRef = orderRef;
        this.appName = appName;
        this.installs = installs;
        this.invitations = invitations;
    }

    public final String getOrderRef() {
        return this.orderRef;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final List<PremiumInstallDto> getInstalls() {
        return this.installs;
    }

    public final List<PremiumInvitationDto> getInvitations() {
        return this.invitations;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppInstalls)) {
            return false;
        }
        final AppInstalls appInstalls = (AppInstalls) other;
        if (!Intrinsics.areEqual(this.orderRef, appInstalls.orderRef)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, appInstalls.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.installs, appInstalls.installs)) {
            return false;
        }
        return Intrinsics.areEqual(this.invitations, appInstalls.invitations);
    }

    @Override
    public int hashCode() {
        return this.invitations.hashCode() + ((this.orderRef.hashCode() * 31 + this.appName.hashCode()) * 31 + this.installs.hashCode()) * 31;
    }

    @Override
    public String toString() {
        final String orderRef = this.orderRef;
        final String appName = this.appName;
        final List<PremiumInstallDto> installs = this.installs;
        final List<PremiumInvitationDto> invitations = this.invitations;
        StringBuilder sb = new StringBuilder("AppInstalls(orderRef=").append(orderRef).append(", appName=").append(appName).append(", installs=");
        sb.append(installs);
        sb.append(", invitations=");
        sb.append(invitations);
        sb.append(")");
        return sb.toString();
    }
}
