/*
 * Defers a call on a row, a column and a list to one of three layout classes chosen by kind: 0 for
 * FamilyTreeLayout, 1 for FamilyUnitsLayout, any other value for TreeSelectionLayout.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;

import functions.Function0;

import java.util.List;

public final class IntListAction implements Function0 {
    // Selects which call invoke() makes.
    public final int kind;
    public final int row;
    public final int column;
    public final List nodes;

    /**
     * Fixes kind at 0, so instances built this way always make the FamilyTreeLayout call.
     */
    public IntListAction(int row, int column, List nodes) {
        this.kind = 0;
        this.row = row;
        this.column = column;
        this.nodes = nodes;
    }

    /**
     * Stores the same three values as the other constructor and adds an explicit kind.
     */
    public IntListAction(int row, int column, List nodes, int kind) {
        this.kind = kind;
        this.nodes = nodes;
        this.row = row;
        this.column = column;
    }


    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return FamilyTreeLayout.describeCell(this.row, this.column, this.nodes);
        }
        if (this.kind == 1) {
            return FamilyUnitsLayout.describeUnits(this.row, this.column, this.nodes);
        }
        // Reached by every kind except 0 and 1.
        return TreeSelectionLayout.describeSelection(this.row, this.column, this.nodes);
    }
}
