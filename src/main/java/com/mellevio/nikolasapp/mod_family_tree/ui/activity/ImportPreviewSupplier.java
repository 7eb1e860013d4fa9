/*
 * Wraps a FamilyTreeImportPreviewHelper and returns a message about it: the activatePreviewMode$24
 * import mode for case 0, the root person id for case 1, and the transferImportCacheToDbCache$2
 * import mode for any other case.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.a_2;

public final class ImportPreviewSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    public final FamilyTreeImportPreviewHelper helper;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeImportPreviewHelper$activatePreviewMode$24.importModeMessage(this.helper);
            case 1:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.rootPersonIdMessage(this.helper);
            default:
                // This importModeMessage belongs to a different helper than the one in case 0, so
                // the two branches are not interchangeable.
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.importModeMessage(this.helper);
        }
    }

    public ImportPreviewSupplier(FamilyTreeImportPreviewHelper familyTreeImportPreviewHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = familyTreeImportPreviewHelper;
    }
}
