/*
 * Wraps one boolean so that a message about it is only built when invoke runs, with id choosing
 * among four builders on two save-related classes.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import he.a_2;

public final class PersonEditBooleanSupplier implements a_2 {
    public final int id;
    public final boolean flag;

    /**
     * Parameter order is flag then id, the reverse of the field order, so new
     * PersonEditBooleanSupplier(true, 2) stores id 2.
     */
    public PersonEditBooleanSupplier(boolean flag, int id) {
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$6$1$onAuthenticated$2.resultMessage(this.flag);
            case 1:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$7.saveResultMessage(this.flag);
            case 2:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.storeResultMessage(this.flag);
            // Ids 3 and above, and negative ids, reach storeFlagMessage.
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.storeFlagMessage(this.flag);
        }
    }
}
