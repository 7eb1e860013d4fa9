/*
 * A Runnable that calls one of five helpers with a captured target and argument, for side effects
 * only. Cases 0 to 3 act on a FamilyTreeSelectionHelper: showing an error after tree creation, the
 * group ring view or its load error, or the tree list. The default refreshes the tree list through
 * a FamilyTreeTransferHelper with an a_2 argument.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail;

import he.a_2;

import java.util.List;

public final class FamilyTreeTaskRunnable implements Runnable {
    /**
     * An Exception, TreeGroupDetail, Result.Error, List or a_2 depending on the case; it is cast
     * only when run executes.
     */
    public final Object argument;
    // Selects which of the merged lambda bodies run() executes.
    public final int caseIndex;
    /**
     * A FamilyTreeSelectionHelper for cases 0 to 3 and a FamilyTreeTransferHelper otherwise.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                FamilyTreeSelectionHelper$handleTreeCreated$1.showErrorMessage((FamilyTreeSelectionHelper) this.target, (Exception) this.argument);
                break;
            case 1:
                FamilyTreeSelectionHelper$openGroupRingView$2.showGroupRingView((FamilyTreeSelectionHelper) this.target, (TreeGroupDetail) this.argument);
                break;
            case 2:
                FamilyTreeSelectionHelper$openGroupRingView$2.showLoadError((FamilyTreeSelectionHelper) this.target, (Result.Error) this.argument);
                break;
            case 3:
                // The cast is to a raw List, so the element type is not checked here.
                FamilyTreeSelectionHelper$showTreeSelectionOverview$2.showTreeListInView((FamilyTreeSelectionHelper) this.target, (List) this.argument);
                break;
            default:
                FamilyTreeTransferHelper$refreshTreeList$1.refreshSelectionAndCallback((FamilyTreeTransferHelper) this.target, (a_2) this.argument);
                break;
        }
    }

    public FamilyTreeTaskRunnable(int caseIndex, Object target, Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }
}
