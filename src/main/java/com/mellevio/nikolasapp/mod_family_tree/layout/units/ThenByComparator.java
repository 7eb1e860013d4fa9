package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Uses primary first and falls back to the LayoutUnit sort key only on a tie. Both arguments must
 * be LayoutUnits, or the cast throws ClassCastException.
 */
public final class ThenByComparator<T> implements Comparator {
    final Comparator primary;

    public ThenByComparator(Comparator comparator) {
        this.primary = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        int iCompare = this.primary.compare(o, o1);
        if (iCompare != 0) {
            return iCompare;
        }
        return ComparisonsKt.compareValues(((LayoutUnit) o).getSortKey(), ((LayoutUnit) o1).getSortKey());
    }
}
