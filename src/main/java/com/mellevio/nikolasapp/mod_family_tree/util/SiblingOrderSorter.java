/*
 * Orders siblings by sibling order, then birth date, then id. PersonDisplay lists use the exposed
 * comparator, and Person lists use sortPersons. Both comparators apply the same three tests, but
 * the display one reads the order from the wrapped Person and the birth date and id from the
 * display itself.
 */
package com.mellevio.nikolasapp.mod_family_tree.util;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlinx.datetime.LocalDate;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SiblingOrderSorter {
    public static final SiblingOrderSorter INSTANCE = new SiblingOrderSorter();
    /**
     * Built once from method references and reused by every caller.
     */
    private static final Comparator<PersonDisplay> displayComparator = SiblingOrderSorter::compareDisplaysByOrder;
    private static final Comparator<Person> personComparator = SiblingOrderSorter::comparePersonsByOrder;

    private SiblingOrderSorter() {
    }

    public static Comparator<PersonDisplay> getDisplayComparator() {
        return displayComparator;
    }

    public static List<Person> sortPersons(List<Person> children) {
        Intrinsics.checkNotNullParameter(children, "children");
        // Returns a new, stably sorted list; the input list is not reordered.
        return CollectionsKt.sortedWith(children, personComparator);
    }

    // Siblings without an order (<= 0) go last; ties fall back to birth date, then id.
    private static final int compareDisplaysByOrder(PersonDisplay first, PersonDisplay second) {
        // Example: sibling orders 3, 0 and 1 sort as 1, 3, 0, because an order of 0 or below
        // becomes Integer.MAX_VALUE.
        int aOrder = first.getPerson().getSiblingOrder() > 0 ? first.getPerson().getSiblingOrder() : Integer.MAX_VALUE;
        int bOrder = second.getPerson().getSiblingOrder() > 0 ? second.getPerson().getSiblingOrder() : Integer.MAX_VALUE;
        int compare = Intrinsics.compare(aOrder, bOrder);
        if (compare != 0) {
            return compare;
        }

        LocalDate aBirth = first.getBirthDate();
        LocalDate bBirth = second.getBirthDate();
        // A known birth date sorts before a missing one; two missing dates tie and fall through to
        // the id.
        int compare2 = (aBirth == null || bBirth == null) ? aBirth != null ? -1 : bBirth != null ? 1 : 0 : aBirth.compareTo(bBirth);
        if (compare2 != 0) {
            return compare2;
        }

        return Intrinsics.compare(first.getId(), second.getId());
    }

    /**
     * Same rules as compareDisplaysByOrder, applied to a Person directly.
     */
    private static final int comparePersonsByOrder(Person first, Person second) {
        int aOrder = first.getSiblingOrder() > 0 ? first.getSiblingOrder() : Integer.MAX_VALUE;
        int bOrder = second.getSiblingOrder() > 0 ? second.getSiblingOrder() : Integer.MAX_VALUE;
        int compare = Intrinsics.compare(aOrder, bOrder);
        if (compare != 0) {
            return compare;
        }

        LocalDate aBirth = first.getBirthDate();
        LocalDate bBirth = second.getBirthDate();
        int compare2 = (aBirth == null || bBirth == null) ? aBirth != null ? -1 : bBirth != null ? 1 : 0 : aBirth.compareTo(bBirth);
        if (compare2 != 0) {
            return compare2;
        }

        return Intrinsics.compare(first.getId(), second.getId());
    }
}
