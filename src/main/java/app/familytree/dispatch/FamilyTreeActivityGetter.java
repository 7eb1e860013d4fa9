/*
 * Supplies zero-argument callbacks that forward to static methods on FamilyTreeActivity, one
 * method per caseIndex value, and return whatever that method returns. Because the class
 * implements Kotlin's Function0, instances can be handed to Kotlin code that expects a lambda
 * returning a value. The activity reference is captured once in the constructor and reused on
 * every invoke.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;

public final class FamilyTreeActivityGetter implements kotlin.jvm.functions.Function0 {
    public final FamilyTreeActivity activity;
    /**
     * Set once at construction. Values 0 to 18 each map to one method, and any other value falls
     * through to handleTreeDeleted.
     */
    public final int caseIndex;

    public FamilyTreeActivityGetter(FamilyTreeActivity familyTreeActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = familyTreeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached here, so each invoke calls the chosen method again and returns its
        // current result as Object. The caller must cast the result to the type it expects.
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity.reloadTreeData(this.activity);
            case 1:
                return FamilyTreeActivity.requestAncestorLevelChange(this.activity);
            case 2:
                return FamilyTreeActivity.requestDescendantLevelChange(this.activity);
            case 3:
                return FamilyTreeActivity.refreshTreeSelection(this.activity);
            case 4:
                return FamilyTreeActivity.getTreeRepository(this.activity);
            case 5:
                return FamilyTreeActivity.resetLevelControls(this.activity);
            case 6:
                return FamilyTreeActivity.getTreeAdmin(this.activity);
            case 7:
                return FamilyTreeActivity.getTreeRenderer(this.activity);
            case 8:
                return FamilyTreeActivity.getTreeManager(this.activity);
            case 9:
                return FamilyTreeActivity.getPersonRepository(this.activity);
            case 10:
                return FamilyTreeActivity.showTreeSelectionDialog(this.activity);
            case 11:
                return FamilyTreeActivity.getDisplaySettings(this.activity);
            case 12:
                return FamilyTreeActivity.handleBackPressed(this.activity);
            case 13:
                return FamilyTreeActivity.handleResumedTreeSelection(this.activity);
            case 14:
                return FamilyTreeActivity.resolveTreeName(this.activity);
            case 15:
                return FamilyTreeActivity.handleDirectLineReload(this.activity);
            case 16:
                return FamilyTreeActivity.refreshTreeTitle(this.activity);
            case 17:
                return FamilyTreeActivity.getCurrentTreeId(this.activity);
            case 18:
                return FamilyTreeActivity.refreshLevelControlsDisplay(this.activity);
            default:
                // Reached for caseIndex 19 and for any out-of-range value such as 20 or -1.
                return FamilyTreeActivity.handleTreeDeleted(this.activity);
        }
    }
}
