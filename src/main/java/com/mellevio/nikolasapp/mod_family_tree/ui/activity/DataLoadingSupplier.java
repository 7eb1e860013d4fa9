/*
 * Wraps a FamilyTreeDataLoadingHelper and on invoke returns the showTreeSelection result for case
 * 0 or the availableTreesMessage result for any other case, both from the
 * initializeCacheFromDatabase$2 helpers.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.a_2;

public final class DataLoadingSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    /**
     * Passed unchanged to whichever helper the case selects; the reference is fixed at
     * construction.
     */
    public final FamilyTreeDataLoadingHelper helper;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.showTreeSelection(this.helper);
            default:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.availableTreesMessage(this.helper);
        }
    }

    public DataLoadingSupplier(FamilyTreeDataLoadingHelper familyTreeDataLoadingHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = familyTreeDataLoadingHelper;
    }
}
