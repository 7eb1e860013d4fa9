/*
 * Packs one of three static UI steps into a Runnable so it can be handed off and run later. The
 * constructor stores a kind and an untyped target. run() switches on kind, casts target to the
 * helper type that branch expects and calls the matching static method.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

public final class ImportPreviewRunnable implements Runnable {
    // Selects which branch of run() runs
    public final int kind;
    public final Object target;

    public ImportPreviewRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FamilyTreeImportPreviewHelper$activatePreviewMode$24.showTreeView((FamilyTreeImportPreviewHelper) obj);
                return;
            case 1:
                FamilyTreeImportPreviewHelper$showImportPreview$2$5.revealTreeAndUpdateLevels((FamilyTreeImportPreviewHelper) obj);
                return;
            // Every kind except 0 and 1 casts target to FamilyTreeDataLoadingHelper. A target of
            // the wrong type therefore fails with ClassCastException only when run() executes.
            default:
                FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.showTreeSelection((FamilyTreeDataLoadingHelper) obj);
                return;
        }
    }
}
