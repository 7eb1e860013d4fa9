/*
 * Builds a two-level ordering from two comparators supplied once at construction. It adds no
 * ordering of its own and keeps no state between calls.
 */
package app.sort;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout$sortPersons$$inlined$compareBy$1;

import java.util.Comparator;

/**
 * Compares with the primary comparator and falls back to the secondary one on ties.
 */
public final class ChainedComparator implements Comparator {
    public final FamilyTreeLayout$sortPersons$$inlined$compareBy$1 primary;
    public final Comparator secondary;

    public ChainedComparator(FamilyTreeLayout$sortPersons$$inlined$compareBy$1 primary, Comparator secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = primary.compare(first, second);
        // A nonzero result from the primary, such as -1, is returned as it stands. The secondary
        // runs only on an exact 0, so it can break ties but never reverse the primary's order.
        if (compare != 0) {
            return compare;
        }
        return secondary.compare(first, second);
    }
}
