/*
 * Turns thirty argument-free statics into one Kotlin no-argument function type keyed by an int, so
 * a producer can be stored or passed along before it runs. An instance carries only the variant,
 * so the result depends on that number and on whatever the target method reads. Variants 0 to 22
 * target FamilyTreeImportPreviewHelper, and the rest target FamilyTreeSelectionHelper.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;

/**
 * () -> Object for static methods taking no args.
 * Variant selects which method to call (see the switch below).
 */
public final class StaticSupplierThunk implements kotlin.jvm.functions.Function0 {
    /**
     * No range check is made here or in invoke, so a value with no case is routed to the default.
     */
    public final int variant;

    public StaticSupplierThunk(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // The box border getters are split up: the bottom pieces are at 0 and 1 and the top at
            // 7, while boxTopBorderSecond is reached through FamilyTreeStaticGetter as variant 28.
            case 0: return FamilyTreeImportPreviewHelper.boxBottomBorderSecond();
            case 1: return FamilyTreeImportPreviewHelper.boxBottomBorder();
            case 2: return FamilyTreeImportPreviewHelper.parseResultsHeaderMessage();
            case 3: return FamilyTreeImportPreviewHelper.treeSelectionWarningMessage();
            case 4: return FamilyTreeImportPreviewHelper.switchingToTreeViewMessage();
            case 5: return FamilyTreeImportPreviewHelper.switchedToTreeViewMessage();
            case 6: return FamilyTreeImportPreviewHelper.confirmImportMessage();
            case 7: return FamilyTreeImportPreviewHelper.boxTopBorder();
            case 8: return FamilyTreeImportPreviewHelper.cancelImportMessage();
            case 9: return FamilyTreeImportPreviewHelper.hidePreviewBannerMessage();
            case 10: return FamilyTreeImportPreviewHelper.exitImportModeMessage();
            case 11: return FamilyTreeImportPreviewHelper.cleanupCompleteMessage();
            case 12: return FamilyTreeImportPreviewHelper.alreadyInTreeViewMessage();
            case 13: return FamilyTreeImportPreviewHelper.saveImportStartMessage();
            case 14: return FamilyTreeImportPreviewHelper.bannerHiddenMessage();
            case 15: return FamilyTreeImportPreviewHelper.showImportPreviewMessage();
            case 16: return FamilyTreeImportPreviewHelper.loadingPreviewMessage();
            case 17: return FamilyTreeImportPreviewHelper.disablingFiltersMessage();
            case 18: return FamilyTreeImportPreviewHelper.importCacheStatusHeader();
            case 19: return FamilyTreeImportPreviewHelper.directLineOffMessage();
            case 20: return FamilyTreeImportPreviewHelper.showPreviewBannerMessage();
            case 21: return FamilyTreeImportPreviewHelper.previewBannerVisibleMessage();
            case 22: return FamilyTreeImportPreviewHelper.sampleHeaderMessage();
            // Variants 23 to 28 and the default address FamilyTreeSelectionHelper.
            case 23: return FamilyTreeSelectionHelper.addTreeNoGroupMessage();
            case 24: return FamilyTreeSelectionHelper.sharedSettingsOpenedMessage();
            case 25: return FamilyTreeSelectionHelper.editDialogOpenedMessage();
            case 26: return FamilyTreeSelectionHelper.confirmLeaveShareMessage();
            case 27: return FamilyTreeSelectionHelper.refreshSkippedMessage();
            case 28: return FamilyTreeSelectionHelper.handleTrashMessage();
            // This branch is reached by 29 and by any value below 0 or above 29, so a bad variant
            // yields dialogCancelledMessage() instead of an error.
            default: return FamilyTreeSelectionHelper.dialogCancelledMessage();
        }
    }
}
