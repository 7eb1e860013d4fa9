/*
 * Binds one FamilyTreeInfo to one of 22 static functions and exposes that binding as a no-argument
 * function. The targets span the sharing and version-history overlays, the tree views, the bitmap
 * service, the tree activity and its helpers, and the export dialog. The caseId chosen at
 * construction is the only selector, and info is passed as-is to every branch. An instance can be
 * invoked repeatedly, and each call re-runs its target with the same info.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.render.services.BaseBitmapService;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeTransferHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeUIHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TransferGiveOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryOverlay;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

public final class OverlayFactory implements he.Function0 {
    /** Selects which helper call {@link #invoke()} performs. */
    public final int caseId;
    public final FamilyTreeInfo info;

    public OverlayFactory(int i, FamilyTreeInfo familyTreeInfo) {
        this.caseId = i;
        // The reference is stored, not copied, so any later change to that info object is seen
        // when invoke runs.
        this.info = familyTreeInfo;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Values 0 to 20 map to named targets. Every other value, including negatives, falls
        // through to the export dialog target.
        switch (this.caseId) {
            case 0:
                // Cases 0 to 3 target the share, shared settings, transfer and version history
                // overlays.
                return ShareGiveOverlay.showLogMessage(this.info);
            case 1:
                return SharedTreeSettingsOverlay.showLogMessage(this.info);
            case 2:
                return TransferGiveOverlay.showLogMessage(this.info);
            case 3:
                return TreeVersionHistoryOverlay.describeShowCall(this.info);
            // Cases 4 to 8 target the two tree views and the bitmap service.
            case 4:
                return FamilyTreeView.describeTreeClick(this.info);
            case 5:
                return FamilyTreeView.treeTouchMessage(this.info);
            case 6:
                return TreeSelectionView.getTreeClickedMessage(this.info);
            case 7:
                return BaseBitmapService.describeAvatarLoading(this.info);
            case 8:
                return BaseBitmapService.describeMissingAvatar(this.info);
            // Cases 9 to 13 all target FamilyTreeActivity, and 14 and 15 target the data loading
            // helper.
            case 9:
                return FamilyTreeActivity.describeTreeOpen(this.info);
            case 10:
                return FamilyTreeActivity.describeTreeActivityStart(this.info);
            case 11:
                return FamilyTreeActivity.personBookmarksLabel(this.info);
            case 12:
                return FamilyTreeActivity.describeSharedTreeDialog(this.info);
            case 13:
                return FamilyTreeActivity.resumeTreeInfoLabel(this.info);
            case 14:
                return FamilyTreeDataLoadingHelper.loadTreeInfo(this.info);
            case 15:
                return FamilyTreeDataLoadingHelper.loadTreeFromInfo(this.info);
            // Cases 16 to 20 target the selection, transfer and UI helpers.
            case 16:
                return FamilyTreeSelectionHelper.treeSelectionDetailMessage(this.info);
            case 17:
                return FamilyTreeTransferHelper.transferSelectedTreeMessage(this.info);
            case 18:
                return FamilyTreeTransferHelper.shareSelectedTreeMessage(this.info);
            case 19:
                return FamilyTreeTransferHelper.shareTreeMessage(this.info);
            case 20:
                return FamilyTreeUIHelper.activeTreeFoundMessage(this.info);
            default:
                return ExportDialogComposeKt.dialogOpenedMessage(this.info);
        }
    }
}
