/*
 * Wraps a composable content call, built from two sizes and one content object, into a
 * two-argument function taking a Composer and an integer. The constructor used fixes the case: a
 * String gives an info row, an IdentityItem gives identity details, and an h3.g_2 lambda gives the
 * default branch. The content field is typed Object and is cast back in invoke, so it always
 * matches the constructor that set caseId.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.IdentityItem;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;

import he.Function2;
import z2.Composer;
import z2.s_2;

public final class DialogContentBuilder implements Function2 {
    /** Selects which helper call {@link #invoke} performs; set by the constructor used. */
    public final int caseId;
    public final float firstSize;
    public final float secondSize;
    public final Object content;

    /**
     * Sets caseId to 2, which selects the default branch that forwards the lambda with both sizes.
     */
    public DialogContentBuilder(float f, float f2, h3.g_2 lambda, int i) {
        this.caseId = 2;
        this.firstSize = f;
        this.secondSize = f2;
        this.content = lambda;
    }

    @Override // he.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                {
                    String str = (String) this.content;
                    Composer composer = (Composer) obj;
                    int iIntValue = (Integer) obj2;
                    return SharedTreeSettingsDialogComposeKt.infoRow(this.firstSize, this.secondSize, str, composer, iIntValue);
                }
            case 1:
                {
                    IdentityItem identityItem = (IdentityItem) this.content;
                    Composer composer = (Composer) obj;
                    int iIntValue = (Integer) obj2;
                    // The argument order differs from case 0: here the identity item sits between
                    // the two sizes.
                    return SuperAdminDialogComposeKt.identityDetails(this.firstSize, identityItem, this.secondSize, composer, iIntValue);
                }
            default:
                {
                    h3.g_2 lambda = (h3.g_2) this.content;
                    Composer composer = (Composer) obj;
                    // The flags passed to the call come from s_2.I(439) rather than from obj2.
                    int i = s_2.I(439);
                    v2.j.b(this.firstSize, this.secondSize, lambda, composer, i);
                    // Returns the Unit singleton, because the called function's result is not
                    // passed back.
                    return ud.Unit.INSTANCE;
                }
        }
    }

    public DialogContentBuilder(float f, IdentityItem identityItem, float f2) {
        this.caseId = 1;
        this.firstSize = f;
        this.content = identityItem;
        this.secondSize = f2;
    }

    public DialogContentBuilder(String str, float f, float f2) {
        this.caseId = 0;
        this.firstSize = f;
        this.secondSize = f2;
        this.content = str;
    }
}
