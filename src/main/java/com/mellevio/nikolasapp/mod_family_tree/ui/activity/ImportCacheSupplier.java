/*
 * Wraps one of four static builders on
 * FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2 as a Function0, so the call waits
 * until invoke() runs. The constructor stores a kind and a v_2 reference. invoke() switches on
 * kind, passes ref to the chosen builder and returns that builder's result unchanged.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.Function0;

import ie.v_2;

public final class ImportCacheSupplier implements Function0 {
    // Selects which branch of invoke() runs
    public final int kind;
    public final v_2 ref;

    public ImportCacheSupplier(int i, v_2 ref) {
        this.kind = i;
        this.ref = ref;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.personsTransferredMessage(this.ref);
            case 1:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.relationshipsTransferredMessage(this.ref);
            case 2:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.lifeEventsTransferredMessage(this.ref);
            // Any kind other than 0, 1 or 2, such as 3 or -1, lands here and calls
            // avatarsTransferredMessage.
            default:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.avatarsTransferredMessage(this.ref);
        }
    }
}
