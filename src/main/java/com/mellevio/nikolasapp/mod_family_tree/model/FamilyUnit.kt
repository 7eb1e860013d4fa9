package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * Represents a family unit - parents together with their children.
 */
data class FamilyUnit(
    val relationship: Relationship?,              // null for orphan units
    val parents: List<PersonDisplay>,
    val children: List<PersonDisplay>,
    var generation: Int = 0,
    var x: Float = 0f,
    var y: Float = 0f,
    var width: Float = 0f,
    var height: Float = 0f,
    var isCollapsed: Boolean = false
) {
    /**
     * Returns all persons in this unit (parents + children)
     */
    fun getAllPersons(): List<PersonDisplay> = parents + children
    
    /**
     * Returns a unique identifier for this unit
     */
    val unitId: Int get() = relationship?.id ?: parents.firstOrNull()?.id?.let { -it } ?: 0
    
    /**
     * Returns a display label for the header
     */
    val headerLabel: String get() = when {
        // With no parents the label is "?"; such units with no relationship also get unit id 0, so
        // several can share it.
        parents.isEmpty() -> "?"
        else -> parents.joinToString(" & ") { it.currentFirstName }
    }
    
    /**
     * Returns true if this is an orphan unit (no relationship)
     */
    val isOrphan: Boolean
        get() = relationship == null
}
