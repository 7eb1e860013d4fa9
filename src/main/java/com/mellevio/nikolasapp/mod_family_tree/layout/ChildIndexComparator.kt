/*
 * Orders family entries by ascending childIndex; equal indexes count as ties.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

class ChildIndexComparator : Comparator<FamilyEntry> {
	override fun compare(first: FamilyEntry, second: FamilyEntry): Int {
		return compareValues(first.childIndex, second.childIndex)
	}
}
