/*
 * Carries two floats and an untyped target so that invoke() can later call one of six static
 * methods chosen by switchId. Each branch casts the target to the type its method expects, so
 * whoever constructs the supplier must pair the id with a matching target. A mismatch only
 * surfaces as a ClassCastException when invoke() runs, while a null target passes every cast.
 */
package app.dispatch.args;

import android.graphics.RectF;

import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;
import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import functions.Function0;

public final class FloatObjectPairSupplier implements Function0 {
    public final int switchId;
    public final float first;
    public final float second;
    /**
     * The required type depends on switchId: ConnectionRenderer for 0, String for 1,
     * TreeSelectionView for 2, FamilyTreeNode for 3, RectF for 4, and TreePrintDocumentAdapter for
     * any other id.
     */
    public final Object target;

    public FloatObjectPairSupplier(float first, float second, Object target, int switchId) {
        this.switchId = switchId;
        this.first = first;
        this.second = second;
        this.target = target;
    }

    /**
     * Fills the same fields as the other constructor. Argument order has no effect on which branch
     * runs; that comes from switchId alone.
     */
    public FloatObjectPairSupplier(Object target, float first, float second, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return ConnectionRenderer.nodeRendererMessage((ConnectionRenderer) this.target, this.first, this.second);
            case 1:
                return TreeNodeRenderer.getDrawTreeNodeMessage((String) this.target, this.first, this.second);
            case 2:
                {
                    // These locals only reorder the arguments, because getScrollBoundsMessage
                    // takes the view after both floats.
                    float first = this.first;
                    TreeSelectionView treeSelectionView = (TreeSelectionView) this.target;
                    return TreeSelectionView.getScrollBoundsMessage(first, this.second, treeSelectionView);
                }
            case 3:
                return TreeSelectionLayout.describePlacedNode((FamilyTreeNode) this.target, this.first, this.second);
            case 4:
                {
                    // As in case 2, the target goes last here, after first and second.
                    float first = this.first;
                    float second = this.second;
                    RectF rectF = (RectF) this.target;
                    return TreePrintDocumentAdapter.treeBoundsMessage(first, second, rectF);
                }
            // Ids 5 and above, and negatives, land here and require a TreePrintDocumentAdapter
            // target.
            default:
                {
                    float first = this.first;
                    float second = this.second;
                    TreePrintDocumentAdapter treePrintDocumentAdapter = (TreePrintDocumentAdapter) this.target;
                    return TreePrintDocumentAdapter.originalSizeWarningMessage(first, second, treePrintDocumentAdapter);
                }
        }
    }
}
