/*
 * Wraps four no-argument static methods of FamilyTreeSelectionHelper as Kotlin Function0 values,
 * binding the helper at construction.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;

public final class FamilyTreeSelectionQuery implements kotlin.jvm.functions.Function0 {
    public final FamilyTreeSelectionHelper helper;
    /**
     * Indexes 0 to 2 select the three dismiss methods. Index 3 and every other value call
     * refreshTreeSelectionSummaryMessage. Each invoke returns the called method's result
     * unchanged.
     */
    public final int caseIndex;

    public FamilyTreeSelectionQuery(FamilyTreeSelectionHelper familyTreeSelectionHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = familyTreeSelectionHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeSelectionHelper.dismissDeleteTreeDialog(this.helper);
            case 1:
                return FamilyTreeSelectionHelper.dismissLeaveShareDialog(this.helper);
            case 2:
                return FamilyTreeSelectionHelper.dismissPermanentDeleteDialog(this.helper);
            default:
                return FamilyTreeSelectionHelper.refreshTreeSelectionSummaryMessage(this.helper);
        }
    }
}
