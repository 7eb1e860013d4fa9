/*
 * Maps a Person to a label through one of two builders selected by the id given at construction;
 * unlike the suppliers in this package, it receives its input on each call.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;

import he.c_2;

public final class PersonEditMapperFunction implements c_2 {
    public final int id;

    public PersonEditMapperFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-Person argument fails for every id.
        Person person = (Person) obj;
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.personLabel(person);
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.personDisplayLabel(person);
        }
    }
}
