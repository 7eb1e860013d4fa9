package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;

/**
 * () -> Object for FamilyTreeDataLoadingHelper methods taking only the helper.
 * Variant selects which method to call (see the switch below).
 */
public final class FamilyTreeLoadingThunk implements kotlin.jvm.functions.Function0 {
    public final FamilyTreeDataLoadingHelper helper;
    public final int variant;

    /**
     * Only the helper reference is captured. Nothing is computed until invoke.
     */
    public FamilyTreeLoadingThunk(FamilyTreeDataLoadingHelper helper, int variant) {
        this.variant = variant;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 are explicit. 2 and every other value call filterStateMessage.
        switch (variant) {
            case 0: return FamilyTreeDataLoadingHelper.treeStateMessage(helper);
            case 1: return FamilyTreeDataLoadingHelper.memberCountMessage(helper);
            default: return FamilyTreeDataLoadingHelper.filterStateMessage(helper);
        }
    }
}
