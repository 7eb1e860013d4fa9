/*
 * Compares units with thenBy first and, only when it reports a tie, passes both fallbackDate
 * values to the injected comparator.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import df.q_2

class FallbackDateTieBreaker(
	private val thenBy: Comparator<UnitSortInfo>,
	private val comparator: Comparator<q_2?>
) : Comparator<UnitSortInfo> {
	override fun compare(o1: UnitSortInfo, o2: UnitSortInfo): Int {
		val res = thenBy.compare(o1, o2)
		if (res != 0) return res
		return comparator.compare(o1.fallbackDate, o2.fallbackDate)
	}
}
