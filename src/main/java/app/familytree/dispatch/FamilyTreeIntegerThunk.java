package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;

/**
 * () -> Object for methods taking a single Integer and the loading helper.
 * Variant selects which method to call (see the switch below).
 */
public final class FamilyTreeIntegerThunk implements kotlin.jvm.functions.Function0 {
    public final FamilyTreeDataLoadingHelper helper;
    /**
     * Boxed, so it may be null. It is handed on without unboxing, leaving null to the target.
     */
    public final Integer id;
    public final int variant;

    public FamilyTreeIntegerThunk(Integer id, FamilyTreeDataLoadingHelper helper, int variant) {
        this.variant = variant;
        this.id = id;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Variant 0 reports the selected person. Any other value reports the restored selection.
        switch (variant) {
            case 0: return FamilyTreeDataLoadingHelper.selectedPersonMessage(id, helper);
            default: return FamilyTreeDataLoadingHelper.restoredSelectionMessage(id, helper);
        }
    }
}
