/*
 * Pairs an index with either a PersonLifeEvent or a Person. The constructor that is chosen fixes
 * the id, so invoke later casts target back to the matching type before building the message.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;

import he.a_2;

public final class PersonEditLifeEventSupplier implements a_2 {
    public final int id;
    /**
     * Declared as Object so that one field can hold either type; only the id set by the
     * constructor says which.
     */
    public final Object target;
    public final int index;

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.lifeEventMessage(this.index, (PersonLifeEvent) this.target);
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.personIndexMessage(this.index, (Person) this.target);
        }
    }

    /**
     * The life-event overload always sets id 0, which matches the PersonLifeEvent cast in case 0.
     */
    public PersonEditLifeEventSupplier(int i, PersonLifeEvent personLifeEvent) {
        this.id = 0;
        this.index = i;
        this.target = personLifeEvent;
    }

    /**
     * The Person overload sets id 1, so invoke reaches the default branch and casts target to
     * Person.
     */
    public PersonEditLifeEventSupplier(int i, Person person) {
        this.id = 1;
        this.target = person;
        this.index = i;
    }

}
