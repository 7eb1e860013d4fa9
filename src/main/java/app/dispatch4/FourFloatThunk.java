/*
 * Holds four floats and a case number. On invoke it passes the floats, in the same order, to one
 * of four helpers in the media analyzer, connection renderer, selection view and bitmap service
 * classes.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer;
import com.mellevio.nikolasapp.mod_family_tree.render.services.BaseBitmapService;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import he.a_2;

/** Lambda bridge. */
public final class FourFloatThunk implements a_2 {
    /**
     * Fixed for the life of the instance, so repeated invokes always reach the same helper with
     * the same four values.
     */
    public final int caseIndex;
    public final float first;
    public final float second;
    public final float third;
    public final float fourth;

    /**
     * The case number comes last here. Values 0, 1 and 2 choose explicit helpers; anything else,
     * such as 3 or a negative number, goes to BaseBitmapService.
     */
    public FourFloatThunk(float first, float second, float third, float fourth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: return AvatarQualityAnalyzer.fourFloatLambda(first, second, third, fourth);
            case 1: return ConnectionRenderer.fourFloatLambda(first, second, third, fourth);
            case 2: return TreeSelectionView.fourFloatLambda(first, second, third, fourth);
            default: return BaseBitmapService.fourFloatLambda(first, second, third, fourth);
        }
    }
}
