package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

// Data class to store position info for a pair
data class PairPosition(
    val relationshipId: Int,
    val persons: List<PersonDisplay>,
    val orderIndex: Int,
    val pairWidth: Float
)
