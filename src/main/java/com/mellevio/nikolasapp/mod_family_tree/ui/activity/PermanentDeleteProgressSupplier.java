/*
 * Formats one PermanentDeleteProgress in one of two ways: the cleanup-of-incomplete-imports form
 * for case 0 and the performPermanentDelete form for any other case.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;

import he.a_2;

public final class PermanentDeleteProgressSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    /**
     * The same type that FamilyTreeProgressHandler cases 0 and 3 receive as their argument.
     */
    public final FamilyTreeDataService.PermanentDeleteProgress progress;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeSelectionHelper$cleanupIncompleteImports$2.formatDeleteProgress(this.progress);
            default:
                return FamilyTreeSelectionHelper$performPermanentDelete$1.buildProgressMessage(this.progress);
        }
    }

    public PermanentDeleteProgressSupplier(FamilyTreeDataService.PermanentDeleteProgress permanentDeleteProgress, int caseIndex) {
        this.caseIndex = caseIndex;
        this.progress = permanentDeleteProgress;
    }
}
