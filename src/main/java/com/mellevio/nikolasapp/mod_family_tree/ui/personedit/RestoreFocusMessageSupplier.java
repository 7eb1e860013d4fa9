/*
 * Holds one int and builds a message from it on invoke, with the id choosing among five builders
 * across the dialog and save classes.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import he.a_2;

public final class RestoreFocusMessageSupplier implements a_2 {
    public final int id;
    public final int value;

    /**
     * Value comes before id and both are int, so new RestoreFocusMessageSupplier(5, 1) stores
     * value 5 with id 1 and later calls itemIndexMessage(5).
     */
    public RestoreFocusMessageSupplier(int value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.indexMessage(this.value);
            case 1:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1$1$13.itemIndexMessage(this.value);
            case 2:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$6$1$onAuthenticated$2.countMessage(this.value);
            case 3:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$7.saveCountMessage(this.value);
            // Any id other than 0 to 3 lands on storeCountMessage.
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.storeCountMessage(this.value);
        }
    }
}
