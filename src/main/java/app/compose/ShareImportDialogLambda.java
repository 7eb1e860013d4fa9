/*
 * Stores four float values and forwards them to the card content of either the share-give dialog
 * or the import dialog. The call also gets a scope, a Composer and an integer supplied at invoke
 * time. All three incoming arguments are cast before branching, so a wrong argument type fails
 * whatever the caseId.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveDialogComposeKt;

import he.Function3;
import x1.u_2;
import z2.Composer;

public final class ShareImportDialogLambda implements Function3 {
    /** Selects which helper call {@link #invoke} performs. */
    public final int caseId;
    public final float first;
    public final float second;
    public final float third;
    public final float fourth;

    /**
     * Both calls receive the floats in constructor order. The selector comes last: 0 for the share
     * card and anything else for the import card.
     */
    public ShareImportDialogLambda(float f, float f2, float f3, float f4, int i) {
        this.caseId = i;
        this.first = f;
        this.second = f2;
        this.third = f3;
        this.fourth = f4;
    }

    @Override // he.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        u_2 scope = (u_2) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = (Integer) obj3;
        switch (this.caseId) {
            case 0:
                return ShareGiveDialogComposeKt.infoCardContent(this.first, this.second, this.third, this.fourth, scope, composer, iIntValue);
            default:
                return ImportDialogComposeKt.cardContent(this.first, this.second, this.third, this.fourth, scope, composer, iIntValue);
        }
    }
}
