/*
 * Captures a RoundNodeShapeRenderer and, on invoke(), passes it to a static method of that same
 * class: computeOuterDiameter for index 0 and describeInit for any other index.
 */
package app.familytree.deferredshape;

import com.mellevio.nikolasapp.mod_family_tree.view.shape.RoundNodeShapeRenderer;

import functions.Function0;

public final class RoundNodeRenderTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    /**
     * Kept as a reference, so the call receives this exact instance as it stands when invoke()
     * runs.
     */
    public final RoundNodeShapeRenderer renderer;

    public RoundNodeRenderTask(RoundNodeShapeRenderer renderer, int caseIndex) {
        this.caseIndex = caseIndex;
        this.renderer = renderer;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return RoundNodeShapeRenderer.computeOuterDiameter(this.renderer);
            // Every index other than 0 selects describeInit.
            default:
                return RoundNodeShapeRenderer.describeInit(this.renderer);
        }
    }
}
