/*
 * Holds a List and a case index; invoke() passes the list to listMessage for index 0 and to
 * listSizeMessage for any other index.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import java.util.List;

import functions.Function0;

public final class RelationshipEditListAction implements Function0 {

    public final int caseIndex;
    public final List items;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.listMessage(this.items);
            default:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.listSizeMessage(this.items);
        }
    }

    /**
     * The list comes first and the index second, and the list reference is stored as given.
     */
    public RelationshipEditListAction(List list, int i) {
        this.caseIndex = i;
        this.items = list;
    }
}
