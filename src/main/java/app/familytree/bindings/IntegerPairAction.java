/*
 * Defers one of two calls on a pair of boxed integers: kind 0 goes to
 * FamilyTreeLayout.describeIdPair, any other kind to
 * FamilyTreeDataLoadingHelper.describeLoadedIds.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;

import functions.Function0;

public final class IntegerPairAction implements Function0 {
    // Selects which call invoke() makes.
    public final int kind;
    /**
     * Both values stay boxed and are passed on without unboxing, so a null one is not rejected
     * here.
     */
    public final Integer first;
    public final Integer second;

    public IntegerPairAction(int kind, Integer first, Integer second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return FamilyTreeLayout.describeIdPair(this.first, this.second);
        }
        return FamilyTreeDataLoadingHelper.describeLoadedIds(this.first, this.second);
    }
}
