/*
 * Pairs a Relationship with a case index; invoke() sends it to relationshipMessage,
 * relationshipDetailsMessage or, for any index other than 0 and 1, relationshipLoadedMessage.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;

import functions.Function0;

public final class RelationshipEditRelationshipAction implements Function0 {

    public final int caseIndex;
    public final Relationship relationship;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.relationshipMessage(this.relationship);
            case 1:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.relationshipDetailsMessage(this.relationship);
            default:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.relationshipLoadedMessage(this.relationship);
        }
    }

    /**
     * The index comes first and the relationship second; neither is checked, so a null
     * relationship is passed on as is.
     */
    public RelationshipEditRelationshipAction(int i, Relationship relationship) {
        this.caseIndex = i;
        this.relationship = relationship;
    }
}
