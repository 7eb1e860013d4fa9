/*
 * Keeps a RelationshipSaveData and a case index; invoke() hands the data to startEventMessage for
 * index 0 and to endEventMessage otherwise.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import functions.Function0;

public final class RelationshipEditSaveAction implements Function0 {

    public final int caseIndex;
    public final RelationshipSaveData saveData;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.startEventMessage(this.saveData);
            default:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.endEventMessage(this.saveData);
        }
    }

    /**
     * The data comes first and the index second, the same order as RelationshipEditListAction.
     */
    public RelationshipEditSaveAction(RelationshipSaveData relationshipSaveData, int i) {
        this.caseIndex = i;
        this.saveData = relationshipSaveData;
    }
}
