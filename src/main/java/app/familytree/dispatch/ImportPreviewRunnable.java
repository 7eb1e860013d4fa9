/*
 * Runs one of seven argument-free FamilyTreeImportPreviewHelper UI actions on the captured helper
 * as a plain Runnable. Which action runs is fixed when the object is built; run only triggers it.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;

/** Runnable for void FamilyTreeImportPreviewHelper methods taking only the helper. */
public final class ImportPreviewRunnable implements java.lang.Runnable {
    public final FamilyTreeImportPreviewHelper helper;
    public final int variant;

    public ImportPreviewRunnable(FamilyTreeImportPreviewHelper helper, int variant) {
        this.variant = variant;
        this.helper = helper;
    }

    @Override
    public final void run() {
        // Variants 0 to 5 map one-to-one to the listed methods. Variant 6 and any other value run
        // renderPreviewBanner, so a mistyped variant redraws the banner instead of failing.
        switch (variant) {
            case 0: FamilyTreeImportPreviewHelper.hideLevelControls(helper); return;
            case 1: FamilyTreeImportPreviewHelper.hideTreeShowLoading(helper); return;
            case 2: FamilyTreeImportPreviewHelper.onAppBackgroundedUi(helper); return;
            case 3: FamilyTreeImportPreviewHelper.hidePreviewBannerUi(helper); return;
            case 4: FamilyTreeImportPreviewHelper.resetImportFabUi(helper); return;
            case 5: FamilyTreeImportPreviewHelper.showImportPreviewUi(helper); return;
            default: FamilyTreeImportPreviewHelper.renderPreviewBanner(helper); return;
        }
    }
}
