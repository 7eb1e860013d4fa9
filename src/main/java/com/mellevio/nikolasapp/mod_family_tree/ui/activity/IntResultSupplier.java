/*
 * Defers building one of three results behind Function0.invoke(), each from two ints plus one
 * object. Kinds 0 and 1 take an ImportTreeResult and call saveImportToDatabase$2 builders. Kind 2
 * takes an Integer and calls focusSavedDetailsMessage on
 * FamilyTreeActivity$setupFocusPersistenceEarly$4$3$4.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_core.model.ImportTreeResult;

import he.Function0;

public final class IntResultSupplier implements Function0 {
    // Selects which branch of invoke() runs
    public final int kind;
    public final int first;
    public final int second;
    public final Object value;

    /**
     * The kind comes last here, after the two ints and the result. Only 0 or 1 fit, because any
     * other kind reaches the Integer cast in invoke() and would throw ClassCastException on an
     * ImportTreeResult.
     */
    public IntResultSupplier(int i, int i2, ImportTreeResult importTreeResult, int i3) {
        this.kind = i3;
        this.first = i;
        this.second = i2;
        this.value = importTreeResult;
    }

    public IntResultSupplier(Integer num, int i, int i2) {
        this.kind = 2;
        this.value = num;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.bulkImportOkMessage(this.first, this.second, (ImportTreeResult) this.value);
            case 1:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.treeSummaryMessage(this.first, this.second, (ImportTreeResult) this.value);
            default:
                Integer num = (Integer) this.value;
                int i = this.first;
                int i2 = this.second;
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3$4.focusSavedDetailsMessage(i, i2, num);
        }
    }
}
