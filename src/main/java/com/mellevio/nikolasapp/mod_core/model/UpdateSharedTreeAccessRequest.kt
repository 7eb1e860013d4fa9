/*
 * Pairs a user with a tree; language_override stays null unless given.
 */
package com.mellevio.nikolasapp.mod_core.model

data class UpdateSharedTreeAccessRequest(
    val user_id: Int,
    val tree_id: Int,
    val language_override: String? = null
)
