/*
 * Applies thenBy first; on a tie, non-spouse units (false) sort before spouse units.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

class SpouseUnitTieBreaker(private val thenBy: Comparator<UnitSortInfo>) : Comparator<UnitSortInfo> {
	override fun compare(o1: UnitSortInfo, o2: UnitSortInfo): Int {
		val res = thenBy.compare(o1, o2)
		if (res != 0) return res
		return compareValues(o1.isSpouseUnit, o2.isSpouseUnit)
	}
}
