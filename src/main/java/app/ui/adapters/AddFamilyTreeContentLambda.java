/*
 * Defers one of two dialog-content calls in AddFamilyTreeDialogComposeKt until invoke() runs,
 * holding every argument they need as public final fields. The constructor chosen fixes kind: the
 * first sets 0 and leads to addFamilyTreeDialogContent, and the second sets 1 and leads to
 * familyFormContent. Both targets receive the same fields in the same order, so the two
 * constructors differ only in parameter order and in which target they select.
 */
package app.ui.adapters;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;

import he.c_2;

import z2.x0_2;

public final class AddFamilyTreeContentLambda implements he.a_2 {
    /**
     * Selects the target in invoke() and is set only by the constructors, to 0 or 1. Any value
     * other than 0 takes the familyFormContent branch.
     */
    public final int kind;

    public final x0_2 stateZ;
    public final x0_2 stateK;
    public final x0_2 stateL;
    public final x0_2 stateM;
    public final x0_2 stateN;
    public final x0_2 stateO;

    public final x0_2 stateP;
    public final x0_2 stateQ;
    public final x0_2 stateR;
    public final x0_2 stateS;
    public final x0_2 stateT;
    public final x0_2 stateV;
    public final x0_2 stateW;
    public final boolean flagH;
    public final int countI;
    public final int countJ;

    public final DialogMessage message;
    public final boolean canEdit;
    public final androidx.lifecycle.r_2 lifecycleOwner;
    public final int maxLength;
    public final FamilyTreeDataService dataService;
    public final MediaDataAdapter mediaAdapter;
    public final Context context;

    public final c_2 contentFn;
    public final c_2 callbackU;

    /**
     * This parameter order puts contentFn between stateO and stateP. Callers moving to the other
     * constructor must reorder their arguments, because both constructors accept long runs of x0_2
     * values and a misplaced one still compiles.
     */
    public AddFamilyTreeContentLambda(DialogMessage message, boolean canEdit, androidx.lifecycle.r_2 lifecycleOwner, int maxLength, FamilyTreeDataService dataService, MediaDataAdapter mediaAdapter, Context context,
                                      final boolean isEditMode, final int countI, final int countJ,
                                      final x0_2 stateZ,
                                      final x0_2 stateK,
                                      final x0_2 stateL,
                                      final x0_2 stateM,
                                      final x0_2 stateN,
                                      final x0_2 stateO,
                                      final c_2 contentFn,
                                      final x0_2 stateP,
                                      final x0_2 stateQ,
                                      final x0_2 stateR,
                                      final x0_2 stateS,
                                      final x0_2 stateT,
                                      final c_2 callbackU,
                                      final x0_2 stateV,
                                      final x0_2 stateW) {
        this.kind = 0;

        this.message = message;
        this.canEdit = canEdit;
        this.lifecycleOwner = lifecycleOwner;
        this.maxLength = maxLength;
        this.dataService = dataService;
        this.mediaAdapter = mediaAdapter;
        this.context = context;

        // The isEditMode argument is stored under flagH, the same field the second constructor
        // fills from its flagH parameter, and it reaches either target as the eighth argument.
        this.flagH = isEditMode;
        this.countI = countI;
        this.countJ = countJ;
        this.stateZ = stateZ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;
        this.contentFn = contentFn;
        this.stateP = stateP;
        this.stateQ = stateQ;
        this.stateR = stateR;
        this.stateS = stateS;
        this.stateT = stateT;
        this.callbackU = callbackU;
        this.stateV = stateV;
        this.stateW = stateW;
    }
    /**
     * Leads with contentFn and stateZ, then follows the first constructor's order with those two
     * removed. It fixes kind at 1, so invoke() calls familyFormContent.
     */
    public AddFamilyTreeContentLambda(c_2 contentFn,
                                      x0_2 stateZ,
                                      DialogMessage message,
                                      boolean canEdit,
                                      androidx.lifecycle.r_2 lifecycleOwner, int maxLength,
                                      FamilyTreeDataService dataService,
                                      MediaDataAdapter mediaAdapter,
                                      Context context,
                                      final boolean flagH, final int countI, final int countJ,
                                      final x0_2 stateK, final x0_2 stateL,
                                      final x0_2 stateM, final x0_2 stateN,
                                      final x0_2 stateO, final x0_2 stateP,
                                      final x0_2 stateQ, final x0_2 stateR,
                                      final x0_2 stateS, final x0_2 stateT,
                                      final c_2 callbackU,
                                      final x0_2 stateV,
                                      final x0_2 stateW) {
        this.kind = 1;
        this.contentFn = contentFn;
        this.stateZ = stateZ;
        this.message = message;
        this.canEdit = canEdit;
        this.lifecycleOwner = lifecycleOwner;
        this.maxLength = maxLength;
        this.dataService = dataService;
        this.mediaAdapter = mediaAdapter;
        this.context = context;
        this.flagH = flagH;
        this.countI = countI;
        this.countJ = countJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;

        this.stateP = stateP;
        this.stateQ = stateQ;
        this.stateR = stateR;
        this.stateS = stateS;
        this.stateT = stateT;
        this.callbackU = callbackU;
        this.stateV = stateV;
        this.stateW = stateW;
    }


    @Override
    public Object invoke() {
        // Runs the deferred call on every invoke() and caches nothing, so each call reaches the
        // target again with the same stored references and returns its result unchanged.
        switch (kind){
            // The argument order follows the first constructor's layout, with stateZ before stateK
            // and contentFn after stateO, not the second constructor's order.
            case 0:return AddFamilyTreeDialogComposeKt.addFamilyTreeDialogContent(message,canEdit,lifecycleOwner,maxLength,dataService,mediaAdapter,context,flagH,countI,countJ,stateZ,stateK,stateL,stateM,stateN,stateO,contentFn,stateP,stateQ,stateR,stateS,stateT,callbackU,stateV,stateW);
            default:return AddFamilyTreeDialogComposeKt.familyFormContent(message,canEdit,lifecycleOwner,maxLength,dataService,mediaAdapter,context,flagH,countI,countJ,stateZ,stateK,stateL,stateM,stateN,stateO,contentFn,stateP,stateQ,stateR,stateS,stateT,callbackU,stateV,stateW);
        }
    }
}
