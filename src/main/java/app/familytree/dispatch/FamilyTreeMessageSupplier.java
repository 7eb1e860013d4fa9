/*
 * Supplies values for several family tree helpers and dialogs through one Function0, with
 * caseIndex picking the source. The numbering is grouped by owning class: 0 to 3
 * FamilyTreeSelectionHelper, 4 to 6 FamilyTreeTransferHelper, 7 to 12 FamilyTreeUIHelper, 16 to 24
 * AddFamilyTreeDialogComposeKt, 25 and 26 AddFamilyTreeDialogFragment, and 27 onward
 * ExportDialogComposeKt. Cases 13 to 15 break this pattern and return objects of other classes
 * instead of calling a message method. Apart from the index, no state is kept, so each invoke
 * repeats the lookup or construction.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeTransferHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeUIHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;

import r1.d1_2;
import r1.n1_2;
import r1.q0_2;

public final class FamilyTreeMessageSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Any value outside 0 to 28, such as 29 or -5, reaches fileOpenErrorMessage.
     */
    public final int caseIndex;

    public FamilyTreeMessageSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeSelectionHelper.groupCenterClickMessage();
            case 1:
                return FamilyTreeSelectionHelper.exitTrashModeMessage();
            case 2:
                return FamilyTreeSelectionHelper.exitGroupRingMessage();
            case 3:
                return FamilyTreeSelectionHelper.treeSelectionOverviewMessage();
            case 4:
                return FamilyTreeTransferHelper.transferTreeFromListLogMessage();
            case 5:
                return FamilyTreeTransferHelper.transferCancelledMessage();
            case 6:
                return FamilyTreeTransferHelper.transferDialogShownMessage();
            case 7:
                return FamilyTreeUIHelper.portraitModeMessage();
            case 8:
                return FamilyTreeUIHelper.demoAvatarSetMessage();
            case 9:
                return FamilyTreeUIHelper.clearTreeAvatarCacheMessage();
            case 10:
                return FamilyTreeUIHelper.themeUpdateStartMessage();
            case 11:
                return FamilyTreeUIHelper.themeUpdateDoneMessage();
            case 12:
                return FamilyTreeUIHelper.landscapeModeMessage();
            case 13: {
                z2.c0_2 staticValue = q0_2.a;
                // Returns whatever the static field holds at call time, so repeated calls with
                // index 13 share that value.
                return r1.b0_2.a;
            }
            case 14:
                // Cases 14 and 15 construct a new object on every call, so two invokes never
                // return the same instance.
                return new d1_2();
            case 15:
                return new n1_2(0);
            case 16:
                // The add-tree dialog's entries are split in two: indexes 16 to 24 go to its
                // Compose functions, and 25 and 26 to its fragment class.
                return AddFamilyTreeDialogComposeKt.tabHelpMessage();
            case 17:
                return AddFamilyTreeDialogComposeKt.getSaveErrorMessage();
            case 18:
                return AddFamilyTreeDialogComposeKt.tabDescriptionMessage();
            case 19:
                return AddFamilyTreeDialogComposeKt.tabActionMessage();
            case 20:
                return AddFamilyTreeDialogComposeKt.tabWarningMessage();
            case 21:
                return AddFamilyTreeDialogComposeKt.avatarDeletedMessage();
            case 22:
                return AddFamilyTreeDialogComposeKt.getImageChangeLogMessage();
            case 23:
                return AddFamilyTreeDialogComposeKt.tabTitleMessage();
            case 24:
                return AddFamilyTreeDialogComposeKt.savingAvatarMessage();
            case 25:
                return AddFamilyTreeDialogFragment.dialogCreatedMessage();
            case 26:
                return AddFamilyTreeDialogFragment.dialogDismissedMessage();
            case 27:
                return ExportDialogComposeKt.fileSelectionCancelledMessage();
            case 28:
                return ExportDialogComposeKt.startMessage();
            default:
                return ExportDialogComposeKt.fileOpenErrorMessage();
        }
    }
}
