/*
 * Orders relationship units by where their parents' relationship id appears in familyOrder; a null
 * id or an unlisted id becomes null, which the injected comparator must handle.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

class FamilyOrderComparator(
	private val comparator: Comparator<Int?>,
	private val familyOrder: Map<Int, Int>
) : Comparator<FamilyTreeLayout.RelationshipUnit> {
	override fun compare(o1: FamilyTreeLayout.RelationshipUnit, o2: FamilyTreeLayout.RelationshipUnit): Int {
		val rel1Idx = o1.parentsRShipId?.let { rId -> familyOrder[rId] }
		val rel2Idx = o2.parentsRShipId?.let { rId -> familyOrder[rId] }
		return comparator.compare(rel1Idx, rel2Idx)
	}
}
