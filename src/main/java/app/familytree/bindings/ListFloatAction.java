/*
 * Defers one of three calls that each take an object and three floats; kind picks the call and the
 * cast applied to item, and the floats pass through in stored order.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.print.HeaderPosition;
import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter;

import functions.Function0;

import java.util.List;

public final class ListFloatAction implements Function0 {
    // Selects which call invoke() makes and how item is cast.
    public final int kind;
    public final Object item;
    public final float arg0;
    public final float arg1;
    public final float arg2;

    public ListFloatAction(Object item, float arg0, float arg1, float arg2, int kind) {
        this.kind = kind;
        this.item = item;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }


    @Override
    public final Object invoke() {
        // Kind 1 needs item to be an Integer and kind 0 a List; a wrong type throws
        // ClassCastException when invoke() runs, not at construction.
        if (this.kind == 1) {
            return FamilyTreeLayout.describeIndexedLayout((Integer) this.item, this.arg0, this.arg1, this.arg2);
        }
        if (this.kind == 0) {
            return FamilyTreeLayout.describeListLayout((List) this.item, this.arg0, this.arg1, this.arg2);
        }
        // Every other kind expects a HeaderPosition.
        return TreePrintDocumentAdapter.describeHeader((HeaderPosition) this.item, this.arg0, this.arg1, this.arg2);
    }
}
