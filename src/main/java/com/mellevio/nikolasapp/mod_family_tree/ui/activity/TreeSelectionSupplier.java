/*
 * Defers one of two summary calls behind Function0.invoke(), and the constructor used decides the
 * branch. The Map constructor fixes kind 0, which leads to summaryMessage from
 * reloadAvatarsForTree$1. The three-List constructor fixes kind 1, which leads to
 * describeUnifiedListSummary. Each constructor sets kind itself and the fields are final, so the
 * casts in invoke() always match what was stored.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.Function0;

import java.util.List;
import java.util.Map;

public final class TreeSelectionSupplier implements Function0 {
    // Selects which branch of invoke() runs
    public final int kind;
    public final List list;
    public final Object first;
    public final Object second;

    public TreeSelectionSupplier(List list, List list2, List list3) {
        this.kind = 1;
        this.list = list;
        this.first = list2;
        this.second = list3;
    }

    public TreeSelectionSupplier(Map map, Map map2, List list) {
        this.kind = 0;
        this.first = map;
        this.second = map2;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeImportPreviewHelper$reloadAvatarsForTree$1.summaryMessage((Map) this.first, (Map) this.second, this.list);
            default:
                List firstRecords = (List) this.first;
                List secondRecords = (List) this.second;
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.describeUnifiedListSummary(this.list, firstRecords, secondRecords);
        }
    }
}
