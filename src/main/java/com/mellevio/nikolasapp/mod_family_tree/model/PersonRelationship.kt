package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * Represents a relationship between two members.
 */
data class PersonRelationship(
    val id: Int,
    val member_id: Int,
    val related_id: Int,
    val rel_ship_type: String
)
