/*
 * Defers a call on a single list. Kind 0 calls lifeEventsCountMessage, and any other kind calls
 * describeListSummary on FamilyTreeSelectionHelper$showTreeSelectionOverview$2.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.Function0;

import java.util.List;

public final class ListSupplier implements Function0 {
    // Selects which branch of invoke() runs
    public final int kind;
    public final List list;

    /**
     * Unlike most sibling suppliers, this constructor takes the list first and the kind second.
     */
    public ListSupplier(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.lifeEventsCountMessage(this.list);
            default:
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.describeListSummary(this.list);
        }
    }
}
