/*
 * Binds a TreeSelectionLayout instance to one of four static TreeSelectionLayout calls and makes
 * it when invoked, passing the instance as the sole argument.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;

import functions.Function0;

public final class LayoutSelectAction implements Function0 {
    // Selects which call invoke() makes.
    public final int kind;
    /**
     * The only argument of every branch; it is not checked for null here.
     */
    public final TreeSelectionLayout layout;

    public LayoutSelectAction(int kind, TreeSelectionLayout layout) {
        this.kind = kind;
        this.layout = layout;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TreeSelectionLayout.describeLayoutState(this.layout);
            case 1:
                return TreeSelectionLayout.describeLayoutBounds(this.layout);
            case 2:
                return TreeSelectionLayout.describeLayoutSize(this.layout);
            default:
                // The default covers kind 3 and every value outside 0 to 2.
                return TreeSelectionLayout.describeLayoutOrigin(this.layout);
        }
    }
}
