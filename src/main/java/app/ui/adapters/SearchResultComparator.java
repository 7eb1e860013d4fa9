/*
 * Orders search results with a shared Collator, delegating by kind. 0 compares PersonDisplay
 * values through PersonSearchDialogKt.comparePersons, and any other value compares FamilyTreeNode
 * values through TreeSearchDialogKt.compareTreeNodes.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialogKt;

import java.text.Collator;
import java.util.Comparator;

public final class SearchResultComparator implements Comparator {
    public final int kind;public final Collator collator;

    public SearchResultComparator(final Collator collator,final int kind) {
        this.kind = kind;
        this.collator = collator;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The raw Comparator casts both arguments without checking them. Sorting a list whose
        // elements do not match the type for this kind throws ClassCastException at the first
        // comparison.
        switch (kind){
            case 0:
                PersonDisplay firstPerson = (PersonDisplay) o1;
                PersonDisplay secondPerson = (PersonDisplay) o2;
                return PersonSearchDialogKt.comparePersons(collator, firstPerson, secondPerson);
            default:
                FamilyTreeNode firstNode = (FamilyTreeNode) o1;
                FamilyTreeNode secondNode = (FamilyTreeNode) o2;
                return TreeSearchDialogKt.compareTreeNodes(collator, firstNode, secondNode);
        }
    }
}
