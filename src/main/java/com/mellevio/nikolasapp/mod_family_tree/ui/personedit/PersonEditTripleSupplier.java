/*
 * Carries three untyped values that invoke casts according to id. Ids 0 to 2 treat them as three
 * ArrayLists for different builders on the same class, and any other id treats them as three x0_2
 * states.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import java.util.ArrayList;

import z2.x0_2;

import he.a_2;

public final class PersonEditTripleSupplier implements a_2 {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Here id is the last parameter, unlike most suppliers in this package, so new
     * PersonEditTripleSupplier(a, b, c, 3) reaches the state branch.
     */
    public PersonEditTripleSupplier(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.tripleListMessage((ArrayList) this.first, (ArrayList) this.second,
                        (ArrayList) this.third);
            case 1:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.tripleListSummary((ArrayList) this.first, (ArrayList) this.second,
                        (ArrayList) this.third);
            case 2:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.tripleListResult((ArrayList) this.first, (ArrayList) this.second,
                        (ArrayList) this.third);
            // A caller passing ArrayLists with id 3 or higher gets a ClassCastException here,
            // since the casts only run inside invoke.
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$4$1.statesMessage((x0_2) this.first, (x0_2) this.second, (x0_2) this.third);
        }
    }
}
