/*
 * Defers a call that takes one boxed Integer. invoke() forwards the stored value to one of
 * twenty-one static methods, chosen by switchId, across dialog, import, layout, activity, menu and
 * person-edit classes, and returns that method's result. The Integer is never unboxed here, so a
 * null value reaches the callee as is, and whether that is accepted depends on each callee.
 */
package app.dispatch7;

import com.mellevio.nikolasapp.mod_core.ui.ZIndexDialogFragment;
import com.mellevio.nikolasapp.mod_core.util.DialogManager;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.LevelStateManager;

import functions.Function0;

public final class IntegerCallSupplier implements Function0 {
    /**
     * 0 to 19 are explicit. 20 and every other value run DialogManager.personNormalCreatorMessage.
     */
    public final int switchId;
    public final Integer value;

    public IntegerCallSupplier(Integer num, int switchId) {
        this.switchId = switchId;
        this.value = num;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return ZIndexDialogFragment.describeDismiss(this.value);
            // Ids 1 and 2 go to ConnectionRenderer.
            case 1:
                return ConnectionRenderer.parentRelationshipIdMessage(this.value);
            case 2:
                return ConnectionRenderer.noParentInstancesMessage(this.value);
            // Ids 3 and 4 go to LevelStateManager, descendant before ancestor.
            case 3:
                return LevelStateManager.describeTempDescendantLevels(this.value);
            case 4:
                return LevelStateManager.describeTempAncestorLevels(this.value);
            // Ids 5 and 6 go to the two import classes.
            case 5:
                return ImageImportHelper.parserIdMessage(this.value);
            case 6:
                return JsonImportParser.describeParentsRelationship(this.value);
            // Ids 7 and 8 go to FamilyTreeLayout.
            case 7:
                return FamilyTreeLayout.describeFamilyGroupId(this.value);
            case 8:
                return FamilyTreeLayout.describeGroupDominantFamily(this.value);
            // Ids 9 and 10 go to FamilyTreeActivity.
            case 9:
                return FamilyTreeActivity.describeTreeCreatorId(this.value);
            case 10:
                return FamilyTreeActivity.onStopCleanupLabel(this.value);
            // Ids 11 to 14 all go to FamilyTreeDataLoadingHelper, the largest single group here.
            case 11:
                return FamilyTreeDataLoadingHelper.describeLoadingValue(this.value);
            case 12:
                return FamilyTreeDataLoadingHelper.describeLoadedValue(this.value);
            case 13:
                return FamilyTreeDataLoadingHelper.describeRequestedValue(this.value);
            case 14:
                return FamilyTreeDataLoadingHelper.describeCurrentValue(this.value);
            // Id 15 is the only FamilyTreeSelectionHelper branch. 16 and 17 go to
            // PersonMenuHelper, 18 to TreeViewFabMenu, and 19 to PersonEditDialogComposeKt.
            case 15:
                return FamilyTreeSelectionHelper.addTreeToGroupMessage(this.value);
            case 16:
                return PersonMenuHelper.logOtherPersonCreatorId(this.value);
            case 17:
                return PersonMenuHelper.logCreatorIdFromActivity(this.value);
            case 18:
                return TreeViewFabMenu.describeCreatorId(this.value);
            case 19:
                return PersonEditDialogComposeKt.formatIntegerValue(this.value);
            default:
                return DialogManager.personNormalCreatorMessage(this.value);
        }
    }
}
