/*
 * Exposes two no-argument operations of a FamilyTreeTransferHelper as Kotlin Function0 values.
 * Index 0 calls invokeRefreshAfterShare, and any other value calls invokeRefreshAfterGive. Each
 * invoke returns the helper method's result.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeTransferHelper;

public final class FamilyTreeTransferSupplier implements kotlin.jvm.functions.Function0 {
    public final FamilyTreeTransferHelper helper;
    /**
     * Any nonzero value, including negatives, selects the give branch.
     */
    public final int caseIndex;

    public FamilyTreeTransferSupplier(FamilyTreeTransferHelper familyTreeTransferHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = familyTreeTransferHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeTransferHelper.invokeRefreshAfterShare(this.helper);
            default:
                return FamilyTreeTransferHelper.invokeRefreshAfterGive(this.helper);
        }
    }
}
