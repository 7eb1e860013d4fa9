/*
 * Stores three floats, two Object slots, an a_2 action and an int, then replays them into one of
 * three row or preview content functions when invoked with a z2.m_2 and an int. Each constructor
 * sets kind to match the function it feeds, and invoke casts arg0 and arg1 back to that
 * constructor's types, so the slots must be read according to kind.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.ShareRecipient;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintSettingsCache;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsSheetKt;

import he.a_2;
import he.c_2;

public final class SheetDialogLambda2 implements he.e_2 {
    public final int kind;
    /**
     * sizeA, sizeB and sizeC are forwarded in the same order for all three kinds, though where
     * they sit in each target's parameter list differs.
     */
    public final float sizeA;
    public final float sizeB;
    public final float sizeC;
    public final Object arg0;
    public final Object arg1;
    public final a_2 arg2;
    /**
     * Passed unchanged to the target just before the two invoke arguments.
     */
    public final int flags;

    /**
     * Kind 2: arg0 is the print settings cache and arg1 a c_2 callback.
     */
    public SheetDialogLambda2(float sizeA, float sizeB, float sizeC, PrintSettingsCache printSettingsCache, c_2 arg1, a_2 arg2, int flags) {
        this.kind = 2;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.sizeC = sizeC;
        this.arg0 = printSettingsCache;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * Kind 1: arg0 is the person shown and arg1 the String forwarded second.
     */
    public SheetDialogLambda2(PersonDisplay personDisplay, String arg1, float sizeA, float sizeB, float sizeC, a_2 arg2, int flags) {
        this.kind = 1;
        this.arg0 = personDisplay;
        this.arg1 = arg1;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.sizeC = sizeC;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * Kind 0: both arg2 and arg1 hold a_2 actions, and invoke passes arg2 before arg1, so swapping
     * them here would swap the two callbacks.
     */
    public SheetDialogLambda2(ShareRecipient shareRecipient, float sizeA, float sizeB, float sizeC, a_2 arg2, a_2 arg1, int flags) {
        this.kind = 0;
        this.arg0 = shareRecipient;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.sizeC = sizeC;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ShareRecipientsSheetKt.recipientRow((ShareRecipient) this.arg0, this.sizeA, this.sizeB, this.sizeC, this.arg2, (a_2) this.arg1, this.flags, (z2.m_2) p1, ((Integer) p2).intValue());
            case 1:
                return PersonSearchDialogKt.personSearchRow((PersonDisplay) this.arg0, (String) this.arg1, this.sizeA, this.sizeB, this.sizeC, this.arg2, this.flags, (z2.m_2) p1, ((Integer) p2).intValue());
            default:
                return PlotterPreviewDialogKt.plotterPreviewContent(this.sizeA, this.sizeB, this.sizeC, (PrintSettingsCache) this.arg0, (c_2) this.arg1, this.arg2, this.flags, (z2.m_2) p1, ((Integer) p2).intValue());
        }
    }
}
