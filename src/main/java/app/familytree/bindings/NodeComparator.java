/*
 * Adapts a Comparator into a two-argument function. Kinds 0 to 3 compare two FamilyTreeNode values
 * through TreeSelectionLayout by name, birth date, generation or id, and any other kind compares
 * two FloatSpan values through RelationshipEditDialogComposeKt.compareSpans.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;

import base.FloatSpan;

import functions.Function2;

import java.util.Comparator;

public final class NodeComparator implements Function2 {
    // Selects which comparison invoke() makes.
    public final int kind;
    /**
     * Passed as the first argument of every branch, ahead of the two values.
     */
    public final Comparator comparator;

    public NodeComparator(Comparator comparator, int kind) {
        this.kind = kind;
        this.comparator = comparator;
    }


    /**
     * Both arguments are cast to the type the kind expects, so mixing node and span values throws
     * ClassCastException; the helper's result is returned as is.
     */
    @Override
    public final Object invoke(Object left, Object right) {
        switch (this.kind) {
            case 0:
                return TreeSelectionLayout.compareByName(this.comparator, (FamilyTreeNode) left, (FamilyTreeNode) right);
            case 1:
                return TreeSelectionLayout.compareByBirthDate(this.comparator, (FamilyTreeNode) left, (FamilyTreeNode) right);
            case 2:
                return TreeSelectionLayout.compareByGeneration(this.comparator, (FamilyTreeNode) left, (FamilyTreeNode) right);
            case 3:
                return TreeSelectionLayout.compareById(this.comparator, (FamilyTreeNode) left, (FamilyTreeNode) right);
            default:
                return RelationshipEditDialogComposeKt.compareSpans(this.comparator, (FloatSpan) left, (FloatSpan) right);
        }
    }
}
