package com.mellevio.nikolasapp.mod_todo_list.util;

import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Applies the wrapped comparator first. Only on a tie does it fall back to evnt_time, with swapped
 * arguments so later times come first.
 */
public final class ThenByTimeDescending<T> implements Comparator {
    final Comparator primary;

    public ThenByTimeDescending(Comparator comparator) {
        this.primary = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int result = this.primary.compare(first, second);
        return result != 0 ? result : ComparisonsKt.compareValues(((ToDoItem) second).getEvnt_time(), ((ToDoItem) first).getEvnt_time());
    }
}
