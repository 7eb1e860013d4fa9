/*
 * Defers one of two calls on a string. Kind 0 calls checkingDuplicateMessage from
 * saveImportToDatabase$2, and any other kind calls describeFile from startImportPreview$1.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.Function0;

public final class StringSupplier implements Function0 {
    // Selects which branch of invoke() runs
    public final int kind;
    public final String text;

    /**
     * The text comes first and the kind second.
     */
    public StringSupplier(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.checkingDuplicateMessage(this.text);
            default:
                return FamilyTreeImportPreviewHelper$startImportPreview$1.describeFile(this.text);
        }
    }
}
