/*
 * Builds one of twelve fixed messages that need no input, choosing the builder purely from the id
 * stored at construction; invoke is the only place the id is read.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import he.a_2;

public final class PersonEditTabSupplier implements a_2 {
    /**
     * Only the id is stored, so every supplier with the same id makes the same builder call.
     */
    public final int id;

    public PersonEditTabSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 2 call builders on the $11$1 class, 3 and 4 on $4$1, 5 on $4$1$4, and 6 onward
        // on the handleSave classes.
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.openMessage();
            case 1:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.closeMessage();
            case 2:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.resetMessage();
            case 3:
                return PersonEditDialogComposeKt$PersonEditDialog$4$1.startMessage();
            case 4:
                return PersonEditDialogComposeKt$PersonEditDialog$4$1.finishMessage();
            case 5:
                return PersonEditDialogComposeKt$PersonEditDialog$4$1$4.avatarMessage();
            case 6:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$6$1$onAuthenticated$2.authenticatedMessage();
            case 7:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$7.saveStartMessage();
            case 8:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.storeStartMessage();
            case 9:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.storeFinishMessage();
            case 10:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.storeSkipMessage();
            // Ids 11 and above, and all negative ids, reach storeDoneMessage; 11 is the smallest
            // id that lands here.
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.storeDoneMessage();
        }
    }
}
