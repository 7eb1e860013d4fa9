/*
 * A Runnable that hands a FamilyTreeInfo to a FamilyTreeDataLoadingHelper: case 0 passes both to
 * applyActiveTree from cache initialisation, and any other case to applyLoadedTree from the
 * demo-data load. It returns nothing, so all of its effect lies in the helper it calls.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;

public final class FamilyTreeDataLoaderRunnable implements Runnable {
    // Selects which of the merged lambda bodies run() executes.
    public final int caseIndex;
    public final FamilyTreeDataLoadingHelper helper;
    public final FamilyTreeInfo info;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.applyActiveTree(this.helper, this.info);
                break;
            default:
                FamilyTreeDataLoadingHelper$loadDemoFamilyTreeData$1.applyLoadedTree(this.helper, this.info);
                break;
        }
    }

    /**
     * Helper and info references are fixed here, so run uses the objects captured at construction
     * rather than any later ones.
     */
    public FamilyTreeDataLoaderRunnable(FamilyTreeDataLoadingHelper familyTreeDataLoadingHelper, FamilyTreeInfo familyTreeInfo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = familyTreeDataLoadingHelper;
        this.info = familyTreeInfo;
    }
}
