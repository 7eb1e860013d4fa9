/*
 * Two-argument callback bound to two booleans. invoke unpacks a z2.m_2 and an Integer and passes
 * them, after the two flags, to PremiumLockedScreen for kind 0 or to PremiumLockedCard for any
 * other kind.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.PremiumLockedActivity;

import he.e_2;

public final class PremiumLockedCallback implements e_2 {
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final int kind;

    public PremiumLockedCallback(int n, boolean primaryFlag, boolean secondaryFlag) {
        this.kind = n;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        z2.m_2 composer = (z2.m_2) composerArg;
        // Unboxing throws NullPointerException if changedArg is null.
        int changed = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                return PremiumLockedActivity.PremiumLockedScreen(this.primaryFlag, this.secondaryFlag, composer, changed);
            default:
                return PremiumLockedActivity.PremiumLockedCard(this.primaryFlag, this.secondaryFlag, composer, changed);
        }
    }
}
