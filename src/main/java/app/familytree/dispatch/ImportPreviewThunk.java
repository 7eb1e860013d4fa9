/*
 * Wraps five FamilyTreeImportPreviewHelper statics that take only the helper as Kotlin no-argument
 * functions, and returns whatever the chosen static returns.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;

/**
 * () -> Object for FamilyTreeImportPreviewHelper methods taking only the helper. Variant selects
 * which method to call (see the switch below).
 */
public final class ImportPreviewThunk implements kotlin.jvm.functions.Function0 {
    public final FamilyTreeImportPreviewHelper helper;
    public final int variant;

    public ImportPreviewThunk(FamilyTreeImportPreviewHelper helper, int variant) {
        this.variant = variant;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // Variant 0 is the banner's cancel action, and the remaining branches name message
            // builders. The default catches 4 as well as any value not listed.
            case 0: return FamilyTreeImportPreviewHelper.onBannerCancelAction(helper);
            case 1: return FamilyTreeImportPreviewHelper.importModeStatusMessage(helper);
            case 2: return FamilyTreeImportPreviewHelper.previewStateMessage(helper);
            case 3: return FamilyTreeImportPreviewHelper.backgroundedWarningMessage(helper);
            default: return FamilyTreeImportPreviewHelper.previewTargetMessage(helper);
        }
    }
}
