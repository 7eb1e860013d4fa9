/*
 * Orders persons by ascending birthDate through compareValues, which puts null before any value.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

class PersonBirthDateComparator : Comparator<PersonDisplay> {
	override fun compare(o1: PersonDisplay, o2: PersonDisplay): Int {
		return compareValues(o1.birthDate, o2.birthDate)
	}
}
