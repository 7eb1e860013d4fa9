/*
 * Routes Android view clicks to one of several static handlers on FamilyTreeActivity, so one
 * listener class can serve several buttons. The caseIndex fixed at construction picks the handler,
 * and the captured activity and the clicked view are passed on unchanged.
 */
package app.familytree.dispatch;

import android.view.View;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;

public final class FamilyTreeActivityClickListener implements android.view.View.OnClickListener {
    public final FamilyTreeActivity activity;
    /**
     * Values 0 to 4 select a named handler. Every other value, for example 5, 9 or -1, reaches
     * onLevelControlDirectionApply.
     */
    public final int caseIndex;

    public FamilyTreeActivityClickListener(FamilyTreeActivity familyTreeActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = familyTreeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                FamilyTreeActivity.onFabClick(this.activity, view);
                return;
            case 1:
                FamilyTreeActivity.handleFabClick(this.activity, view);
                return;
            case 2:
                FamilyTreeActivity.onSearchClick(this.activity, view);
                return;
            case 3:
                FamilyTreeActivity.onSettingsClick(this.activity, view);
                return;
            case 4:
                FamilyTreeActivity.onLevelControlDirectionClick(this.activity, view);
                return;
            default:
                FamilyTreeActivity.onLevelControlDirectionApply(this.activity, view);
                return;
        }
    }
}
