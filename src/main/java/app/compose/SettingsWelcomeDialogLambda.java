/*
 * Captures all arguments of one of two composable dialog calls, shared-tree settings or a welcome
 * message, so the call can be replayed later with a Composer and an integer. The two constructors
 * fill the shared generic fields differently: payload holds tree info in case 0 but a Function2 in
 * case 1. Likewise, extra holds a lifecycle reference in case 0 and an n3.r_2 value in case 1.
 * invoke casts each field back to the type its constructor stored.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;

import he.Function0;
import he.Function1;
import he.Function2;
import ud.Function;
import z2.Composer;

public final class SettingsWelcomeDialogLambda implements Function2 {
    /** Selects which helper call {@link #invoke} performs; set by the constructor used. */
    public final int caseId;
    public final int id;
    public final Object payload;
    public final String text;
    /**
     * Typed as ud.Function so it can hold a Function1 in case 0 and a Function0 in case 1.
     */
    public final Function callback;
    public final Object extra;
    public final int changed;
    public final int defaults;

    public SettingsWelcomeDialogLambda(int i, FamilyTreeInfo familyTreeInfo, String str, Function1 function1, androidx.lifecycle.r_2 lifecycleRef, int i2, int i3) {
        this.caseId = 0;
        this.id = i;
        this.payload = familyTreeInfo;
        this.text = str;
        this.callback = function1;
        this.extra = lifecycleRef;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // he.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                return SharedTreeSettingsDialogComposeKt.showSharedTreeSettingsDialog(this.id, (FamilyTreeInfo) this.payload, this.text, (Function1) this.callback, (androidx.lifecycle.r_2) this.extra, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // The argument order differs from case 0, with text placed before the payload
                // function.
                return WelcomeMessageDialogComposeKt.recompose(this.id, this.text, (Function2) this.payload, (Function0) this.callback, (n3.r_2) this.extra, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Sets caseId to 1, so every instance built here takes the default branch.
     */
    public SettingsWelcomeDialogLambda(int i, String str, Function2 function2, Function0 function0, n3.r_2 drawRequest, int i2, int i3) {
        this.caseId = 1;
        this.id = i;
        this.text = str;
        this.payload = function2;
        this.callback = function0;
        this.extra = drawRequest;
        this.changed = i2;
        this.defaults = i3;
    }
}
