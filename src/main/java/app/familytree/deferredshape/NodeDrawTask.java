/*
 * Captures a PersonDisplay, a NodeDrawContext and a boolean. On invoke() it passes all three, in
 * that order, to the tall renderer's deceased description for index 0, or to the wide renderer's
 * deceased check for any other index. The values are fixed at construction, so repeated invokes
 * reuse the same display, context and flag.
 */
package app.familytree.deferredshape;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.NodeDrawContext;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;

import functions.Function0;

public final class NodeDrawTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final NodeDrawContext context;
    public final PersonDisplay display;
    public final boolean extraFlag;

    /**
     * The parameters come in the same order as the arguments of both calls, display first; the
     * index comes last and is not range checked.
     */
    public NodeDrawTask(PersonDisplay display, NodeDrawContext context, boolean extraFlag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.display = display;
        this.context = context;
        this.extraFlag = extraFlag;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                NodeDrawContext ctx = this.context;
                boolean flag = this.extraFlag;
                return TallNodeShapeRenderer.describeDeceased(this.display, ctx, flag);
            }
            // Taken for every index except 0.
            default: {
                NodeDrawContext ctx = this.context;
                boolean flag = this.extraFlag;
                return WideNodeShapeRenderer.describeDeceasedCheck(this.display, ctx, flag);
            }
        }
    }
}
