/*
 * Provides two-argument Kotlin functions bound to a FamilyTreeSelectionHelper. Cases 0 and 1 act
 * as Compose content callbacks that receive a Composer and an Integer. Every other value handles a
 * TrashAction and a FamilyTreeNode. The caseIndex fixed at construction decides which pair of
 * argument types invoke expects.
 */
package app.familytree.dispatch;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

public final class FamilyTreeSelectionFunction implements kotlin.jvm.functions.Function2 {
    public final FamilyTreeSelectionHelper helper;
    public final int caseIndex;

    public FamilyTreeSelectionFunction(FamilyTreeSelectionHelper familyTreeSelectionHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = familyTreeSelectionHelper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) first;
                // The Integer is unboxed, so a null second argument throws NullPointerException.
                int intValue = (Integer) second;
                return FamilyTreeSelectionHelper.treeSelectionContent(this.helper, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return FamilyTreeSelectionHelper.trashSelectionContent(this.helper, composer, intValue);
            }
            // Every caseIndex other than 0 and 1 lands here. A Composer passed by mistake
            // therefore fails the TrashAction cast with ClassCastException.
            default: {
                TreeSelectionView.TrashAction action = (TreeSelectionView.TrashAction) first;
                FamilyTreeNode node = (FamilyTreeNode) second;
                return FamilyTreeSelectionHelper.getTreeActionHandler(this.helper, action, node);
            }
        }
    }
}
