/*
 * Holds an IdentityDefaultsBundle and, on invoke, passes it to one of two message builders chosen
 * by id.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import com.mellevio.nikolasapp.mod_family_tree.model.IdentityDefaultsBundle;

import he.a_2;

public final class PersonEditDefaultsSupplier implements a_2 {
    public final int id;
    public final IdentityDefaultsBundle bundle;

    public PersonEditDefaultsSupplier(int id, IdentityDefaultsBundle bundle) {
        this.id = id;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.defaultsMessage(this.bundle);
            // Any id except 0 selects defaultsAppliedMessage, so id 1 and id 7 behave the same.
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.defaultsAppliedMessage(this.bundle);
        }
    }

}
