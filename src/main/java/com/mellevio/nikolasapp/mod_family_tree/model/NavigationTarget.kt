package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * Represents a navigation target (specific person/instance)
 */
data class NavigationTarget(
    val personId: Int,
    val instanceNumber: Int,
    val displayName: String
)
