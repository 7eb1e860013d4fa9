/*
 * Turns single-argument Kotlin callbacks into calls on FamilyTreeActivity static methods. Each
 * call passes the captured activity and the argument, cast to the type that method needs. Cases 0
 * to 7 take a PersonDisplay, 8 a PersonInstanceId, 9 a Boolean, and 10 and above a FamilyTreeInfo.
 * Whoever creates an instance must pair its caseIndex with callers that supply the matching type.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonInstanceId;

public final class FamilyTreePersonCallback implements kotlin.jvm.functions.Function1 {
    public final FamilyTreeActivity activity;
    /**
     * Any value above 11 or below 0 falls into the default setupTreeSelectionAction branch and its
     * FamilyTreeInfo cast.
     */
    public final int caseIndex;

    public FamilyTreePersonCallback(FamilyTreeActivity familyTreeActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = familyTreeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity.openPersonDetails(this.activity, (PersonDisplay) value);
            case 1:
                return FamilyTreeActivity.showPersonMenu(this.activity, (PersonDisplay) value);
            case 2:
                return FamilyTreeActivity.bindPersonContextAction(this.activity, (PersonDisplay) value);
            case 3:
                return FamilyTreeActivity.bookmarkPerson(this.activity, (PersonDisplay) value);
            case 4:
                return FamilyTreeActivity.bindPersonEditAction(this.activity, (PersonDisplay) value);
            case 5:
                return FamilyTreeActivity.bindPersonContextMenuItem(this.activity, (PersonDisplay) value);
            case 6:
                return FamilyTreeActivity.bindPersonDeleteAction(this.activity, (PersonDisplay) value);
            case 7:
                return FamilyTreeActivity.handlePersonContextAction(this.activity, (PersonDisplay) value);
            case 8:
                return FamilyTreeActivity.persistFocusPerson(this.activity, (PersonInstanceId) value);
            case 9:
                // Unboxing means a null argument throws NullPointerException instead of reaching
                // the handler.
                return FamilyTreeActivity.bindContextMenuToggle(this.activity, ((Boolean) value).booleanValue());
            case 10:
                return FamilyTreeActivity.openTreeInfo(this.activity, (FamilyTreeInfo) value);
            default:
                // A wrong argument type surfaces as ClassCastException at the cast, before the
                // activity method runs.
                return FamilyTreeActivity.setupTreeSelectionAction(this.activity, (FamilyTreeInfo) value);
        }
    }
}
