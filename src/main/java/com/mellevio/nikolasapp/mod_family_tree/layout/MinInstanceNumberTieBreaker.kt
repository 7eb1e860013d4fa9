/*
 * Applies thenBy first, then breaks ties by the lower minInstanceNumber.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

class MinInstanceNumberTieBreaker(private val thenBy: Comparator<UnitSortInfo>) : Comparator<UnitSortInfo> {
	override fun compare(o1: UnitSortInfo, o2: UnitSortInfo): Int {
		val res = thenBy.compare(o1, o2)
		if (res != 0) return res
		return compareValues(o1.minInstanceNumber, o2.minInstanceNumber)
	}
}
