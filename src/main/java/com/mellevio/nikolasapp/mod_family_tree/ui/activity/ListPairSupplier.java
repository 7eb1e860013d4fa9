/*
 * Defers a call that takes two lists behind Function0.invoke(). Kind 0 calls
 * importingCountsMessage from saveImportToDatabase$2, and any other kind calls countsMessage from
 * transferImportCacheToDbCache$2. Both lists are passed in constructor order, first then second.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.Function0;

import java.util.List;

public final class ListPairSupplier implements Function0 {
    // Selects which branch of invoke() runs
    public final int kind;
    public final List first;
    public final List second;

    public ListPairSupplier(int i, List list, List list2) {
        this.kind = i;
        this.first = list;
        this.second = list2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.importingCountsMessage(this.first, this.second);
            default:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.countsMessage(this.first, this.second);
        }
    }
}
