/*
 * Orders persons by ascending level, so lower level values come first.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

class LevelComparator : Comparator<PersonDisplay> {
	override fun compare(o1: PersonDisplay, o2: PersonDisplay): Int {
		return compareValues(o1.level, o2.level)
	}
}
