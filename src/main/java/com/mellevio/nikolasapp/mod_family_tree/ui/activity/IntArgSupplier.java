/*
 * Formats a message around one int using one of seven helpers chosen by case number. What the int
 * stands for depends on the helper selected.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.a_2;

public final class IntArgSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    /**
     * Passed to every helper as a primitive, so it can never be null, unlike the Integer held by
     * IntegerResultSupplier.
     */
    public final int intValue;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3.describeDirectLineReload(this.intValue);
            case 1:
                return FamilyTreeActivity$verifyActiveTreeStillAccessible$1.describeTreeInaccessible(this.intValue);
            case 2:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.initStartMessage(this.intValue);
            case 3:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.noRootTreesMessage(this.intValue);
            case 4:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.deviceUserIdMessage(this.intValue);
            case 5:
                return FamilyTreeSelectionHelper$handleTreeCreated$1.userIdLabel(this.intValue);
            default:
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.describeOverviewStart(this.intValue);
        }
    }

    /**
     * Both parameters are int, so a swap still compiles: new IntArgSupplier(5, 2) selects case 2
     * with value 5, while new IntArgSupplier(2, 5) builds the user id label for 2.
     */
    public IntArgSupplier(int intValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.intValue = intValue;
    }
}
