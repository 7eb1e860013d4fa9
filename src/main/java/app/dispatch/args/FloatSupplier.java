/*
 * Defers a call that takes a single float. invoke() passes the stored value to one of ten static
 * methods chosen by switchId, which are spread over ConnectionRenderer, FamilyTreeView,
 * TreeSelectionView, FamTreeTransformer, FamilyTreeLayout and ImportPreviewBannerKt, and returns
 * the result unchanged.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamTreeTransformer;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportPreviewBannerKt;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import functions.Function0;

public final class FloatSupplier implements Function0 {
    /**
     * 0 to 8 have explicit cases. 9 and every other value go to
     * ImportPreviewBannerKt.passThroughFloat.
     */
    public final int switchId;
    public final float value;

    public FloatSupplier(float f, int switchId) {
        this.switchId = switchId;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return ConnectionRenderer.singleParentPairMessage(this.value);
            case 1:
                return FamilyTreeView.touchScaleMessage(this.value);
            case 2:
                // Ids 2 and 3 are the only TreeSelectionView branches.
                return TreeSelectionView.invokeComparator(this.value);
            case 3:
                return TreeSelectionView.getContentSmallerThanViewMessage(this.value);
            case 4:
                // Case 4 reaches FamTreeTransformer. Cases 5 to 8 all call FamilyTreeLayout with
                // the same float.
                return FamTreeTransformer.describeOrphanShift(this.value);
            case 5:
                return FamilyTreeLayout.describeFamilyGroupWidth(this.value);
            case 6:
                return FamilyTreeLayout.describeGroupOffset(this.value);
            case 7:
                return FamilyTreeLayout.describeFamilyGroupSpacing(this.value);
            case 8:
                return FamilyTreeLayout.describeGroupPosition(this.value);
            default:
                return ImportPreviewBannerKt.passThroughFloat(this.value);
        }
    }
}
