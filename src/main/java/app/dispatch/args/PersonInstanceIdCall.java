/*
 * Carries one PersonInstanceId and a selector, and on invoke() passes the id to one of four static
 * FamilyTreeView methods, returning that method's result.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonInstanceId;

import functions.NoArgFunction;

public final class PersonInstanceIdCall implements NoArgFunction {
    public final PersonInstanceId personInstanceId;
    // selects the method that invoke() calls
    public final int selector;

    public PersonInstanceIdCall(PersonInstanceId personInstanceId, int i) {
        this.selector = i;
        this.personInstanceId = personInstanceId;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        PersonInstanceId personInstanceId = this.personInstanceId;
        // Selectors 0, 1 and 2 pick the first three methods; 3 and every other value pick the
        // default, so an out-of-range selector still calls restoreFocusMessage2.
        switch (this.selector) {
            case 0:
                return FamilyTreeView.previousFocusLogMessage(personInstanceId);
            case 1:
                return FamilyTreeView.describeTreeSelection(personInstanceId);
            case 2:
                return FamilyTreeView.restoreFocusMessage(personInstanceId);
            default:
                return FamilyTreeView.restoreFocusMessage2(personInstanceId);
        }
    }
}
