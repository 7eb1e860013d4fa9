/*
 * Binds a FamilyTreeSelectionHelper and one FamilyTreeInfo into a no-argument Kotlin function. A
 * later invoke calls refreshTreeUi, openTreeFromSelection or deleteTreeFromSelection for that tree
 * without the caller passing it again. Index 0 and 1 pick the first two, and any other value picks
 * the delete method.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;

public final class FamilyTreeSelectionSupplier implements kotlin.jvm.functions.Function0 {
    public final FamilyTreeInfo info;
    public final FamilyTreeSelectionHelper helper;
    public final int caseIndex;

    /**
     * The parameter order is helper, index, then info, unlike FamilyTreeInfoCallback, which takes
     * the info before the index.
     */
    public FamilyTreeSelectionSupplier(FamilyTreeSelectionHelper familyTreeSelectionHelper, int caseIndex, FamilyTreeInfo familyTreeInfo) {
        this.caseIndex = caseIndex;
        this.helper = familyTreeSelectionHelper;
        this.info = familyTreeInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeSelectionHelper.refreshTreeUi(this.helper, this.info);
            case 1:
                return FamilyTreeSelectionHelper.openTreeFromSelection(this.helper, this.info);
            default:
                return FamilyTreeSelectionHelper.deleteTreeFromSelection(this.helper, this.info);
        }
    }
}
