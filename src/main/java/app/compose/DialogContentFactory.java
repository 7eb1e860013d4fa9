/*
 * Packages the arguments for one of two button actions into a no-argument function that can be run
 * later: saving shared-tree settings, or restoring a tree version. Each constructor stores its
 * arguments in shared generic fields, and invoke casts them back in the order the target expects.
 * So data, provider and extra hold different types per case. For saving they hold a data service,
 * a context and a callback; for restoring they hold a dialog message, an API service and tree
 * info.
 */
package app.compose;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.network.ApiService;
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryDialogComposeKt;

import he.Function0;
import he.Function1;
import z2.x0_2;

public final class DialogContentFactory implements Function0 {
    /** Selects which helper call {@link #invoke()} performs; set by the constructor used. */
    public final int caseId;
    /**
     * Tree id used by both actions. In the restore call it comes after the API service rather than
     * first.
     */
    public final int treeId;
    public final Object data;
    public final Object provider;
    public final androidx.lifecycle.r_2 lifecycle;
    public final x0_2 firstState;
    public final x0_2 secondState;
    public final Object extra;

    public DialogContentFactory(int i, FamilyTreeDataService familyTreeDataService, Context context, androidx.lifecycle.r_2 lifecycleRef, x0_2 state, x0_2 state2, Function1 function1) {
        this.caseId = 0;
        this.treeId = i;
        this.data = familyTreeDataService;
        this.provider = context;
        this.lifecycle = lifecycleRef;
        this.firstState = state;
        this.secondState = state2;
        this.extra = function1;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return SharedTreeSettingsDialogComposeKt.onSaveClicked(this.treeId, (FamilyTreeDataService) this.data, (Context) this.provider, this.lifecycle, this.firstState, this.secondState, (Function1) this.extra);
            default:
                // These casts match only the second constructor. An instance from the first
                // constructor never gets here, because that constructor fixes caseId to 0.
                return TreeVersionHistoryDialogComposeKt.onRestoreClicked(this.lifecycle, this.firstState, (DialogMessage) this.data, (ApiService) this.provider, this.treeId, (FamilyTreeInfo) this.extra, this.secondState);
        }
    }

    /**
     * Sets caseId to 1, selecting the restore branch.
     */
    public DialogContentFactory(androidx.lifecycle.r_2 lifecycleRef, x0_2 state, DialogMessage dialogMessage, ApiService apiService, int i, FamilyTreeInfo familyTreeInfo, x0_2 state2) {
        this.caseId = 1;
        this.lifecycle = lifecycleRef;
        this.firstState = state;
        this.data = dialogMessage;
        this.provider = apiService;
        this.treeId = i;
        this.extra = familyTreeInfo;
        this.secondState = state2;
    }
}
