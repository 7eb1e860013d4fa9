/*
 * Holds three booleans and a switchId. When invoke() runs, it passes the flags in the order first,
 * second, third to one of three static methods chosen by the id and returns that method's result.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;

import functions.Function0;

public final class BooleanTripleSupplier implements Function0 {
    /**
     * 0 and 1 select the first two cases. Every other value, such as 2 or -1, reaches the
     * WideNodeShapeRenderer branch.
     */
    public final int switchId;
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public BooleanTripleSupplier(int switchId, boolean first, boolean second, boolean third) {
        this.switchId = switchId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return FamilyTreeView.drawToCanvasMessage(this.first, this.second, this.third);
            case 1:
                return TallNodeShapeRenderer.describeTextLineConditions(this.first, this.second, this.third);
            default:
                return WideNodeShapeRenderer.describeRelationshipConditions(this.first, this.second, this.third);
        }
    }
}
