/*
 * Function0 that captures a person plus a second argument and later resolves an action for them,
 * either for a pair of persons or for a context-menu action applied to one person.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlin.jvm.functions.Function0;

public final class PersonActionCallback implements Function0 {

    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final PersonDisplay person;
    public final Object argument;

    /**
     * Sets variant 0; the second person is kept in argument and cast back to PersonDisplay in
     * invoke.
     */
    public PersonActionCallback(PersonDisplay person, PersonDisplay otherPerson) {
        this.variant = 0;
        this.person = person;
        this.argument = otherPerson;
    }

    /**
     * Sets variant 1 with the action kept in argument; the constructor used alone fixes the
     * branch, so the casts in invoke match what was stored.
     */
    public PersonActionCallback(TreeViewContextMenu.ContextMenuAction action, PersonDisplay person) {
        this.variant = 1;
        this.argument = action;
        this.person = person;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return PersonMenuHelper$handlePersonAction$1$5.resolveForPersons(this.person, (PersonDisplay) this.argument);
            default:
                return TreeViewContextMenu.resolveActionForPerson((TreeViewContextMenu.ContextMenuAction) this.argument, this.person);
        }
    }
}
