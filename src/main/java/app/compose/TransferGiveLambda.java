/*
 * Captures tree info, a give overlay and an a_2 done action so that a two-argument he.e_2 call can
 * render that overlay's content. invoke casts its first argument to z2.m_2 and unboxes the second
 * before choosing, then passes all five values to one of two static functions on the overlay
 * class.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TransferGiveOverlay;

import he.a_2;

public final class TransferGiveLambda implements he.e_2 {
    public final int kind;
    public final FamilyTreeInfo info;
    public final TransferGiveOverlay overlay;
    public final a_2 onDone;

    public TransferGiveLambda(FamilyTreeInfo familyTreeInfo, TransferGiveOverlay transferGiveOverlay, a_2 onDone, int kind) {
        this.kind = kind;
        this.info = familyTreeInfo;
        this.overlay = transferGiveOverlay;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        z2.m_2 composer = (z2.m_2) p1;
        int intValue = ((Integer) p2).intValue();
        // Kind 0 selects giveOverlayContent; every other kind selects the dialog variant.
        switch (kind) {
            case 0:
                return TransferGiveOverlay.giveOverlayContent(this.info, this.overlay, this.onDone, composer, intValue);
            default:
                return TransferGiveOverlay.giveOverlayDialogContent(this.info, this.overlay, this.onDone, composer, intValue);
        }
    }
}
