/*
 * Orders layout units by sort key; Kotlin's compareValues places null keys before any date.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortKeyComparator<T extends LayoutUnit> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(first.getSortKey(), second.getSortKey());
    }
}
