/*
 * Defers one of two FamilyTreeLayout calls on a boxed id and a list: kind 0 calls
 * describeChildren, and any other kind calls describeSiblings.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;

import functions.Function0;

import java.util.List;

public final class IntegerListAction implements Function0 {
    // Selects which call invoke() makes.
    public final int kind;
    /**
     * Kept boxed and passed on without unboxing, so a null id reaches the callee as is.
     */
    public final Integer id;
    public final List items;

    public IntegerListAction(int kind, Integer id, List items) {
        this.kind = kind;
        this.id = id;
        this.items = items;
    }


    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return FamilyTreeLayout.describeChildren(this.id, this.items);
        }
        return FamilyTreeLayout.describeSiblings(this.id, this.items);
    }
}
