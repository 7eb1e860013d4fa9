/*
 * Defers a kinship-mode description for a NodeDrawContext. Index 0 sends the context to the tall
 * node renderer and any other index to the wide one, and invoke() returns that result.
 */
package app.familytree.deferredshape;

import com.mellevio.nikolasapp.mod_family_tree.view.shape.NodeDrawContext;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;

import functions.Function0;

public final class NodeContextTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final NodeDrawContext context;

    public NodeContextTask(NodeDrawContext context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return TallNodeShapeRenderer.describeKinshipMode(this.context);
            // Negative and larger indices land here as well, so only an exact 0 reaches the tall
            // renderer.
            default:
                return WideNodeShapeRenderer.describeKinshipMode(this.context);
        }
    }
}
