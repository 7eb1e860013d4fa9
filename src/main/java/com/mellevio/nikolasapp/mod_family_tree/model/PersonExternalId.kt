package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * Domain model representing an external resource linked to a person.
 *
 * - id <= 0 means a new external ID
 * - id > 0 means an existing external ID
 */
data class PersonExternalId(
    val id: Int,            // <= 0 for NEW, >0 for EXISTING
    val personId: Int,
    val params: String,
    val url: String,
    val description: String? = null
) {
    // Helper to get a safe description, falling back to a default if null or blank.
    fun getDescriptionOrDefault(default: String = "No description"): String =
        if (description.isNullOrBlank()) default else description

    // Helper to check if the external ID has a non-blank description.
    fun hasDescription(): Boolean = !description.isNullOrBlank()

    // Check if this is a new external ID.
    fun isNew(): Boolean = id <= 0
}
