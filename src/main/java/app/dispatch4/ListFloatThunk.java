/*
 * Binds a list and a float scale to one of two scaling helpers, and calls that helper with both
 * values unchanged when invoked.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;

import he.a_2;

import java.util.List;

/** Lambda bridge. */
public final class ListFloatThunk implements a_2 {
    public final int caseIndex;
    public final List items;
    public final float scale;

    public ListFloatThunk(List items, int caseIndex, float scale) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.scale = scale;
    }

    @Override
    public final Object invoke() {
        // Only case 0 reaches AvatarQualityAnalyzer. Every other number, such as 1 or -1, goes to
        // FamilyTreeLayout.
        switch (caseIndex) {
            case 0: return AvatarQualityAnalyzer.listScaleLambda(items, scale);
            default: return FamilyTreeLayout.listScaleLambda(items, scale);
        }
    }
}
