/*
 * Bundles a layout unit with the keys that DominantIndexComparator and the tie breakers compare.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.layout.units.LayoutUnit
import kotlinx.datetime.LocalDate

data class UnitSortInfo(
	val unit: LayoutUnit,
	val dominantIndex: Int,
	val isSpouseUnit: Boolean,
	val fallbackDate: LocalDate?,
	val minInstanceNumber: Int
)
