/*
 * Handles dialog button clicks for one PersonDisplay. It forwards the helper, the person, the
 * dialog and the clicked button value to either confirmMemberDialog or cancelMemberDialog on
 * FamilyTreeMemberHelper.
 */
package app.familytree.dispatch;

import android.content.DialogInterface;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeMemberHelper;

public final class FamilyTreeMemberClickListener implements android.content.DialogInterface.OnClickListener {
    public final PersonDisplay display;
    public final FamilyTreeMemberHelper helper;
    /**
     * Index 0 routes to the confirm method, and every other value routes to the cancel method, so
     * each click reaches one of the two.
     */
    public final int caseIndex;

    public FamilyTreeMemberClickListener(FamilyTreeMemberHelper familyTreeMemberHelper, PersonDisplay personDisplay, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = familyTreeMemberHelper;
        this.display = personDisplay;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.caseIndex) {
            case 0:
                FamilyTreeMemberHelper.confirmMemberDialog(this.helper, this.display, dialogInterface, which);
                return;
            default:
                FamilyTreeMemberHelper.cancelMemberDialog(this.helper, this.display, dialogInterface, which);
                return;
        }
    }
}
