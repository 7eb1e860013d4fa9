/*
 * Holds two v_2 values and a case number. On invoke it passes both values, in stored order, to one
 * of five helpers in the media analyzer, tree view or image import classes.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import he.a_2;

import ie.v_2;

/** Lambda bridge. */
public final class ValuePairDispatch implements a_2 {
    public final int caseIndex;
    public final v_2 first;
    public final v_2 second;

    /**
     * The values come first and the case number last. Nothing is checked at construction.
     */
    public ValuePairDispatch(v_2 first, v_2 second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: return AvatarQualityAnalyzer.valuePairLambda(first, second);
            case 1: return FamilyTreeView.valuePairLambda(first, second);
            case 2: return ImageImportHelper.firstValuePairLambda(first, second);
            case 3: return ImageImportHelper.secondValuePairLambda(first, second);
            // Cases 2 and 3 and this fallback all go to ImageImportHelper. Case 4, or any other
            // unlisted number, reaches its third helper.
            default: return ImageImportHelper.thirdValuePairLambda(first, second);
        }
    }
}
