/*
 * Exposes thirty argument-free static methods as a single Kotlin no-argument function type, so a
 * caller can pass a label or log-message producer around as a value chosen by an int. An instance
 * holds no state besides the variant, so two getters built with the same variant call the same
 * method, and invoke can be repeated. Targets are grouped by owning class in consecutive variant
 * ranges, marked below. A new target needs its own case number, with the default kept as the
 * catch-all.
 */
package app.familytree.dispatch;

/**
 * Shape-erased {@code () -> Object} for static methods that take no arguments.
 * Variant selects which static to call (see the switch below).
 */
public final class FamilyTreeStaticGetter implements kotlin.jvm.functions.Function0 {
    /**
     * This value is not checked against the case range, so an unknown value picks the default
     * target.
     */
    public final int variant;

    public FamilyTreeStaticGetter(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // Variants 0 to 5 reach FamilyTreeActivity statics. Names are fully qualified because
            // this file has no imports.
            case 0: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity.focusPersistenceDetailLabel();
            case 1: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity.levelControlsLabel();
            case 2: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity.describeContextMenuOpen();
            case 3: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity.describeShowKinship();
            case 4: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity.createInitialLabel();
            case 5: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity.describeOnCreateEnd();
            // Variant 6 calls a static on the nested class
            // FamilyTreeActivity$setupContextMenuListeners$1, not on the activity itself.
            case 6: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity$setupContextMenuListeners$1.memberLongPressMessage();
            // Variants 7 to 21 cover FamilyTreeDataLoadingHelper; for example, variant 14 returns
            // cacheHitMessage() and variant 15 returns cacheMissMessage().
            case 7: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.loadStartMessage();
            case 8: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.loadFinishedMessage();
            case 9: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.membersLoadingMessage();
            case 10: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.relationshipsLoadingMessage();
            case 11: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.displayListBuildMessage();
            case 12: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.refreshStartMessage();
            case 13: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.refreshFinishedMessage();
            case 14: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.cacheHitMessage();
            case 15: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.cacheMissMessage();
            case 16: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.emptyTreeMessage();
            case 17: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.layoutStartMessage();
            case 18: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.layoutFinishedMessage();
            case 19: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.avatarLoadingMessage();
            case 20: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.renderRequestMessage();
            case 21: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper.loadFailedMessage();
            // Variants 22 to 24 go to FamilyTreeDocumentHelper.
            case 22: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDocumentHelper.continuePreviewLogMessage();
            case 23: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDocumentHelper.importDialogStartLogMessage();
            case 24: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDocumentHelper.importDialogShownLogMessage();
            // From 25 on, the target is FamilyTreeImportPreviewHelper. Of its box border getters,
            // only boxTopBorderSecond is reached from here; the others go through
            // StaticSupplierThunk.
            case 25: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper.enableImportModeMessage();
            case 26: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper.activatePreviewStartMessage();
            case 27: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper.hidingLevelControlsMessage();
            case 28: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper.boxTopBorderSecond();
            // This branch catches 29 and every value outside 0 to 28, so variant 29 and variant -1
            // both return previewModeActivatedMessage().
            default: return com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper.previewModeActivatedMessage();
        }
    }
}
