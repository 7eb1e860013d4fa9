/*
 * Maps a case index to one of fifteen parameterless static methods and returns that method's
 * result when invoke() runs; the instance holds no data besides the index. Indices 0 to 4 use one
 * holder class, 5 to 11 use three nested holders, and 12 onward use three others.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import functions.Function0;

public final class RelationshipEditNoArgAction implements Function0 {

    public final int caseIndex;

    @Override
    public final Object invoke() {
        // Every index not listed, such as 14, 99 or -1, reaches getParentRelTypesUpdatedMessage,
        // so a new case needs its own number so that existing indices keep their targets.
        switch (this.caseIndex) {
            case 0:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.startMessage();
            case 1:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.readyMessage();
            case 2:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.emptyMessage();
            case 3:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.skipMessage();
            case 4:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.doneMessage();
            case 5:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$1$1$1$5.dialogClosedMessage();
            case 6:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$1$1$1.parentRelationshipUpdatedText();
            case 7:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.separatorLine();
            case 8:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.createRelationshipMessage();
            case 9:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.updateRelationshipMessage();
            case 10:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.updateLifeEventMessage();
            case 11:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.createLifeEventMessage();
            case 12:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$4$1$1$5.dialogClosedText();
            case 13:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$6$1$1$1.getRelationshipDeletedMessage();
            default:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$8$1$1.getParentRelTypesUpdatedMessage();
        }
    }

    /**
     * The index is the only state, so two instances with the same index behave alike.
     */
    public RelationshipEditNoArgAction(int i) {
        this.caseIndex = i;
    }
}
