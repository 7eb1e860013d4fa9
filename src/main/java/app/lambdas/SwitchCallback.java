/*
 * Holds sixteen captured values and, on the one-argument invoke, forwards all of them plus the
 * argument to one of three long-parameter functions; the constructor used fixes kind. Kind 0 calls
 * SpendingActivity.handleImagePicked with p1 as a Uri. Kind 1 calls
 * SpendingActivity.renderTimelineRow with p1 as a z1.p_2. Kind 2, through the default branch,
 * calls UserRegistrationDialogComposeKt.renderRegistrationForm with p1 as a String. Most fields
 * are typed Object because each constructor puts values of different types into the same slot, and
 * invoke casts them back to the types that constructor stored.
 */
package app.lambdas;

import he.c_2;

// TYPE: SwitchCallback
public final class SwitchCallback implements c_2 {

    // Selects which target the invoke call forwards to.
    private final int kind;

    /**
     * The field names fit only some kinds. In kind 2 this slot holds an androidx.lifecycle.r_2,
     * activity holds a CoreDataAdapter, and entryList, textA, textB, locale and callbackC hold
     * x0_2 values. Read a field's real type from the constructor that sets the kind being changed.
     */
    private final java.lang.Object owner;
    private final z2.x0_2 stateA;
    private final z2.x0_2 stateB;
    private final z2.x0_2 stateC;
    private final java.lang.Object activity;
    private final java.lang.Object context;
    private final java.lang.Object callbackA;
    private final java.lang.Object callbackB;
    private final z2.x0_2 stateD;
    private final z2.x0_2 stateE;
    private final z2.x0_2 stateF;
    private final java.lang.Object entryList;
    private final java.lang.Object textA;
    private final java.lang.Object textB;
    private final java.lang.Object locale;
    private final java.lang.Object callbackC;

    /**
     * Sets kind 2, which invoke reaches through the default branch. The parameter order equals the
     * argument order renderRegistrationForm receives, with the invoke argument added last as a
     * String.
     */
    public SwitchCallback(androidx.lifecycle.r_2 owner, z2.x0_2 stateA, z2.x0_2 stateB, z2.x0_2 stateC, com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter activity, android.content.Context context, c_2 callbackA, c_2 callbackB, z2.x0_2 stateD, z2.x0_2 stateE, z2.x0_2 stateF, z2.x0_2 entryList, z2.x0_2 textA, z2.x0_2 textB, z2.x0_2 locale, z2.x0_2 callbackC) {
        this.kind = 2;
        this.owner = owner;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.activity = activity;
        this.context = context;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.entryList = entryList;
        this.textA = textA;
        this.textB = textB;
        this.locale = locale;
        this.callbackC = callbackC;
    }

    /**
     * Sets kind 1, and the parameter order again equals the argument order of renderTimelineRow.
     * Here textA, textB and locale hold real String and Locale values, while context and callbackA
     * hold a c_2 and a w0_2.
     */
    public SwitchCallback(com.mellevio.nikolasapp.mod_spending.ui.EntryList entryList, java.lang.String textA, java.lang.String textB, java.util.Locale locale, c_2 callbackC, c_2 context, z2.x0_2 stateA, z2.x0_2 stateB, z2.x0_2 stateC, z2.w0_2 callbackA, ue.u_2 owner, com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity, z2.x0_2 stateD, z2.w0_2 callbackB, z2.x0_2 stateE, z2.x0_2 stateF) {
        this.kind = 1;
        this.entryList = entryList;
        this.textA = textA;
        this.textB = textB;
        this.locale = locale;
        this.callbackC = callbackC;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.callbackA = callbackA;
        this.owner = owner;
        this.activity = activity;
        this.stateD = stateD;
        this.callbackB = callbackB;
        this.stateE = stateE;
        this.stateF = stateF;
    }

    /**
     * Sets kind 0, with parameters in the order handleImagePicked receives them. Here every slot
     * from entryList to context holds an x0_2 rather than the type its name suggests.
     */
    public SwitchCallback(ue.u_2 owner, com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity, z2.x0_2 stateA, z2.x0_2 stateB, z2.x0_2 stateC, z2.w0_2 callbackA, z2.x0_2 stateD, z2.x0_2 stateE, z2.x0_2 stateF, z2.w0_2 callbackB, z2.x0_2 entryList, z2.x0_2 textA, z2.x0_2 textB, z2.x0_2 locale, z2.x0_2 callbackC, z2.x0_2 context) {
        this.kind = 0;
        this.owner = owner;
        this.activity = activity;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.callbackA = callbackA;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.callbackB = callbackB;
        this.entryList = entryList;
        this.textA = textA;
        this.textB = textB;
        this.locale = locale;
        this.callbackC = callbackC;
        this.context = context;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1) {
        // kind and every field are final and set together, so each branch's casts match what its
        // constructor stored. A failing cast can only come from p1, for example a String passed to
        // a kind-0 instance that expects a Uri.
        switch (kind) {
            case 0: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.handleImagePicked(
                    (ue.u_2) owner,
                    (com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity) activity,
                    stateA,
                    stateB,
                    stateC,
                    (z2.w0_2) callbackA,
                    stateD,
                    stateE,
                    stateF,
                    (z2.w0_2) callbackB,
                    (z2.x0_2) entryList,
                    (z2.x0_2) textA,
                    (z2.x0_2) textB,
                    (z2.x0_2) locale,
                    (z2.x0_2) callbackC,
                    (z2.x0_2) context,
                    (android.net.Uri) p1);
            case 1: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.renderTimelineRow(
                    (com.mellevio.nikolasapp.mod_spending.ui.EntryList) entryList,
                    (java.lang.String) textA,
                    (java.lang.String) textB,
                    (java.util.Locale) locale,
                    (c_2) callbackC,
                    (c_2) context,
                    stateA,
                    stateB,
                    stateC,
                    (z2.w0_2) callbackA,
                    (ue.u_2) owner,
                    (com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity) activity,
                    stateD,
                    (z2.w0_2) callbackB,
                    stateE,
                    stateF,
                    (z1.p_2) p1);
            default: return
                com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt.renderRegistrationForm(
                    (androidx.lifecycle.r_2) owner,
                    stateA,
                    stateB,
                    stateC,
                    (com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter) activity,
                    (android.content.Context) context,
                    (c_2) callbackA,
                    (c_2) callbackB,
                    stateD,
                    stateE,
                    stateF,
                    (z2.x0_2) entryList,
                    (z2.x0_2) textA,
                    (z2.x0_2) textB,
                    (z2.x0_2) locale,
                    (z2.x0_2) callbackC,
                    (java.lang.String) p1);
        }
    }
}
