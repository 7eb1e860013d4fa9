/*
 * Stores a PersonDisplay with an x and y offset. On invoke() it hands them to the round renderer's
 * draw description for index 0, or to the wide renderer's node drawing description for any other
 * index. The two targets come from different renderer classes, but both take the display, x and y
 * in that order.
 */
package app.familytree.deferredshape;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.RoundNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;

import functions.Function0;

public final class PersonMeasureTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final PersonDisplay display;
    /**
     * Both offsets are primitive floats captured at construction, so later changes to the caller's
     * variables do not reach the call.
     */
    public final float offsetX;
    public final float offsetY;

    public PersonMeasureTask(PersonDisplay display, float offsetX, float offsetY, int caseIndex) {
        this.caseIndex = caseIndex;
        this.display = display;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                float x = this.offsetX;
                float y = this.offsetY;
                return RoundNodeShapeRenderer.describeDraw(this.display, x, y);
            }
            // Any index but 0 chooses the wide renderer.
            default: {
                float x = this.offsetX;
                float y = this.offsetY;
                return WideNodeShapeRenderer.describeDrawNode(this.display, x, y);
            }
        }
    }
}
