/*
 * Builds a message from one boolean captured at construction, passing it to a static method chosen
 * by caseIndex. The methods live on FamilyTreeActivity and its setupDisplayStateListener class,
 * data loading, export and print dialogs, the person and relationship edit overlays,
 * DialogManager, SuperAdminGate and CoreCacheRepository. Each invoke passes the same flag, so
 * reporting a changed value needs a new instance. Results come back as Object, exactly as the
 * called method returns them.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_core.util.DialogManager;
import com.mellevio.nikolasapp.mod_core.util.auth.SuperAdminGate;
import com.mellevio.nikolasapp.mod_core.util.data.CoreCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity$setupDisplayStateListener$1;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay;

public final class FamilyTreeStateSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Never changes after construction. For example, an instance built with true and index 4
     * always passes true to showIdsMessage.
     */
    public final boolean flag;
    /**
     * Indexes 0 to 16 each pick one method. Index 17 and any other value, such as -1, go to
     * demoModeLabel, so importModeLabel is reached only with exactly 16.
     */
    public final int caseIndex;

    public FamilyTreeStateSupplier(boolean flag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity.loadingStateMessage(this.flag);
            case 1:
                // Cases 1 to 5 all call into the same listener class and differ only in the method
                // they use.
                return FamilyTreeActivity$setupDisplayStateListener$1.showLinkedMessage(this.flag);
            case 2:
                return FamilyTreeActivity$setupDisplayStateListener$1.showDeletedMessage(this.flag);
            case 3:
                return FamilyTreeActivity$setupDisplayStateListener$1.kinshipModeMessage(this.flag);
            case 4:
                return FamilyTreeActivity$setupDisplayStateListener$1.showIdsMessage(this.flag);
            case 5:
                return FamilyTreeActivity$setupDisplayStateListener$1.fullscreenModeMessage(this.flag);
            case 6:
                return FamilyTreeDataLoadingHelper.cacheUsageMessage(this.flag);
            case 7:
                return ExportDialogComposeKt.includeAvatarsMessage(this.flag);
            case 8:
                return PrintOptionsDialogKt.fitToPageToggledMessage(this.flag);
            case 9:
                return PrintOptionsDialogKt.nameUnderAvatarToggledMessage(this.flag);
            case 10:
                return PrintOptionsDialogKt.treeHeaderToggledMessage(this.flag);
            case 11:
                return PersonMenuHelper.logPersonEditDialogClosed(this.flag);
            case 12:
                return PersonEditOverlay.dialogClosedMessage(this.flag);
            case 13:
                return DialogManager.relationshipCallbackMessage(this.flag);
            case 14:
                return SuperAdminGate.describeSessionAnswer(this.flag);
            case 15:
                return RelationshipEditOverlay.dialogClosedMessage(this.flag);
            case 16:
                return CoreCacheRepository.importModeLabel(this.flag);
            default:
                return CoreCacheRepository.demoModeLabel(this.flag);
        }
    }
}
