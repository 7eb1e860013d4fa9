/*
 * Wraps one PersonLifeEvent and a case index; invoke() passes the event to one of five static
 * methods chosen by the index and returns that method's result.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;

import functions.Function0;

public final class RelationshipEditEventAction implements Function0 {

    public final int caseIndex;
    /**
     * The same event serves every case, so the caller selects the method only through caseIndex.
     */
    public final PersonLifeEvent event;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.eventMessage(this.event);
            case 1:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.eventDetailsMessage(this.event);
            case 2:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.eventLoadedMessage(this.event);
            case 3:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.eventFoundMessage(this.event);
            default:
                // Reached by any index outside 0 to 3, including negatives.
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.deletingOldPartnerEventMessage(this.event);
        }
    }

    public RelationshipEditEventAction(int i, PersonLifeEvent event) {
        this.caseIndex = i;
        this.event = event;
    }
}
