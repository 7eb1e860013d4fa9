/*
 * Turns one Result.Error into a message, choosing by case number among four helpers from different
 * flows: settings load, bookmark load, bulk import and group load.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_core.util.Result;

import he.a_2;

public final class ErrorResultSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    public final Result.Error error;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity$loadSettings$2.settingsLoadFailedMessage(this.error);
            case 1:
                return FamilyTreeActivity$setupTreeSelectionView$4.describeBookmarkLoadError(this.error);
            case 2:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.bulkImportFailedMessage(this.error);
            // Index 3 and any index above it or below 0 select the group-load error description.
            default:
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.describeGroupLoadError(this.error);
        }
    }

    public ErrorResultSupplier(Result.Error error, int caseIndex) {
        this.caseIndex = caseIndex;
        this.error = error;
    }
}
