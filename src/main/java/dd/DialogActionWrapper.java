/*
 * Builds a no-argument callback that either restores a tree snapshot through the version-history
 * dialog's restore action or deletes the selected relationship through the relationship-edit
 * dialog. Each constructor sets kind and spreads its arguments over shared untyped slots. invoke
 * reads kind and casts the slots back to the types its target expects, so an instance calls the
 * same target every time.
 */
package dd;

import android.content.Context;

import androidx.lifecycle.r_2;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotDto;
import com.mellevio.nikolasapp.mod_core.network.ApiService;
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryDialogComposeKt;

import v2.v9_2;

import z2.x0_2;

import he.Function0;

public final class DialogActionWrapper implements Function0 {
    // Selects which action invoke runs.
    public final int kind;
    /**
     * Holds the TreeSnapshotDto when kind is 0 and the FamilyTreeDataService when kind is 1.
     */
    public final Object subject;
    public final Object fifthDependency;
    public final x0_2 secondState;
    public final r_2 lifecycle;
    public final x0_2 firstState;
    public final Context context;
    /**
     * Holds a Function0 for kind 0 and a DebugLogger for kind 1. The other Object slots also
     * change type with kind, so read them only through the matching branch of invoke.
     */
    public final Object firstDependency;
    public final Object secondDependency;
    /**
     * Passed unchanged to whichever target runs.
     */
    public final int number;
    public final Object thirdDependency;
    public final Object fourthDependency;

    /**
     * Sets up the relationship-deletion callback (kind 1). The three extra states go to the third,
     * fourth and fifth slots, in the order the default branch of invoke passes them on.
     */
    public DialogActionWrapper(x0_2 state, r_2 lifecycleOwner, FamilyTreeDataService dataService, DebugLogger logger, int number, v9_2 formState, Context context, x0_2 resultState, x0_2 firstExtraState, x0_2 secondExtraState, x0_2 thirdExtraState) {
        this.kind = 1;
        this.firstState = state;
        this.lifecycle = lifecycleOwner;
        this.subject = dataService;
        this.firstDependency = logger;
        this.number = number;
        this.secondDependency = formState;
        this.context = context;
        this.secondState = resultState;
        this.thirdDependency = firstExtraState;
        this.fourthDependency = secondExtraState;
        this.fifthDependency = thirdExtraState;
    }

    /**
     * Sets up the snapshot-restore callback (kind 0). Moving an argument to another slot needs the
     * same change in the kind 0 branch of invoke, or its cast fails.
     */
    public DialogActionWrapper(TreeSnapshotDto treeSnapshotDto, r_2 lifecycleOwner, x0_2 state, Context context, Function0 function0, Function0 function02, DialogMessage dialogMessage, ApiService apiService, int number, FamilyTreeInfo familyTreeInfo, x0_2 resultState) {
        this.kind = 0;
        this.subject = treeSnapshotDto;
        this.lifecycle = lifecycleOwner;
        this.firstState = state;
        this.context = context;
        this.firstDependency = function0;
        this.secondDependency = function02;
        this.thirdDependency = dialogMessage;
        this.fourthDependency = apiService;
        this.number = number;
        this.fifthDependency = familyTreeInfo;
        this.secondState = resultState;
    }

    @Override // he.Function0
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = TreeVersionHistoryDialogComposeKt.restoreSnapshotAction((TreeSnapshotDto) this.subject, this.lifecycle, this.firstState, this.context, (Function0) this.firstDependency, (Function0) this.secondDependency, (DialogMessage) this.thirdDependency, (ApiService) this.fourthDependency, this.number, (FamilyTreeInfo) this.fifthDependency, this.secondState);
                break;
            default:
                result = RelationshipEditDialogComposeKt.deleteSelectedRelationship(this.firstState, this.lifecycle, (FamilyTreeDataService) this.subject, (DebugLogger) this.firstDependency, this.number, (v9_2) this.secondDependency, this.context, this.secondState, (x0_2) this.thirdDependency, (x0_2) this.fourthDependency, (x0_2) this.fifthDependency);
                break;
        }
        return result;
    }
}
