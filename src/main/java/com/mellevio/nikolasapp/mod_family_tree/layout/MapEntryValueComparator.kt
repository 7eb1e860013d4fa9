/*
 * Orders map entries by their Int? value alone; null values sort first.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

class MapEntryValueComparator : Comparator<Map.Entry<*, Int?>> {
	override fun compare(o1: Map.Entry<*, Int?>, o2: Map.Entry<*, Int?>): Int {
		return compareValues(o1.value, o2.value)
	}
}
