/*
 * Compares persons with thenBy first; only on a tie does it fall back to ascending instanceNumber.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

class InstanceNumberTieBreaker(private val thenBy: Comparator<PersonDisplay>) : Comparator<PersonDisplay> {
	override fun compare(o1: PersonDisplay, o2: PersonDisplay): Int {
		val res = thenBy.compare(o1, o2)
		if (res != 0) return res
		return compareValues(o1.instanceNumber, o2.instanceNumber)
	}
}
