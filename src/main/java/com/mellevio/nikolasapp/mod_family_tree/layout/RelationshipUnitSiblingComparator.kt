/*
 * Orders RelationshipUnit elements by the siblingOrder of their first person that has an
 * effectiveParentsRShipId.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import java.util.Comparator

class RelationshipUnitSiblingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // No such person, or a siblingOrder that is null or at most 0, maps to Int.MAX_VALUE:
        // orders 2, 0 and null put 2 first and leave the other two tied last.
        val aOrder = (a as FamilyTreeLayout.RelationshipUnit).persons.firstOrNull {
            it.effectiveParentsRShipId != null
        }?.person?.siblingOrder
            .let { if (it == null || it <= 0) Int.MAX_VALUE else it }

        val bOrder = (b as FamilyTreeLayout.RelationshipUnit).persons.firstOrNull {
            it.effectiveParentsRShipId != null
        }?.person?.siblingOrder
            .let { if (it == null || it <= 0) Int.MAX_VALUE else it }

        return compareValues(aOrder, bOrder)
    }
}
