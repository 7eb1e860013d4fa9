/*
 * Defers one of three calls on a PersonDisplay behind Function0.invoke(), each from a
 * FamilyTreeMemberHelper inner class. Kind 0 gives permanentDeleteMessage, kind 1 gives
 * deleteMessage, and any other kind gives restoreMessage. The person is passed unchanged, and
 * whatever the chosen method returns becomes the result of invoke().
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import he.Function0;

public final class PersonDisplaySupplier implements Function0 {
    // Selects which branch of invoke() runs
    public final int kind;
    public final PersonDisplay person;

    public PersonDisplaySupplier(int i, PersonDisplay personDisplay) {
        this.kind = i;
        this.person = personDisplay;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeMemberHelper$performPermanentDelete$1.permanentDeleteMessage(this.person);
            case 1:
                return FamilyTreeMemberHelper$performPersonDelete$1.deleteMessage(this.person);
            default:
                return FamilyTreeMemberHelper$performPersonRestore$1.restoreMessage(this.person);
        }
    }
}
