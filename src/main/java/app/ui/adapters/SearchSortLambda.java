/*
 * Defers a sort call until invoke() runs, passing the stored list, comparator and x0_2 unchanged.
 * kind 0 uses PersonSearchDialogKt.sortPersons and any other value uses
 * TreeSearchDialogKt.sortTreeNodes.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialogKt;

import java.util.Comparator;
import java.util.List;

import z2.x0_2;

public final class SearchSortLambda implements he.a_2 {
    public final int kind;
    public final List items;
    /**
     * Kept as a raw type. A SearchResultComparator casts to PersonDisplay for kind 0 and to
     * FamilyTreeNode otherwise, so its kind must agree with the element type in items.
     */
    public final Comparator comparator;
    public final x0_2 state;

    public SearchSortLambda(List items, Comparator comparator, x0_2 state, int kind) {
        this.kind = kind;
        this.items = items;
        this.comparator = comparator;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind){
            case 0:
                return PersonSearchDialogKt.sortPersons(items, comparator, state);
            default:
                return TreeSearchDialogKt.sortTreeNodes(items, comparator, state);
        }
    }
}
