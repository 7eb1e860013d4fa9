/*
 * Carries one int and a case index; invoke() hands the int to one of three static methods chosen
 * by the index.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import functions.Function0;

public final class RelationshipEditIntAction implements Function0 {
    public final int arg;
    public final int caseIndex;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.idMessage(this.arg);
            case 1:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.indexMessage(this.arg);
            default:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.usingRelationshipIdMessage(this.arg);
        }
    }

    /**
     * The value comes first and the case index second, the reverse of RelationshipEditDialogAction
     * and RelationshipEditEventAction.
     */
    public RelationshipEditIntAction(int arg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg = arg;
    }
}
