package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.layout.units.LayoutUnit

/**
 * Represents a layout unit with its associated parent family information.
 */
data class UnitWithFamily(
	val unit: LayoutUnit,
	val parentFamilyId: Int?
)
