/*
 * Represents one of two single-argument calls as an he.c_2. The DebugLogger constructor sets
 * caseIndex 0, and invoke then passes the stored values and the argument, cast to String, to
 * TakeOverDialogComposeKt.onClaimTokenClicked. The u_2 constructor sets caseIndex 1, and invoke
 * then unboxes the argument as an Integer for SpendingActivity.renderShop. Both constructors take
 * twelve parameters and share fields that hold different types in each case. The constructor used
 * therefore fixes the runtime type invoke expects for its argument.
 */
package app.compose;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import ue.u_2;

import z2.w0_2;

public final class TakeOverSpendingLambda implements he.c_2 {
    /**
     * Only the DebugLogger constructor sets 0, and only the u_2 constructor sets 1. invoke treats
     * any nonzero value as the renderShop case.
     */
    public final int caseIndex;
    public final Object debugLogger;
    public final z2.x0_2 stateA;
    public final z2.x0_2 stateB;
    public final Object context;
    public final Object owner;
    public final z2.x0_2 stateC;
    public final z2.x0_2 stateD;
    public final Object dataService;
    public final Object onFormat;
    public final Object onCancel;
    public final Object onType;
    public final z2.x0_2 stateE;

    /**
     * Case 1 puts the ShopDto in context and the SpendingActivity in owner. It stores z2.x0_2
     * values in dataService, onFormat and onCancel, and a w0_2 in onType; invoke casts each one
     * back in the same roles.
     */
    public TakeOverSpendingLambda(u_2 debugLogger, ShopDto context,
                 SpendingActivity owner, z2.x0_2 stateA,
                 z2.x0_2 stateB, z2.x0_2 stateC,
                 z2.x0_2 stateD, z2.x0_2 stateE, z2.x0_2 dataService,
                 z2.x0_2 onFormat, w0_2 onType, z2.x0_2 onCancel) {
        this.caseIndex = 1;
        this.debugLogger = debugLogger;
        this.context = context;
        this.owner = owner;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.dataService = dataService;
        this.onFormat = onFormat;
        this.onType = onType;
        this.onCancel = onCancel;
    }

    /**
     * Case 0 stores a FamilyTreeDataService in dataService, he.c_2 callbacks in onFormat and
     * onType, and an he.a_2 in onCancel.
     */
    public TakeOverSpendingLambda(DebugLogger debugLogger, Context context,
                 androidx.lifecycle.r_2 owner, z2.x0_2 stateA,
                 z2.x0_2 stateB, z2.x0_2 stateC,
                 z2.x0_2 stateD, FamilyTreeDataService dataService,
                 he.c_2 onFormat, he.a_2 onCancel,
                 he.c_2 onType, z2.x0_2 stateE) {
        this.caseIndex = 0;
        this.debugLogger = debugLogger;
        this.stateA = stateA;
        this.stateB = stateB;
        this.context = context;
        this.owner = owner;
        this.stateC = stateC;
        this.stateD = stateD;
        this.dataService = dataService;
        this.onFormat = onFormat;
        this.onCancel = onCancel;
        this.onType = onType;
        this.stateE = stateE;
    }

    @Override
    public final Object invoke(Object arg) {
        // Case 0 expects a String or null, and a null reaches onClaimTokenClicked as null. Case 1
        // expects an Integer, and a null makes intValue throw NullPointerException. Passing the
        // other case's type fails at the cast with ClassCastException.
        if (caseIndex == 0) {
            return TakeOverDialogComposeKt.onClaimTokenClicked(
                    (DebugLogger) debugLogger,
                    stateA, stateB,
                    (Context) context,
                    (androidx.lifecycle.r_2) owner,
                    stateC, stateD,
                    (FamilyTreeDataService) dataService,
                    (he.c_2) onFormat,
                    (he.a_2) onCancel,
                    (he.c_2) onType,
                    stateE,
                    (String) arg);
        } else {
            return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.renderShop(
                    (u_2) debugLogger,
                    (ShopDto) context,
                    (SpendingActivity) owner,
                    stateA, stateB, stateC, stateD, stateE,
                    (z2.x0_2) dataService,
                    (z2.x0_2) onFormat,
                    (w0_2) onType,
                    (z2.x0_2) onCancel,
                    ((Integer) arg).intValue());
        }
    }
}
