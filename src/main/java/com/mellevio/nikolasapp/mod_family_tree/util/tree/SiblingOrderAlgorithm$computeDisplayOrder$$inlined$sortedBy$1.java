/*
 * Comparator that orders WorkingChild values by ascending id, comparing the boxed ids with
 * compareValues; any other argument type fails the cast.
 */
package com.mellevio.nikolasapp.mod_family_tree.util.tree;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SiblingOrderAlgorithm$computeDisplayOrder$$inlined$sortedBy$1<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((SiblingOrderAlgorithm.WorkingChild) t).getId()), Integer.valueOf(((SiblingOrderAlgorithm.WorkingChild) t2).getId()));
    }
}
