package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * Represents a navigation category with its targets
 */
data class NavigationCategory(
    val type: NavigationCategoryType,
    val targets: List<NavigationTarget>
)
