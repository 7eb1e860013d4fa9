/*
 * Captures one TreeAction and, on invoke, passes it to a FamilyTreeSelectionHelper message method
 * chosen by caseIndex. The message is built only when the Function0 is invoked, not at
 * construction, and each invoke builds it again.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeAction;

public final class TreeActionSupplier implements kotlin.jvm.functions.Function0 {
    public final TreeAction action;
    /**
     * Indexes 0 to 3 map to selected, started, finished and cancelled in that order. Index 4 and
     * every other value call unsupportedGroupActionMessage1.
     */
    public final int caseIndex;

    public TreeActionSupplier(TreeAction treeAction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = treeAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeSelectionHelper.treeActionSelectedMessage(this.action);
            case 1:
                return FamilyTreeSelectionHelper.treeActionStartedMessage(this.action);
            case 2:
                return FamilyTreeSelectionHelper.treeActionFinishedMessage(this.action);
            case 3:
                return FamilyTreeSelectionHelper.treeActionCancelledMessage(this.action);
            default:
                return FamilyTreeSelectionHelper.unsupportedGroupActionMessage1(this.action);
        }
    }
}
