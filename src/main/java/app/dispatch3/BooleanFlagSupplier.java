/*
 * Builds a result from one boolean by calling one of thirty static helpers, chosen by a fixed
 * integer selector. Both values are set once in the constructor and never change, so each instance
 * always routes to the same helper with the same argument. Calling invoke() again repeats the same
 * call and returns whatever that helper produces. Nothing is cached or shared between instances,
 * and no state is kept beyond the two final fields.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.util.navigation.NavigationManager;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.JsonExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamTreeTransformer;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoCacheRepository;

/** Supplies a value built from {@code flag} by one of several callbacks, selected by {@code value}. */
public final class BooleanFlagSupplier implements he.a_2 {
    /**
     * Selector read by invoke(): 0 to 28 pick a specific helper, and any other number, including
     * negatives, falls through to the default branch.
     */
    public final int value;
    /**
     * The only argument handed to the chosen helper; it is passed through unchanged.
     */
    public final boolean flag;

    /**
     * The boolean comes first and the selector second, the reverse of the field order; swapping
     * the arguments at a call site will not compile because the types differ.
     */
    public BooleanFlagSupplier(boolean z, int i) {
        this.value = i;
        this.flag = z;
    }

    /**
     * Each branch returns the helper's result directly, without wrapping or converting it. For
     * example, value 11 with flag true returns GedcomExportHandler.describeAvatarsInExport(true).
     */
    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return MainActivity.describeRegistrationState(this.flag);
            case 1:
                return MainActivity.getProfileDashboardToggleMessage(this.flag);
            case 2:
                return NavigationManager.fullScreenStateMessage(this.flag);
            case 3:
                return TakeOverDialogComposeKt.describeTokenFormatValid(this.flag);
            case 4:
                return TreeDisplayStateManager.describeKinshipNoChange(this.flag);
            case 5:
                return FamilyTreeCacheRepository.describePersistFlag(this.flag);
            case 6:
                return FamilyTreeCacheRepository.describePersistActiveTree(this.flag);
            case 7:
                return FamilyTreeDataService.describeTreeFilterFlag(this.flag);
            case 8:
                return FamilyTreeDataService.describeIncludeDeletedSetting(this.flag);
            case 9:
                return FamilyTreeDataService.describeSharedFlag(this.flag);
            case 10:
                return FamTreeSettingsScreenKt.describeSwitchState(this.flag);
            case 11:
                return GedcomExportHandler.describeAvatarsInExport(this.flag);
            case 12:
                return JsonExportHandler.describeIncludeAvatars(this.flag);
            case 13:
                return TreeFilterHelper.describeCoupleToggle(this.flag);
            case 14:
                return TreeFilterHelper.describeSiblingsToggle(this.flag);
            case 15:
                return FamilyTreeView.focusedMemberFlagMessage(this.flag);
            case 16:
                return FamilyTreeView.describeColorCoding(this.flag);
            case 17:
                return FamilyTreeView.linkedPersonsVisibleMessage(this.flag);
            case 18:
                return FamilyTreeView.kinshipModeMessage(this.flag);
            case 19:
                return FamilyTreeView.cleanRenderMessage(this.flag);
            case 20:
                return PersonNodeRenderer.describeColorCoding(this.flag);
            case 21:
                return PersonNodeRenderer.describeKinshipMode(this.flag);
            case 22:
                return TreeSelectionView.getTrashModeMessage(this.flag);
            case 23:
                return ImageImportHelper.cleanupResultMessage(this.flag);
            case 24:
                return FamTreeTransformer.describeInversionResult(this.flag);
            case 25:
                return FamilyTreeLayout.describeSpacingMode(this.flag);
            case 26:
                return ToDoCacheRepository.describeShowCompletedFilter(this.flag);
            case 27:
                return FamilyTreeActivity.linkedModeLabel(this.flag);
            case 28:
                return FamilyTreeActivity.describeShowLinked(this.flag);
            // Catches selector 29 and every value outside 0 to 28, so an out-of-range selector
            // still returns a result from describeDirectLineFlag and does not throw.
            default:
                return FamilyTreeActivity.describeDirectLineFlag(this.flag);
        }
    }
}
