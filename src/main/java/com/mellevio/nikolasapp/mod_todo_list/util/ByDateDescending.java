package com.mellevio.nikolasapp.mod_todo_list.util;

import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Descending by evnt_date: the arguments are swapped so that later dates sort first.
 */
public final class ByDateDescending<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ToDoItem) second).getEvnt_date(), ((ToDoItem) first).getEvnt_date());
    }
}
