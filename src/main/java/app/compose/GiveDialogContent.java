/*
 * Defers rendering of one of two give dialogs, for sharing or for transferring a tree, until a
 * Composer and an integer are supplied. Both branches receive the same stored tree info, callback,
 * lifecycle reference and changed value, so caseId alone decides which dialog renders.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TransferGiveDialogComposeKt;

import he.Function0;
import z2.Composer;

public final class GiveDialogContent implements he.Function2 {
    /** Selects which helper call {@link #invoke} performs. */
    public final int caseId;
    public final FamilyTreeInfo info;
    public final Function0 callback;
    public final androidx.lifecycle.r_2 lifecycle;
    /**
     * Passed through unchanged as the first integer argument, separate from the integer supplied
     * at invoke time.
     */
    public final int changed;

    /**
     * The selector is the last parameter: 0 renders the share dialog and any other value renders
     * the transfer dialog.
     */
    public GiveDialogContent(FamilyTreeInfo familyTreeInfo, Function0 function0, androidx.lifecycle.r_2 lifecycleRef, int i, int i2) {
        this.caseId = i2;
        this.info = familyTreeInfo;
        this.callback = function0;
        this.lifecycle = lifecycleRef;
        this.changed = i;
    }

    @Override // he.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                return ShareGiveDialogComposeKt.shareGiveDialog(this.info, this.callback, this.lifecycle, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TransferGiveDialogComposeKt.showTransferGiveDialog(this.info, this.callback, this.lifecycle, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
