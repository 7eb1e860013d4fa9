/*
 * Holds two untyped values and an id. On invoke it casts both values to the types the chosen
 * builder needs: a DatePrecision or DateModifier with a Person, two x0_2 states, or two
 * ArrayLists.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;

import java.util.ArrayList;

import z2.x0_2;

import he.a_2;

public final class PersonEditPairSupplier implements a_2 {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * Callers must supply first and second in the types their id demands; nothing is checked until
     * invoke casts them.
     */
    public PersonEditPairSupplier(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Id 0 expects the precision first and the Person second; reversed arguments fail
                // at the cast.
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.datePrecisionChangedMessage((DatePrecision) this.first, (Person) this.second);
            case 1:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.dateModifierChangedMessage((DateModifier) this.first, (Person) this.second);
            case 2:
                return PersonEditDialogComposeKt$PersonEditDialog$4$1.stateMessage((x0_2) this.first, (x0_2) this.second);
            // Ids other than 0, 1 and 2 cast both values to ArrayList.
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.pairListMessage((ArrayList) this.first, (ArrayList) this.second);
        }
    }
}
