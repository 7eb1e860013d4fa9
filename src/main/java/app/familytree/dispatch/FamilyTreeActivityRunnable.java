/*
 * Wraps calls to static FamilyTreeActivity methods as Runnables, choosing the method by caseIndex,
 * so the activity's work can be passed wherever a Runnable is accepted. The activity is captured
 * at construction. Each run returns immediately after its single call, since a Runnable has no
 * result to pass back.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;

public final class FamilyTreeActivityRunnable implements Runnable {
    public final FamilyTreeActivity activity;
    /**
     * Values 0 to 7 pick a named method. Index 8 and every other value run applyEdgeToEdgeInsets2,
     * which is a different method from the applyEdgeToEdgeInsets used by index 5.
     */
    public final int caseIndex;

    public FamilyTreeActivityRunnable(FamilyTreeActivity familyTreeActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = familyTreeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                FamilyTreeActivity.reloadCurrentTree(this.activity);
                return;
            case 1:
                FamilyTreeActivity.runFullscreenToggle(this.activity);
                return;
            case 2:
                FamilyTreeActivity.updateLevelControls(this.activity);
                return;
            case 3:
                FamilyTreeActivity.onResumeReload(this.activity);
                return;
            case 4:
                FamilyTreeActivity.restoreFocusPerson(this.activity);
                return;
            case 5:
                FamilyTreeActivity.applyEdgeToEdgeInsets(this.activity);
                return;
            case 6:
                FamilyTreeActivity.applyLevelControlDirectionAll(this.activity);
                return;
            case 7:
                FamilyTreeActivity.refreshTreeLayout(this.activity);
                return;
            default:
                FamilyTreeActivity.applyEdgeToEdgeInsets2(this.activity);
                return;
        }
    }
}
