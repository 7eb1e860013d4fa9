/*
 * Captures one IncompleteTreeInfo and formats a cleanup message about it from
 * cleanupIncompleteImports$2: the delete-start text for case 0 and the deleted text for any other
 * case.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_core.model.IncompleteTreeInfo;

import he.a_2;

public final class IncompleteTreeCleanupSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    public final IncompleteTreeInfo info;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeSelectionHelper$cleanupIncompleteImports$2.formatDeleteStart(this.info);
            default:
                return FamilyTreeSelectionHelper$cleanupIncompleteImports$2.formatDeletedMessage(this.info);
        }
    }

    /**
     * The info comes before the case number here.
     */
    public IncompleteTreeCleanupSupplier(IncompleteTreeInfo incompleteTreeInfo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.info = incompleteTreeInfo;
    }
}
