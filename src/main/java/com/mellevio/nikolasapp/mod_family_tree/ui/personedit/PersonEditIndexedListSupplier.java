/*
 * Keeps an index, a nullable Integer selection and a list together so that one message builder can
 * receive all three on invoke. Id 0 picks selectionMessage; any other id picks
 * selectionChangedMessage.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import java.util.List;

import he.a_2;

public final class PersonEditIndexedListSupplier implements a_2 {
    public final int id;
    /**
     * Boxed Integer, so it may be null; it is passed on without unboxing here.
     */
    public final Integer selection;
    public final int index;
    public final List items;

    /**
     * Index comes first and id second, and both are int, so swapping them silently picks another
     * builder or passes a wrong index.
     */
    public PersonEditIndexedListSupplier(int index, int id, Integer selection, List items) {
        this.id = id;
        this.selection = selection;
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.selectionMessage(this.index, this.selection, this.items);
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.selectionChangedMessage(this.index, this.selection, this.items);
        }
    }

}
