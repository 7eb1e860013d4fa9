package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;

/**
 * (Composer, int) -> Object bound to a FamilyTreeImportPreviewHelper receiver.
 * Variant selects which method to call (see the switch below).
 */
public final class ImportPreviewBiThunk implements kotlin.jvm.functions.Function2 {
    public final FamilyTreeImportPreviewHelper helper;
    public final int variant;

    public ImportPreviewBiThunk(FamilyTreeImportPreviewHelper helper, int variant) {
        this.variant = variant;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (variant) {
            // a must be a Composer and b an Integer, and a null b throws NullPointerException on
            // unboxing. Variant 0 renders the content, and every other value renders with state.
            case 0: return FamilyTreeImportPreviewHelper.renderPreviewBannerContent(helper, (androidx.compose.runtime.Composer) a, (int) b);
            default: return FamilyTreeImportPreviewHelper.renderPreviewBannerWithState(helper, (androidx.compose.runtime.Composer) a, (int) b);
        }
    }
}
