package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import kotlin.comparisons.ComparisonsKt;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import java.util.Comparator;

// Orders child units by the sibling order of their first person with a parents' relationship;
// units without a positive sibling order go last.
public final class ChildGroupComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        Integer maxValue = Integer.MAX_VALUE;
        PersonDisplay display = null;
        // Like the grouping key in FamilyBlockBuilder.buildBlocks, the order comes from the first
        // person that has a parents' relationship id.
        for (PersonDisplay candidate : ((LayoutUnit) o).getAllPersons()) {
            if (candidate.getPerson().getParentsRShipId() != null) {
                display = candidate;
                break;
            }
        }
        Person person;
        int siblingOrder;
        if (display != null && (person = display.getPerson()) != null) {
            siblingOrder = person.getSiblingOrder();
        } else {
            siblingOrder = 0;
        }
        // Zero or negative sibling orders map to Integer.MAX_VALUE. For example, orders 2, 0 and 1
        // sort as 1, 2, then 0. Two such units compare as equal.
        Integer order = siblingOrder > 0 ? Integer.valueOf(siblingOrder) : maxValue;
        PersonDisplay display1 = null;
        for (PersonDisplay candidate : ((LayoutUnit) o1).getAllPersons()) {
            if (candidate.getPerson().getParentsRShipId() != null) {
                display1 = candidate;
                break;
            }
        }
        int siblingOrder1 = 0;
        if (display1 != null) {
            Person person1 = display1.getPerson();
            if (person1 != null) {
                siblingOrder1 = person1.getSiblingOrder();
            }
        }
        return ComparisonsKt.compareValues(order, siblingOrder1 > 0 ? Integer.valueOf(siblingOrder1) : maxValue);
    }
}
