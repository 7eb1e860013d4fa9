/*
 * Connects single-argument Kotlin callbacks to a FamilyTreeTransferHelper captured at
 * construction. The argument is cast to a ClaimTransferResponse, a FamilyTreeInfo or a
 * ClaimShareResponse according to caseIndex before the matching helper method runs.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse;
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeTransferHelper;

public final class FamilyTreeTransferCallback implements kotlin.jvm.functions.Function1 {
    public final FamilyTreeTransferHelper helper;
    /**
     * Index 0 expects a transfer response, 1 and 2 a tree info, and 3 or any other value a share
     * response.
     */
    public final int caseIndex;

    public FamilyTreeTransferCallback(FamilyTreeTransferHelper familyTreeTransferHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = familyTreeTransferHelper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeTransferHelper.invokeTransferTakeSuccess(this.helper, (ClaimTransferResponse) value);
            case 1:
                return FamilyTreeTransferHelper.invokeShowTransferGive(this.helper, (FamilyTreeInfo) value);
            case 2:
                return FamilyTreeTransferHelper.invokeShareTree(this.helper, (FamilyTreeInfo) value);
            default:
                // Unlike the other cases, this method takes the response first and the helper
                // second.
                return FamilyTreeTransferHelper.invokeShareTakeSuccess((ClaimShareResponse) value, this.helper);
        }
    }
}
