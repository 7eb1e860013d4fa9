/*
 * Defers turning an Exception into a result for one of four import-preview steps. invoke()
 * switches on kind: 0 calls transferFailedMessage, 1 calls reloadFailedMessage, 2 calls
 * importFailedMessage, and any other kind calls describeException, each with the stored exception.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.Function0;

public final class PreviewErrorSupplier implements Function0 {
    // Selects which branch of invoke() runs
    public final int kind;
    /**
     * Held as given; invoke() passes it to the chosen method without a null check.
     */
    public final Exception exception;

    public PreviewErrorSupplier(int i, Exception exc) {
        this.kind = i;
        this.exception = exc;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Exception exc = this.exception;
        switch (i) {
            case 0:
                return FamilyTreeImportPreviewHelper$activatePreviewMode$24.transferFailedMessage(exc);
            case 1:
                return FamilyTreeImportPreviewHelper$reloadAvatarsForTree$1.reloadFailedMessage(exc);
            case 2:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.importFailedMessage(exc);
            default:
                return FamilyTreeImportPreviewHelper$startImportPreview$1.describeException(exc);
        }
    }
}
