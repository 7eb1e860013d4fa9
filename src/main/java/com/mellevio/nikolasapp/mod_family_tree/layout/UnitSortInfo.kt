package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.layout.units.LayoutUnit
import df.q_2

/**
 * Precomputed sort keys for one unit, read by the comparator and tie-breaker chain.
 */
data class UnitSortInfo(
	val unit: LayoutUnit,
	val dominantIndex: Int,
	val isSpouseUnit: Boolean,
	val fallbackDate: q_2?,
	val minInstanceNumber: Int
)
