package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Uses primary first and falls back to the LayoutUnit sort key only on a tie. Both arguments must
 * be LayoutUnits, or the call throws ClassCastException.
 */
public final class ThenByComparator<T extends LayoutUnit> implements Comparator<T> {
    final Comparator<? super T> primary;

    public ThenByComparator(Comparator<? super T> primary) {
        this.primary = primary;
    }

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        int primaryResult = this.primary.compare(first, second);
        if (primaryResult != 0) {
            return primaryResult;
        }
        return ComparisonsKt.compareValues(first.getSortKey(), second.getSortKey());
    }
}
