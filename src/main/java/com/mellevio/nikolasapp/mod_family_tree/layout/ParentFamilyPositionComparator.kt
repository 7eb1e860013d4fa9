package com.mellevio.nikolasapp.mod_family_tree.layout

/**
 * Orders entries keyed by parent family id by the position of that family, using a provided comparator.
 */
class ParentFamilyPositionComparator(
	private val comparator: Comparator<Float?>,
	private val parentFamilyPositions: Map<Int, Float>
) : Comparator<Map.Entry<Int?, *>> {
	override fun compare(o1: Map.Entry<Int?, *>, o2: Map.Entry<Int?, *>): Int {
		// A null key and an id missing from parentFamilyPositions both give null, so the supplied
		// comparator alone decides where those entries land.
		val parentFamily1Position = o1.key?.let { parentFamilyId ->
			parentFamilyPositions[parentFamilyId]
		}
		val parentFamily2Position = o2.key?.let { parentFamilyId ->
			parentFamilyPositions[parentFamilyId]
		}
		return comparator.compare(parentFamily1Position, parentFamily2Position)
	}
}
