/*
 * Gives the primary order of children inside a family block. FamilyBlockBuilder wraps it in
 * ThenByComparator, so units that tie here fall back to their sort key.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import kotlin.comparisons.ComparisonsKt;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import java.util.Comparator;

// Orders child units by the sibling order of their first person with a parents' relationship;
// units without a positive sibling order go last.
public final class ChildGroupComparator<T extends LayoutUnit> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        Integer maxValue = Integer.MAX_VALUE;
        PersonDisplay firstDisplay = null;
        // Only the first person, in getAllPersons order, that has a parents' relationship id
        // supplies the key. Later persons in the same unit are ignored.
        for (PersonDisplay candidate : first.getAllPersons()) {
            if (candidate.getPerson().getParentsRShipId() != null) {
                firstDisplay = candidate;
                break;
            }
        }
        Person firstPerson;
        int firstSiblingOrder;
        if (firstDisplay != null && (firstPerson = firstDisplay.getPerson()) != null) {
            firstSiblingOrder = firstPerson.getSiblingOrder();
        } else {
            firstSiblingOrder = 0;
        }
        // Example: sibling orders 2 and 0 compare as 2 against Integer.MAX_VALUE, so the unit with
        // order 2 sorts first. A missing person, a null person and a non-positive order all map to
        // MAX_VALUE.
        Integer firstOrder = firstSiblingOrder > 0 ? Integer.valueOf(firstSiblingOrder) : maxValue;
        PersonDisplay secondDisplay = null;
        for (PersonDisplay candidate : second.getAllPersons()) {
            if (candidate.getPerson().getParentsRShipId() != null) {
                secondDisplay = candidate;
                break;
            }
        }
        int secondSiblingOrder = 0;
        if (secondDisplay != null) {
            Person secondPerson = secondDisplay.getPerson();
            if (secondPerson != null) {
                secondSiblingOrder = secondPerson.getSiblingOrder();
            }
        }
        // Two non-null Integers compare numerically. Two units that both fall back to MAX_VALUE
        // return 0 and are left to the tie-breaker.
        return ComparisonsKt.compareValues(firstOrder, secondSiblingOrder > 0 ? Integer.valueOf(secondSiblingOrder) : maxValue);
    }
}
