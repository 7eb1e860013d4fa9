/*
 * Holds the family id, child index and partner side that the comparators sort on.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

data class FamilyEntry(
	val familyId: Int,
	val childIndex: Int,
	val isLeftPartner: Boolean
)
