/*
 * Menu entry with id, title and icon resource, enabled by default.
 */
package com.mellevio.nikolasapp.mod_family_tree.model

data class MenuItem(
    val id: Int,
    val title: String,
    val iconResId: Int,
    val isEnabled: Boolean = true
)
