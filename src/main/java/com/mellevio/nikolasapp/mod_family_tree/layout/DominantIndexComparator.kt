/*
 * Orders unit sort info by ascending dominantIndex; equal indexes count as ties.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

class DominantIndexComparator : Comparator<UnitSortInfo> {
	override fun compare(o1: UnitSortInfo, o2: UnitSortInfo): Int {
		return compareValues(o1.dominantIndex, o2.dominantIndex)
	}
}
