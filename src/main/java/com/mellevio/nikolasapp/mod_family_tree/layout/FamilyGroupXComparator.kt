/*
 * Orders relationship ids by the leftmost x of the persons one level above who have that
 * relationship as their active one.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

class FamilyGroupXComparator(
	private val allPersons: List<PersonDisplay>,
	private val level: Int
) : Comparator<Int?> {
	override fun compare(o1: Int?, o2: Int?): Int {
		val minX1 = o1?.let { rId ->
			val parentsInRelationship = allPersons.filter { p ->
				p.activeRelationship?.id == rId && p.level == level - 1
			}
			// An id with no matching parent, or a null id, gets Float.MAX_VALUE, so it sorts after
			// every placed family.
			parentsInRelationship.minOfOrNull { it.x } ?: Float.MAX_VALUE
		} ?: Float.MAX_VALUE
		val minX2 = o2?.let { rId ->
			val parentsInRelationship = allPersons.filter { p ->
				p.activeRelationship?.id == rId && p.level == level - 1
			}
			parentsInRelationship.minOfOrNull { it.x } ?: Float.MAX_VALUE
		} ?: Float.MAX_VALUE
		return compareValues(minX1, minX2)
	}
}
