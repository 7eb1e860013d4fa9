/*
 * Orders relationship units by the smallest x among their persons.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

class RelationshipUnitMinXComparator : Comparator<FamilyTreeLayout.RelationshipUnit> {
    override fun compare(o1: FamilyTreeLayout.RelationshipUnit, o2: FamilyTreeLayout.RelationshipUnit): Int {
        // Each unit must hold at least one person, because minOf throws on an empty collection.
        val minX1 = o1.persons.minOf { it.x }
        val minX2 = o2.persons.minOf { it.x }
        return compareValues(minX1, minX2)
    }
}
