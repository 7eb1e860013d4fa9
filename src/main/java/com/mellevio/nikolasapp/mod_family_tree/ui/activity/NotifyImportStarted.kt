package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

/**
 * Reports the start of the import with the number of persons and
 * relationships to be written.
 */
internal fun FamilyTreeImportPreviewHelper.notifyImportStarted(
    persons: List<Person>,
    relationships: List<Relationship>
) {
    // Only the two sizes are passed on, so empty lists report zero.
    onImportStarted(persons.size, relationships.size)
}
