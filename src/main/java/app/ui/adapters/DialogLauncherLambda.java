/*
 * Defers one of two state-building calls until invoke() runs, choosing by the constructor used.
 * The first constructor takes a DebugLogger and a ue.u_2, sets kind 0 and leads to
 * ImportDialogComposeKt.importDialogContent. The second takes an androidx.lifecycle.r_2 and a
 * CoreDataAdapter, sets kind 1 and leads to
 * UserRegistrationDialogComposeKt.createRegistrationState. Both forward the Context and the eight
 * x0_2 values in the same positions.
 */
package app.ui.adapters;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;

import z2.x0_2;

public final class DialogLauncherLambda implements he.a_2 {
    public final int kind;
    /**
     * owner, data and dataService are stored under wide types so that one set of fields serves
     * both constructors. invoke casts them back to the exact types the matching constructor
     * accepted.
     */
    public final Object owner;
    public final x0_2 titleState;
    public final x0_2 subtitleState;
    public final x0_2 actionState;
    public final Object data;
    public final Context context;
    /**
     * Both he.f_2 and he.c_2 arguments are assigned here, so each must be a ud.c_2. Their narrower
     * types are recovered only by the casts in invoke.
     */
    public final ud.c_2 dataService;
    public final x0_2 detailState;
    public final x0_2 filterState;
    public final x0_2 selectionState;
    public final x0_2 resultState;
    public final x0_2 errorState;

    public DialogLauncherLambda(DebugLogger owner, ue.u_2 data, x0_2 titleState, x0_2 subtitleState,
                                x0_2 actionState, Context context, he.f_2 dataService, x0_2 detailState,
                                x0_2 filterState, x0_2 selectionState, x0_2 resultState, x0_2 errorState) {
        kind = 0;
        this.owner = owner;
        this.data = data;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.actionState = actionState;
        this.context = context;
        this.dataService = dataService;
        this.detailState = detailState;
        this.filterState = filterState;
        this.selectionState = selectionState;
        this.resultState = resultState;
        this.errorState = errorState;
    }

    public DialogLauncherLambda(androidx.lifecycle.r_2 owner, x0_2 titleState, x0_2 subtitleState, x0_2 actionState,
                                CoreDataAdapter data, Context context, he.c_2 dataService, x0_2 detailState,
                                x0_2 filterState, x0_2 selectionState, x0_2 resultState, x0_2 errorState) {
        kind = 1;
         this.owner = owner;
         this.titleState = titleState;
         this.subtitleState = subtitleState;
         this.actionState = actionState;
         this.data = data;
         this.context = context;
         this.dataService = dataService;
         this.detailState = detailState;
         this.filterState = filterState;
         this.selectionState = selectionState;
         this.resultState = resultState;
         this.errorState = errorState;
    }

    @Override
    public Object invoke() {
        // These casts match the constructor that set kind, because every field is final and kind
        // is always set together with them.
        switch (kind){
            case 0:
                return ImportDialogComposeKt.importDialogContent((DebugLogger) owner, (ue.u_2) data, titleState,
                        subtitleState, actionState, context, (he.f_2) dataService, detailState, filterState,
                        selectionState, resultState, errorState);
            default:
                return UserRegistrationDialogComposeKt.createRegistrationState((androidx.lifecycle.r_2) owner,
                        titleState, subtitleState, actionState, (CoreDataAdapter) data, context,
                        (he.c_2) dataService, detailState, filterState, selectionState, resultState, errorState);
        }
    }
}
