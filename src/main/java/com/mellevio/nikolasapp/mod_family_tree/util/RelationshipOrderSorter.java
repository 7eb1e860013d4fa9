/*
 * Orders one person's relationships by the order each relationship holds for that person, then by
 * start date, then by id; comparatorFor binds the person id that sortForPerson passes in.
 */
package com.mellevio.nikolasapp.mod_family_tree.util;

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;

import kotlinx.datetime.LocalDate;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RelationshipOrderSorter {
    public static final RelationshipOrderSorter INSTANCE = new RelationshipOrderSorter();

    private RelationshipOrderSorter() {
    }

    public static List<Relationship> sortForPerson(int personId, List<Relationship> relationships) {
        Intrinsics.checkNotNullParameter(relationships, "relationships");
        // sortedWith returns a new, stably sorted list and leaves the input as it was.
        return CollectionsKt.sortedWith(relationships, comparatorFor(personId));
    }

    public static Comparator<Relationship> comparatorFor(final int personId) {
        return (first, second) -> compareRelationships(personId, first, second);
    }

    // Relationships without an order (<= 0) go last; ties fall back to start date, then id.
    private static final int compareRelationships(int personId, Relationship first, Relationship second) {
        int aOrder = first.getOrderForPerson(personId);
        int bOrder = second.getOrderForPerson(personId);
        // Example: orders 2, 0 and 1 sort as 1, 2, 0; an explicit Integer.MAX_VALUE ties with an
        // unset order.
        if (aOrder <= 0) {
            aOrder = Integer.MAX_VALUE;
        }
        if (bOrder <= 0) {
            bOrder = Integer.MAX_VALUE;
        }
        int compare = Intrinsics.compare(aOrder, bOrder);
        if (compare != 0) {
            return compare;
        }

        LocalDate aStart = first.getStartDate();
        LocalDate bStart = second.getStartDate();
        // A known start date sorts before a missing one; two missing dates tie and fall through to
        // the id.
        int compare2 = (aStart == null || bStart == null) ? aStart != null ? -1 : bStart != null ? 1 : 0 : aStart.compareTo(bStart);
        if (compare2 != 0) {
            return compare2;
        }

        return Intrinsics.compare(first.getId(), second.getId());
    }
}
