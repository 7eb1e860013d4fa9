package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.mod_core.model.PremiumInvitationDto;

import kotlin.jvm.internal.Intrinsics;

final class RenameGrant {

    private final String orderRef;

    private final PremiumInvitationDto invitation;

    public RenameGrant(final String orderRef, final PremiumInvitationDto invitation) {
        super();
        Intrinsics.checkNotNullParameter(orderRef, "orderRef");
        Intrinsics.checkNotNullParameter(invitation, "invitation");
        this.orderRef = orderRef;
        this.invitation = invitation;
    }

    public final String getOrderRef() {
        return this.orderRef;
    }

    public final PremiumInvitationDto getInvitation() {
        return this.invitation;
    }

    public final String getKey() {
        return this.orderRef + ":" + this.invitation.getKind();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenameGrant)) {
            return false;
        }
        final RenameGrant renameGrant = (RenameGrant) other;
        if (!Intrinsics.areEqual(this.orderRef, renameGrant.orderRef)) {
            return false;
        }
        return Intrinsics.areEqual(this.invitation, renameGrant.invitation);
    }

    @Override
    public int hashCode() {
        return this.invitation.hashCode() + this.orderRef.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "RenameGrant(orderRef=" + this.orderRef + ", invitation=" + this.invitation + ")";
    }
}
