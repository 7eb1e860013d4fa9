package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeUIHelper;

/**
 * () -> Object for FamilyTreeUIHelper methods taking only the helper. Variant selects which
 * method to call (see the switch below).
 */
public final class FamilyTreeUiHelperThunk implements kotlin.jvm.functions.Function0 {
    public final FamilyTreeUIHelper helper;
    public final int variant;

    public FamilyTreeUiHelperThunk(FamilyTreeUIHelper helper, int variant) {
        this.variant = variant;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 are explicit. 2 and every other value call availableTreesMessage. The
        // helper is passed as an argument to a static, not used as a receiver.
        switch (variant) {
            case 0: return FamilyTreeUIHelper.toolbarTitleUpdateMessage(helper);
            case 1: return FamilyTreeUIHelper.noActiveTreeMessage(helper);
            default: return FamilyTreeUIHelper.availableTreesMessage(helper);
        }
    }
}
