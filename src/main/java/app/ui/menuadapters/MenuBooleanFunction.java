/*
 * Turns a boolean dialog result into a call on a captured person menu helper, which receives the
 * helper and the unboxed flag. Kind chooses between the relationships dialog result and the
 * person-edit dialog closing.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;

import kotlin.jvm.functions.Function1;

public final class MenuBooleanFunction implements Function1 {
    public final int kind;
    public final PersonMenuHelper info;

    public MenuBooleanFunction(PersonMenuHelper personMenuHelper, int i) {
        this.kind = i;
        this.info = personMenuHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; null fails on unboxing before either handler
        // runs.
        switch (this.kind) {
            case 0:
                return PersonMenuHelper.onRelationshipsDialogResult(this.info, ((Boolean) obj).booleanValue());
            default:
                return PersonMenuHelper.onPersonEditDialogClosed(this.info, ((Boolean) obj).booleanValue());
        }
    }
}
