/*
 * Carries a boxed tree id and a case number, and on invoke() passes the id to a
 * relationship-success, trash-load or tree-search builder, returning that builder's String.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class TreeIdAction implements Function0 {
    public final int caseIndex;
    /**
     * Declared Integer rather than int, so null can be stored and is handed to the builder
     * unchanged. caseIndex 2 and any other value beyond 1 pick the search builder.
     */
    public final Integer treeId;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                var createdTreeId = this.treeId;
                String successMessage = FamilyTreeDBaseRepository$createRelationship$2.successMessage(createdTreeId);
                return successMessage;
            
            case 1:
                var trashTreeId = this.treeId;
                String trashMessage = FamilyTreeDBaseRepository$getTrashTrees$2.loadTrashMessage(trashTreeId);
                return trashMessage;
            
            default:
                var searchedTreeId = this.treeId;
                String searchMessage = FamilyTreeDataService$getCurrentTree$2.searchingTreeMessage(searchedTreeId);
                return searchMessage;
            
        }
    }

    public TreeIdAction(Integer treeId, int caseIndex) {
        this.caseIndex = caseIndex;
        this.treeId = treeId;
    }
}
