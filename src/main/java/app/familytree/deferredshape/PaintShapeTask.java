/*
 * Pairs a label with an android.graphics.Paint. On invoke() it passes both to the tall renderer's
 * text drawing description for index 0, or to the wide renderer's text colour description
 * otherwise.
 */
package app.familytree.deferredshape;

import android.graphics.Paint;

import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;

import functions.Function0;

public final class PaintShapeTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final String label;
    /**
     * The Paint is held by reference, so any changes made to it between construction and invoke()
     * are what the called method sees.
     */
    public final Paint paint;

    public PaintShapeTask(String label, Paint paint, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.paint = paint;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                return TallNodeShapeRenderer.describeTextDrawing(this.label, this.paint);
            }
            // Any index but 0 selects the wide renderer.
            default: {
                return WideNodeShapeRenderer.describeTextColor(this.label, this.paint);
            }
        }
    }
}
