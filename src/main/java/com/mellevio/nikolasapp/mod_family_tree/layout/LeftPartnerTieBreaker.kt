/*
 * Applies thenBy first, and breaks ties only by partner side.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

class LeftPartnerTieBreaker(private val thenBy: Comparator<FamilyEntry>) : Comparator<FamilyEntry> {
	override fun compare(first: FamilyEntry, second: FamilyEntry): Int {
		val res = thenBy.compare(first, second)
		if (res != 0) return res

		// prefer left partner (descending boolean order)
		return compareValues(!first.isLeftPartner, !second.isLeftPartner)
	}
}
