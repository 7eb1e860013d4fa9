/*
 * Wraps a ZIndexDialogFragment so that invoke() later calls one of two ZIndexDialogFragment static
 * methods with it, selected by switchId.
 */
package app.dispatch7;

import com.mellevio.nikolasapp.mod_core.ui.ZIndexDialogFragment;

import functions.Function0;

public final class ZIndexFragmentSupplier implements Function0 {
    public final int switchId;
    public final ZIndexDialogFragment fragment;

    public ZIndexFragmentSupplier(ZIndexDialogFragment fragment, int switchId) {
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return ZIndexDialogFragment.describeCreate(this.fragment);
            // Every id other than 0 takes this branch.
            default:
                return ZIndexDialogFragment.describeStart(this.fragment);
        }
    }
}
