/*
 * Captures an Exception together with an id and builds the matching error message only when invoke
 * is called. Id 0 goes to errorMessage, id 1 to saveErrorMessage, and any other id to one of two
 * builders on the same store class.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import he.a_2;

public final class PersonEditErrorSupplier implements a_2 {
    public final int id;
    public final Exception error;

    /**
     * The exception is kept as given and reaches the builder unchanged, even if it is null.
     */
    public PersonEditErrorSupplier(int id, Exception error) {
        this.id = id;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$6$1$onAuthenticated$2.errorMessage(this.error);
            case 1:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$7.saveErrorMessage(this.error);
            case 2:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.storeErrorMessage(this.error);
            // Ids other than 0, 1 and 2 end here, so storeErrorMessage is reached only by exactly
            // 2.
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.storeFailureMessage(this.error);
        }
    }
}
