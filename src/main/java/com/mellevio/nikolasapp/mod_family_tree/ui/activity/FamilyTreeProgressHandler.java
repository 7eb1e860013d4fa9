/*
 * Handles one argument on invoke on behalf of a captured receiver, passing both to one of five
 * helpers. Cases 0 and 3 log permanent-delete progress for a FamilyTreeSelectionHelper, cases 1
 * and 2 react to a member or subgroup click in the group ring view, and the default reports Float
 * save-as render progress for a FamilyTreeDocumentHelper.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup;
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupMember;

import he.c_2;

public final class FamilyTreeProgressHandler implements c_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    /**
     * Cast to FamilyTreeSelectionHelper for cases 0 to 3 and to FamilyTreeDocumentHelper
     * otherwise; a mismatch throws ClassCastException when invoke runs, not at construction.
     */
    public final Object receiver;

    @Override
    public final Object invoke(Object argument) {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeSelectionHelper$cleanupIncompleteImports$2.logDeleteProgress((FamilyTreeSelectionHelper) this.receiver, (FamilyTreeDataService.PermanentDeleteProgress) argument);
            case 1:
                return FamilyTreeSelectionHelper$openGroupRingView$2.memberClickAction((FamilyTreeSelectionHelper) this.receiver, (TreeGroupMember) argument);
            case 2:
                return FamilyTreeSelectionHelper$openGroupRingView$2.subgroupClickAction((FamilyTreeSelectionHelper) this.receiver, (TreeGroup) argument);
            case 3:
                return FamilyTreeSelectionHelper$performPermanentDelete$1.logProgress((FamilyTreeSelectionHelper) this.receiver, (FamilyTreeDataService.PermanentDeleteProgress) argument);
            default:
                // The argument is cast to Float, so progress passed as a Double or another Number
                // type fails here.
                return FamilyTreeDocumentHelper$performSaveAs$1$2$1$result$1$renderResult$1.reportProgress((FamilyTreeDocumentHelper) this.receiver, (Float) argument);
        }
    }

    public FamilyTreeProgressHandler(int caseIndex, Object receiver) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }
}
