package com.mellevio.nikolasapp.mod_family_tree.layout

// Data class to store link info
data class ParentChildLink(
    val childX: Float,
    val childName: String,
    val parentsRShipId: Int
)
