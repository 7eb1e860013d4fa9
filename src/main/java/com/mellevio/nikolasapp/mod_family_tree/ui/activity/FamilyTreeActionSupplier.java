/*
 * Returns one of nine fixed messages with no captured data, chosen only by the case number: person
 * delete and restore, the tree-creation steps, tree deletion, and the selection overview header or
 * empty-list text.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.a_2;

public final class FamilyTreeActionSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeMemberHelper$performPersonDelete$1$2.personDeleteMessage();
            case 1:
                return FamilyTreeMemberHelper$performPersonRestore$1$2.personRestoreMessage();
            case 2:
                return FamilyTreeSelectionHelper$handleTreeCreated$1.treeCreatedMessage();
            // Cases 2 to 5 all come from the handleTreeCreated$1 helper.
            case 3:
                return FamilyTreeSelectionHelper$handleTreeCreated$1.reloadingTreesMessage();
            case 4:
                return FamilyTreeSelectionHelper$handleTreeCreated$1.treesReloadedMessage();
            case 5:
                return FamilyTreeSelectionHelper$handleTreeCreated$1.noNewTreeMessage();
            case 6:
                return FamilyTreeSelectionHelper$performDeleteTree$1$2.deleteTreeMessage();
            case 7:
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.overviewHeaderMessage();
            // Index 8 and every index outside 0 to 8 fall here and yield the no-trees message.
            default:
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.noTreesMessage();
        }
    }

    public FamilyTreeActionSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
