/*
 * Routes a single response object back into the overlay. The stored overlay and c_2 callback are
 * passed along with the argument, which is cast to a transfer response for kind 0 or a share
 * response otherwise, and the static handler's result is returned.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse;
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverOverlay;

import he.c_2;

public final class TakeOverResponseLambda implements c_2 {
    public final int kind;
    public final TakeOverOverlay overlay;
    public final c_2 callback;

    public TakeOverResponseLambda(TakeOverOverlay takeOverOverlay, c_2 callback, int kind) {
        this.kind = kind;
        this.overlay = takeOverOverlay;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // A share response passed to a kind 0 instance fails the cast with
                // ClassCastException before the handler runs.
                return TakeOverOverlay.onClaimTransferResult(this.overlay, this.callback, (ClaimTransferResponse) p1);
            default:
                return TakeOverOverlay.onClaimShareResult(this.overlay, this.callback, (ClaimShareResponse) p1);
        }
    }
}
