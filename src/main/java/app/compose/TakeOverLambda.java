/*
 * Binds an overlay, an a_2 done action, two c_2 callbacks and a String so that a two-argument
 * he.e_2 call can render the overlay through one of two static functions on it. Both targets
 * receive the five stored values in constructor order, followed by the z2.m_2 and unboxed int
 * arguments.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverOverlay;

import he.a_2;
import he.c_2;

public final class TakeOverLambda implements he.e_2 {
    public final int kind;
    public final TakeOverOverlay overlay;
    public final a_2 onDone;
    public final c_2 onConfirm;
    public final c_2 onCancel;
    public final String name;

    public TakeOverLambda(TakeOverOverlay overlay, a_2 onDone, c_2 onConfirm, c_2 onCancel, String name, int kind) {
        this.kind = kind;
        this.overlay = overlay;
        this.onDone = onDone;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.name = name;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only kind 0 selects overlayContent; any other value selects overlayDialogContent.
        switch (this.kind) {
            case 0:
                return TakeOverOverlay.overlayContent(this.overlay, this.onDone, this.onConfirm, this.onCancel, this.name, (z2.m_2) p1, ((Integer) p2).intValue());
            default:
                return TakeOverOverlay.overlayDialogContent(this.overlay, this.onDone, this.onConfirm, this.onCancel, this.name, (z2.m_2) p1, ((Integer) p2).intValue());
        }
    }
}
