/*
 * Wraps a single x0_2 state and, when invoked, hands it to one of eight message builders spread
 * over several nested classes; the id alone decides which one.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import z2.x0_2;

import he.a_2;

public final class PersonEditSourceSupplier implements a_2 {
    public final int id;
    public final x0_2 state;

    /**
     * Ids 0 to 6 map to fixed builders; any other value, such as 7 or -1, goes to
     * saveStateMessage.
     */
    public PersonEditSourceSupplier(int id, x0_2 state) {
        this.id = id;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$4$1.singleStateMessage(this.state);
            case 1:
                return PersonEditDialogComposeKt$PersonEditDialog$5$1.readStateMessage(this.state);
            case 2:
                return PersonEditDialogComposeKt$PersonEditDialog$6$1.stateChangeMessage(this.state);
            case 3:
                return PersonEditDialogComposeKt$PersonEditDialog$7$1.stateUpdateMessage(this.state);
            // Ids 4 and 5 both call builders on the $8$1 class, but different methods on it.
            case 4:
                return PersonEditDialogComposeKt$PersonEditDialog$8$1.editStateMessage(this.state);
            case 5:
                return PersonEditDialogComposeKt$PersonEditDialog$8$1.editStateChangedMessage(this.state);
            case 6:
                return PersonEditDialogComposeKt$PersonEditDialog$9$1.mutableStateMessage(this.state);
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$7$3.saveStateMessage(this.state);
        }
    }
}
