package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders units by getSortKey alone. Arguments that are not LayoutUnits throw ClassCastException.
 */
public final class SortKeyComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((LayoutUnit) o).getSortKey(), ((LayoutUnit) o1).getSortKey());
    }
}
